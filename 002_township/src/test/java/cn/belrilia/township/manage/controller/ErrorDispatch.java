package cn.belrilia.township.manage.controller;

import jakarta.servlet.RequestDispatcher;

import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.ResultActions;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * What a client gets for a request that ends in an exception: the servlet container forwards it to
 * Spring Boot's /error, which answers the error JSON (status 500, {@code message} = the exception's
 * text). MockMvc does not make that forward itself, so this does.
 */
final class ErrorDispatch {

    private ErrorDispatch() {
    }

    static ResultActions perform(MockMvc mockMvc, RequestBuilder request) throws Exception {
        // MockMvc lets the exception escape perform. assertThrows also fails the test if nothing
        // is thrown.
        Exception error = assertThrows(Exception.class, () -> mockMvc.perform(request));
        // Status 500 is fixed here whatever the exception type.
        return mockMvc.perform(get("/error").requestAttr(RequestDispatcher.ERROR_EXCEPTION, error)
                .requestAttr(RequestDispatcher.ERROR_STATUS_CODE, 500));
    }
}
