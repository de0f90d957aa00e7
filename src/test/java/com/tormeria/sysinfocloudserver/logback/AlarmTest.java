/*
 * Checks that ERROR logs carrying an exception raise chat alarms through the ALARM appender on the
 * root logger, and that nothing else does. unexpectedError provokes such an error through a
 * controller, and messages reads what the webhook server behind alarm.web-hook-url has received.
 * awaitOne polls that server until one new message arrives, then checks its text. Tests switch the
 * logger context's ACTIVE property to prod and may repoint the shared appender, so both must be
 * put back: restore resets ACTIVE, and the first test's finally block resets the appender.
 */
package com.tormeria.sysinfocloudserver.logback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import com.tormeria.sysinfocloudcommon.vo.role.UpdateRoleParamVO;
import com.tormeria.sysinfocloudserver.ControllerTestSupport;
import com.tormeria.sysinfocloudserver.exception.BusinessException;
import com.tormeria.sysinfocloudserver.service.permissions.RoleService;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.client.RestTemplate;

/**
 * Alarms go to the chat-webhook stand-in that alarm.web-hook-url points at; it must be running.
 * The prod profile is played by the ACTIVE property that logback-spring.xml puts in the context.
 */
class AlarmTest extends ControllerTestSupport {

    @Autowired
    private RoleService roleService;
    @Value("${alarm.web-hook-url}")
    private String hook;
    @Value("${alarm.wx-or-fs-type}")
    private String type;

    private final LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
    /**
     * Read while the instance is built, before any test changes it, so restore can put back the
     * profile the context started with.
     */
    private final String active = context.getProperty("ACTIVE");
    /**
     * Fresh per test: it is the wecom key in the first test and the role name in the second, so
     * message counts start at zero and cleanup touches only this test's row.
     */
    private final String key = "at" + System.nanoTime();

    @AfterEach
    void restore() {
        context.putProperty("ACTIVE", active);
        jdbc.update("DELETE FROM role WHERE role_name = ?", key);
    }

    private List<Map<String, Object>> messages(String bot, String to) {
        URI uri = URI.create(hook);
        // Resolving an absolute path keeps the hook's scheme and host but replaces its path; every
        // stored message is fetched, then filtered by bot kind and key.
        List<Map<String, Object>> all = new RestTemplate().getForObject(uri.resolve("/webhooks/messages"), List.class);
        return all.stream().filter(m -> bot.equals(m.get("bot")) && to.equals(m.get("key"))).collect(Collectors.toList());
    }

    /** An agreement code longer than its column: the global handler answers 900000. */
    private void unexpectedError() throws Exception {
        postJson("/agreement/saveAgreement",
                "{\"hospitalId\":\"alarm-h\",\"agreementType\":1,\"agreementCode\":\"" + "x".repeat(100)
                        + "\",\"agreementName\":\"n\"}").andExpect(jsonPath("$.code").value("900000"));
    }

    private String awaitOne(String bot, String to, int before) throws InterruptedException {
        // Polls up to 50 × 100 ms, about five seconds, until the count moves past before, rather
        // than reading just once after the request.
        for (int i = 0; i < 50 && messages(bot, to).size() == before; i++) {
            Thread.sleep(100);
        }
        List<Map<String, Object>> got = messages(bot, to);
        // Exactly one new message is expected, so both a duplicate alarm and a missing one fail
        // here.
        assertEquals(before + 1, got.size());
        String text = (String) got.get(got.size() - 1).get("text");
        assertTrue(text.startsWith("服务名: sysinfo-cloud-server \n当前环境: "), text);
        assertTrue(text.contains("日志等级: ERROR \n异常时间: 20"), text);
        assertTrue(text.contains("Data too long for column 'agreement_code'"), text);
        return text;
    }

    @Test
    void prodErrorSendsOneAlarmToFeishuAndToWecom() throws Exception {
        context.putProperty("ACTIVE", "prod");
        // The key the feishu messages are filed under is the last path segment of the hook URL.
        String token = hook.substring(hook.lastIndexOf('/') + 1);
        int feishu = messages("feishu", token).size();
        unexpectedError();
        awaitOne("feishu", token, feishu);

        // This appender instance is shared by the whole logger context, so the changes below reach
        // every later test until the finally block undoes them.
        AlarmAppender alarm = (AlarmAppender) (Object) context.getLogger(Logger.ROOT_LOGGER_NAME).getAppender("ALARM");
        alarm.setWxOrFsType("wx");
        // A fresh key in the query means this wecom stream starts empty, hence a before count of
        // 0.
        alarm.setWebHookUrl(URI.create(hook).resolve("/cgi-bin/webhook/send?key=" + key).toString());
        try {
            unexpectedError();
            awaitOne("wecom", key, 0);
        } finally {
            alarm.setWxOrFsType(type);
            alarm.setWebHookUrl(hook);
        }
    }

    @Test
    void nothingSentUnderAnotherProfileOrForAnErrorWithoutException() throws Exception {
        String token = hook.substring(hook.lastIndexOf('/') + 1);
        int feishu = messages("feishu", token).size();
        // ACTIVE still holds the starting profile here, so this error must raise no alarm; that is
        // checked by the final count together with the second case.
        unexpectedError();

        // From here on ACTIVE is prod, so only the missing exception can keep the next error from
        // raising an alarm.
        context.putProperty("ACTIVE", "prod");
        jdbc.update("INSERT INTO role (view_id, role_name) VALUES (?, ?)", key, key);
        UpdateRoleParamVO param = new UpdateRoleParamVO();
        param.setRoleId(jdbc.queryForObject("SELECT id FROM role WHERE role_name = ?", String.class, key));
        param.setAuthIds(List.of("-1"));
        // logs "权限数据异常" at ERROR without an exception attached, then throws
        assertThrows(BusinessException.class, () -> roleService.updateRole(param));
        // There is no event to wait for, so a fixed second gives any late alarm time to arrive
        // before the count is compared.
        Thread.sleep(1000);
        assertEquals(feishu, messages("feishu", token).size());
    }
}
