/*
 * Helpers and setup shared by the home-page tests. cleanRows runs before each subclass's own
 * @BeforeEach methods. read pulls a typed value from a response, template and with build request
 * bodies, and standIn does a plain GET against the organization service reached through discovery.
 */
package com.tormeria.sysinfocloudserver.homepage;

import com.jayway.jsonpath.JsonPath;
import com.tormeria.sysinfocloudserver.ControllerTestSupport;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.data.redis.core.RedisCallback;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.web.client.RestTemplate;

/**
 * Shared setup of the home-page tests: rows and cached templates of app code "t-hp" (and page paths
 * of hospital 102) are removed before each test. Tests that reach the organization stand-in expect it where the settings
 * point the "doctoruser" service (config/application.yml: localhost:18080).
 */
abstract class HomePageTestSupport extends ControllerTestSupport {

    static final String APP = "t-hp";

    @Autowired
    private DiscoveryClient discovery;

    @Autowired
    private RedisTemplate<Object, Object> redis;

    @BeforeEach
    void cleanRows() {
        jdbc.update("DELETE FROM sys_home_page WHERE app_code = ?", APP);
        jdbc.update("DELETE FROM sys_home_custom_page WHERE app_code = ?", APP);
        jdbc.update("DELETE FROM sys_page_path WHERE organ_id = 102");
        // Works on the raw connection: KEYS finds every key whose bytes contain "t-hp", and each
        // match is deleted.
        redis.execute((RedisCallback<Object>) c -> {
            c.keys(("*" + APP + "*").getBytes()).forEach(c::del);
            return null;
        });
    }

    /**
     * T is inferred at the call site, so a mismatch such as a Long read as Integer fails there
     * with ClassCastException.
     */
    static <T> T read(ResultActions result, String path) throws Exception {
        return JsonPath.read(result.andReturn().getResponse().getContentAsString(), path);
    }

    /** A template body of app "t-hp" on platform 1; the name is prefixed with "t-hp" so it is the tests' own. */
    static String template(Object id, String name, long organId, String content) {
        // A null id is left out. Double quotes in the content are escaped because the content is
        // embedded as a JSON string, e.g. "{}" stays {} and {"v":2} becomes {\"v\":2}.
        return "{" + (id == null ? "" : "\"id\":" + id + ",") + "\"templateName\":\"" + APP + name + "\",\"appCode\":\"" + APP
                + "\",\"organId\":" + organId + ",\"platformType\":\"1\",\"content\":\"" + content.replace("\"", "\\\"") + "\"}";
    }

    /** The JSON object with one more field, e.g. with(body, "\"enable\":true"). */
    static String with(String json, String field) {
        // Cuts off the last character, which must be the closing brace of a non-empty object.
        return json.substring(0, json.length() - 1) + "," + field + "}";
    }

    /** What the stand-in answers on a GET of the given path. */
    String standIn(String path) {
        // Uses the first registered instance of "doctoruser" and throws IndexOutOfBoundsException
        // if none is registered.
        return new RestTemplate().getForObject(discovery.getInstances("doctoruser").get(0).getUri() + path, String.class);
    }
}
