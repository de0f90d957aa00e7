/*
 * Accepts text messages for two bot webhooks, keeps each one in an in-memory list in arrival
 * order, and prints it.
 */
package stub;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in, not the real bots: plays the Feishu and WeCom group-bot webhooks that the service's
 * error alarms post text messages to. Each accepted message is kept in memory, printed, and can be
 * read back from GET /webhooks/messages.
 */
@RestController
public class ChatWebhookController {

    private final List<Map<String, Object>> messages = new ArrayList<>();

    /** Feishu custom bot: {"msg_type":"text","content":{"text":"..."}} */
    @PostMapping("/open-apis/bot/v2/hook/{token}")
    public Map<String, Object> feishu(@PathVariable String token, @RequestBody Map<String, Object> body) {
        String text = textOf(body.get("content"), "text");
        if (!"text".equals(body.get("msg_type")) || text == null || text.isEmpty()) {
            return Map.of("code", 9499, "msg", "Bad Request", "data", Map.of());
        }
        // Any token is accepted here, while the real Feishu hook rejects a token it does not know;
        // other message types such as post or interactive are refused here, though Feishu accepts
        // them.
        keep("feishu", token, text);
        return Map.of("StatusCode", 0, "StatusMessage", "success", "code", 0, "msg", "success", "data", Map.of());
    }

    /** WeCom group bot: {"msgtype":"text","text":{"content":"..."}} */
    @PostMapping("/cgi-bin/webhook/send")
    public Map<String, Object> wecom(@RequestParam(required = false) String key, @RequestBody Map<String, Object> body) {
        if (key == null || key.isEmpty()) {
            return Map.of("errcode", 93000, "errmsg", "invalid webhook url");
        }
        if (!"text".equals(body.get("msgtype"))) {
            return Map.of("errcode", 40008, "errmsg", "invalid message type");
        }
        String content = textOf(body.get("text"), "content");
        if (content == null || content.isEmpty()) {
            return Map.of("errcode", 44004, "errmsg", "empty content");
        }
        // Any non-empty key is accepted, while the real WeCom hook rejects an unknown key; it also
        // accepts markdown and other types that this stub refuses.
        keep("wecom", key, content);
        return Map.of("errcode", 0, "errmsg", "ok");
    }

    /** The messages received so far, oldest first. */
    @GetMapping("/webhooks/messages")
    public synchronized List<Map<String, Object>> messages() {
        return new ArrayList<>(messages);
    }

    private static String textOf(Object part, String field) {
        return part instanceof Map && ((Map<?, ?>) part).get(field) instanceof String
                ? (String) ((Map<?, ?>) part).get(field) : null;
    }

    private synchronized void keep(String bot, String key, String text) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("bot", bot);
        message.put("key", key);
        message.put("time", LocalDateTime.now().toString());
        message.put("text", text);
        messages.add(message);
        System.out.println("[" + bot + " webhook " + key + "] " + text);
    }
}
