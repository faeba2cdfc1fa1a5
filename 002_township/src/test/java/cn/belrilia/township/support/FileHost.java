/*
 * Starts a local HTTP server that answers every request 200 with the text img: followed by the
 * request path, so a fetched file's content shows which URL was fetched.
 */
package cn.belrilia.township.support;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A third party's file host on a free localhost port: serves "img:&lt;path&gt;" for every path.
 */
public final class FileHost {

    private FileHost() {
    }

    public static HttpServer start() throws IOException {
        // Port 0 lets the system pick a free port, read back from the server's address.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", exchange -> {
            byte[] body = ("img:" + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        files.start();
        return files;
    }
}
