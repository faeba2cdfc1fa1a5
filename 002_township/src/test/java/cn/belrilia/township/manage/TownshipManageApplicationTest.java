package cn.belrilia.township.manage;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * The whole program against the MariaDB and Redis that bin/services starts. Every test of 002
 * extends this class, so they share one running context.
 */
@SpringBootTest
@AutoConfigureMockMvc
public class TownshipManageApplicationTest {

    @Autowired
    protected MockMvc mockMvc;

    @Test
    void guardedEndpointRejectsABadTokenWithJwtFiltersJsonError() throws Exception {
        mockMvc.perform(post("/m/login/logout").header("token", "not-a-token"))
                .andExpect(jsonPath("$.code").value(4012));
    }
}
