/*
 * Issues random access tokens, keeping each one's expiry in a map, and answers scheme requests
 * only while the token given has not expired.
 */
package stub;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in, not the real WeChat API: the access-token API and the mini-program URL-scheme API.
 * It knows one app (wechat.appid / wechat.secret in its settings), hands out access tokens that
 * live 7200 s, and builds a new open link for every scheme request made with a live token.
 */
@RestController
public class WeChatStubController {

    private static final long TOKEN_SECONDS = 7200;

    /** access token -> expiry (ms) */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();

    @Value("${wechat.appid}")
    private String appid;

    @Value("${wechat.secret}")
    private String secret;

    @GetMapping("/cgi-bin/token")
    public Map<String, Object> token(@RequestParam(value = "grant_type", required = false) String grantType,
                                     @RequestParam(required = false) String appid,
                                     @RequestParam(required = false) String secret) {
        if (!"client_credential".equals(grantType)) {
            return Map.of("errcode", 40002, "errmsg", "invalid grant_type");
        }
        if (!this.appid.equals(appid)) {
            return Map.of("errcode", 40013, "errmsg", "invalid appid");
        }
        if (!this.secret.equals(secret)) {
            return Map.of("errcode", 40125, "errmsg", "invalid appsecret");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        // Earlier tokens stay valid here until their own expiry, whereas the real API keeps an old
        // token only for a few minutes after a new one is fetched.
        tokens.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000);
        return Map.of("access_token", token, "expires_in", TOKEN_SECONDS);
    }

    @PostMapping("/wxa/generatescheme")
    public Map<String, Object> generateScheme(@RequestParam(value = "access_token", required = false) String accessToken,
                                              @RequestBody Map<String, Object> body) {
        Long expiry = accessToken == null ? null : tokens.get(accessToken);
        if (expiry == null || expiry < System.currentTimeMillis()) {
            return Map.of("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
        }
        Object jump = body.get("jump_wxa");
        Object path = jump instanceof Map ? ((Map<?, ?>) jump).get("path") : null;
        if (path == null || path.toString().isBlank()) {
            return Map.of("errcode", 40165, "errmsg", "invalid weapp pagepath");
        }
        Object query = ((Map<?, ?>) jump).get("query");
        String link = "weixin://dl/business/?t=" + UUID.randomUUID().toString().replace("-", "").substring(0, 11)
                + "&path=" + URLEncoder.encode(path.toString(), StandardCharsets.UTF_8)
                + (query == null ? "" : "&query=" + URLEncoder.encode(query.toString(), StandardCharsets.UTF_8));
        return Map.of("errcode", 0, "errmsg", "ok", "openlink", link);
    }
}
