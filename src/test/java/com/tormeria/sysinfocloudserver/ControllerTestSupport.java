/*
 * Base class for controller tests: each subclass boots the full application context and runs
 * against the real database. There is no transactional rollback, so every subclass must delete its
 * own rows by a marker it owns.
 */
package com.tormeria.sysinfocloudserver;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * What the controller tests share: the whole application with MockMvc, the database and a JSON POST.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ControllerTestSupport {

    @Autowired
    protected MockMvc mvc;

    /**
     * Tests use this to seed and check rows directly in the same database the application writes
     * to.
     */
    @Autowired
    protected JdbcTemplate jdbc;

    /**
     * Returns the ResultActions without any check, so each caller asserts status and body itself.
     * The body string is sent exactly as given.
     */
    protected ResultActions postJson(String url, String body) throws Exception {
        return mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(body));
    }
}
