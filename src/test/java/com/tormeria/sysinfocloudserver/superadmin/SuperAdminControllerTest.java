/*
 * Tests super admin login, token validation and logout. Before each test a user is inserted whose
 * view id and login name are both a unique value and whose password is pw; afterwards that user
 * and its login_log rows are removed. The plain login takes the password as a form parameter, and
 * the v2 login takes it RSA-encrypted with the public key derived from the configured private key.
 * Only successful logins add a log row, and a token is valid until logout for its view id.
 */
package com.tormeria.sysinfocloudserver.superadmin;

import static org.hamcrest.Matchers.emptyOrNullString;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.nullValue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.tormeria.sysinfocloudserver.ControllerTestSupport;

import cn.hutool.crypto.KeyUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;
import com.jayway.jsonpath.JsonPath;
import com.tormeria.sysinfocloudcommon.token.TokenJson;
import com.tormeria.sysinfocloudserver.utils.TokenUtils;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.web.servlet.ResultActions;

class SuperAdminControllerTest extends ControllerTestSupport {

    /**
     * The configured private key, from which the test derives the public key used to encrypt v2
     * passwords.
     */
    @Value("${superadmin.rsa-private-key}")
    private String privateKey;

    private final String name = "t-sa-" + System.nanoTime();

    @BeforeEach
    void addUser() {
        jdbc.update("INSERT INTO super_admin_user (view_id, login_name, password, name) VALUES (?, ?, 'pw', '测试')", name, name);
    }

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM super_admin_user WHERE login_name = ?", name);
        // Login log rows are keyed by login name, so they are removed alongside the user.
        jdbc.update("DELETE FROM login_log WHERE login_name = ?", name);
    }

    private ResultActions login(String url, String user, String password) throws Exception {
        // The credentials go as form parameters, not as JSON.
        return mvc.perform(post(url).param("userName", user).param("password", password));
    }

    private ResultActions validate(String token) throws Exception {
        return mvc.perform(post("/super_admin/validate_token").param("token", token));
    }

    private int logRows() {
        return jdbc.queryForObject("SELECT COUNT(*) FROM login_log WHERE login_name = ?", Integer.class, name);
    }

    @Test
    void loginAnswersUserWithTokenAndWritesLog() throws Exception {
        // The reply carries the user with a token and a null password.
        login("/super_admin/login", name, "pw")
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.data.viewId").value(name))
                .andExpect(jsonPath("$.data.token", not(emptyOrNullString())))
                .andExpect(jsonPath("$.data.password", nullValue()));
        assertEquals(1, logRows());
    }

    @Test
    void loginRefusesWrongPasswordUnknownUserAndDisabledAccount() throws Exception {
        // A wrong password and an unknown user both get the same message.
        login("/super_admin/login", name, "bad").andExpect(jsonPath("$.msg").value("用户名或密码错误"));
        login("/super_admin/login", name + "x", "pw").andExpect(jsonPath("$.msg").value("用户名或密码错误"));
        // Status 0 disables the account; the login then answers code 0.
        jdbc.update("UPDATE super_admin_user SET status = 0 WHERE login_name = ?", name);
        login("/super_admin/login", name, "pw").andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.msg").value("账号已被禁用"));
        // None of the refused logins wrote a log row.
        assertEquals(0, logRows());
    }

    @Test
    void v2LoginDecodesRsaPassword() throws Exception {
        // The public key is rebuilt from the private key, and the ciphertext is sent
        // Base64-encoded.
        RSA pub = new RSA(null, KeyUtil.getRSAPublicKey(new RSA(privateKey, null).getPrivateKey()));
        login("/super_admin/v2/login", name, pub.encryptBase64("pw", KeyType.PublicKey))
                .andExpect(jsonPath("$.code").value("1"));
        login("/super_admin/v2/login", name, pub.encryptBase64("bad", KeyType.PublicKey))
                .andExpect(jsonPath("$.msg").value("用户名或密码错误"));
        // Text that is not a ciphertext gets the same message as a wrong password; only the first
        // login was logged.
        login("/super_admin/v2/login", name, "not-a-cipher").andExpect(jsonPath("$.msg").value("用户名或密码错误"));
        assertEquals(1, logRows());
    }

    @Test
    void tokenIsValidUntilLogoutAndForgedTokenIsRefused() throws Exception {
        String body = login("/super_admin/login", name, "pw").andReturn().getResponse().getContentAsString();
        String token = JsonPath.read(body, "$.data.token");
        // A token followed by "***extra" is still accepted, and the reply carries its claims and a
        // ttl.
        validate(token + "***extra").andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.data.tokenJson.viewId").value(name))
                .andExpect(jsonPath("$.data.tokenJson.loginName").value(name))
                .andExpect(jsonPath("$.data.ttl", not(emptyOrNullString())));

        TokenJson json = new TokenJson();
        json.setViewId(name);
        // A JWT signed with a different secret fails with code 1110001.
        validate(TokenUtils.genJwt("1", json, 1, TimeUnit.HOURS, "other-secret"))
                .andExpect(jsonPath("$.code").value("1110001")).andExpect(jsonPath("$.msg").value("无效的签名"));

        mvc.perform(post("/super_admin/logout").param("viewId", name)).andExpect(jsonPath("$.code").value("1"));
        // After logout the same token fails with code 1110001 and a different message.
        validate(token).andExpect(jsonPath("$.code").value("1110001")).andExpect(jsonPath("$.msg").value("token已失效"));
    }
}
