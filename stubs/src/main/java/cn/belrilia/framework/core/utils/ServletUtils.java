package cn.belrilia.framework.core.utils;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import org.springframework.http.MediaType;
import org.springframework.util.StreamUtils;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the platform's servlet helper: the current request, the client address, the body
 * and headers of a request, and writing a JSON text answer.
 */
public class ServletUtils {

    /** The request bound to the current thread by Spring MVC, or null outside a request. */
    public static HttpServletRequest getRequest() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        return attributes instanceof ServletRequestAttributes servlet ? servlet.getRequest() : null;
    }

    public static String getClientIP() {
        return getClientIP(getRequest());
    }

    /** First address of X-Forwarded-For, else X-Real-IP, else the socket's remote address. */
    public static String getClientIP(HttpServletRequest request) {
        if (request == null) {
            return null;
        }
        for (String header : new String[]{"X-Forwarded-For", "X-Real-IP"}) {
            String value = request.getHeader(header);
            if (value != null) {
                for (String ip : value.split(",")) {
                    ip = ip.trim();
                    if (!ip.isEmpty() && !"unknown".equalsIgnoreCase(ip)) {
                        return ip;
                    }
                }
            }
        }
        return request.getRemoteAddr();
    }

    /**
     * The request body as text in the request's encoding (UTF-8 if none). A body already read by
     * Spring MVC comes back empty.
     */
    public static String getBody(HttpServletRequest request) {
        String encoding = request.getCharacterEncoding();
        Charset charset = encoding == null ? StandardCharsets.UTF_8 : Charset.forName(encoding);
        try {
            return StreamUtils.copyToString(request.getInputStream(), charset);
        } catch (IOException | IllegalStateException e) {
            return null;
        }
    }

    public static String getRequestUri(HttpServletRequest request) {
        return request.getRequestURI();
    }

    public static String getUserAgent(HttpServletRequest request) {
        return request.getHeader("User-Agent");
    }

    /** Writes the text as the answer body with a JSON UTF-8 content type. */
    public static void renderString(HttpServletResponse response, String string) {
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        response.setContentType(MediaType.APPLICATION_JSON_VALUE);
        try {
            response.getWriter().print(string);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
