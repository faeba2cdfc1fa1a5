package cn.belrilia.township.support;

import cn.belrilia.township.manage.TownshipManageApplication;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The whole program against the MariaDB and Redis that bin/services starts. Every test of 002
 * extends this class, so all of them share one running context.
 */
@SpringBootTest(classes = TownshipManageApplication.class)
@AutoConfigureMockMvc
public abstract class ApplicationTestSupport {

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected JdbcTemplate jdbcTemplate;
}
