/*
 * Drives the sysconfig endpoints through MockMvc. A lookup by key runs against a row written
 * straight into sys_config and removed afterwards. The URL-scheme tests depend on the WeChat stub
 * accepting only its configured secret and a non-empty path.
 */
package com.tormeria.sysinfocloudserver.superadmin;

import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.tormeria.sysinfocloudserver.ControllerTestSupport;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

/**
 * The URL-scheme tests call the WeChat stand-in (stubs/) where wechat.api-base-url points.
 */
class SysConfigControllerTest extends ControllerTestSupport {

    /**
     * The JSON body is built by concatenation, so secret and path must not hold quotes or
     * backslashes; appid and query stay fixed.
     */
    private ResultActions scheme(String secret, String path) throws Exception {
        return postJson("/sysconfig/getMiniProgramUrlScheme",
                "{\"appid\":\"wx-stub-appid\",\"secret\":\"" + secret + "\",\"path\":\"" + path + "\",\"query\":\"a=1\"}");
    }

    @Test
    void getByKeyAnswersStoredValueAndRefusesBlankKey() throws Exception {
        // The nanoTime suffix gives each run its own key, so the insert cannot clash with a row
        // left behind by an earlier run.
        String key = "t-key-" + System.nanoTime();
        jdbc.update("INSERT INTO sys_config (`key`, `value`) VALUES (?, 'v1')", key);
        try {
            mvc.perform(get("/sysconfig/getByKey").param("key", key)).andExpect(jsonPath("$.data").value("v1"));
            // A key of a single space counts as blank and gets the parameter-error message instead
            // of a lookup.
            mvc.perform(get("/sysconfig/getByKey").param("key", " ")).andExpect(jsonPath("$.msg").value("参数错误"));
        } finally {
            // Runs even when an expectation fails, so sys_config is left as the test found it.
            jdbc.update("DELETE FROM sys_config WHERE `key` = ?", key);
        }
    }

    @Test
    void urlSchemeAnswersOpenLink() throws Exception {
        scheme("wx-stub-secret", "pages/index/index").andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.data", startsWith("weixin://dl/business/?t=")));
    }

    @Test
    void urlSchemeRefusesWrongSecretAndMissingPath() throws Exception {
        // With a wrong secret the token request fails, so the answer is the message about checking
        // appId and secret, not a link.
        scheme("wrong", "pages/index/index").andExpect(jsonPath("$.msg").value("token获取失败,请检查appId和secret是否正确"));
        // An empty path is refused with code 900101 instead of producing an open link.
        scheme("wx-stub-secret", "").andExpect(jsonPath("$.code").value("900101"));
    }
}
