package cn.belrilia.township.manage;

import cn.belrilia.township.support.ApplicationTestSupport;

import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

class TownshipManageApplicationTest extends ApplicationTestSupport {

    @Test
    void guardedEndpointRejectsABadTokenWithJwtFiltersJsonError() throws Exception {
        mockMvc.perform(post("/m/login/logout").header("token", "not-a-token"))
                .andExpect(jsonPath("$.code").value(4012));
    }
}
