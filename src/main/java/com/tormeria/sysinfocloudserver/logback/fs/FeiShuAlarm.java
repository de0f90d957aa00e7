package com.tormeria.sysinfocloudserver.logback.fs;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.sysinfocloudserver.logback.MessageManager;
import com.tormeria.sysinfocloudserver.logback.TextMessage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 飞书
 */
public class FeiShuAlarm implements FsAlarmService {

    /**
     * Set only by the one-argument constructor. The no-argument constructor leaves it null, and
     * null is passed to the sender as is.
     */
    private String webHookUrl;

    /**
     * One pool for all alerts of this client; idle threads end after a minute.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    public FeiShuAlarm() {
    }

    public FeiShuAlarm(String webHookUrl) {
        this.webHookUrl = webHookUrl;
    }

    private FeiShuMessage buildParam(String messageText) {
        FeiShuMessage message = new FeiShuMessage();
        message.setMsg_type("text");
        TextMessage textMessage = new TextMessage();
        textMessage.setText(messageText);
        // The TextMessage is turned into a JSONObject, so the content object carries its bean
        // properties as JSON fields, here "text".
        JSONObject text = JSONObject.parseObject(JSONObject.toJSONString(textMessage));
        message.setContent(text);
        return message;
    }
    @Override
    public boolean alarm(String messageText) {
        // The send runs on the client's pool, so the caller is not held up by the webhook request.
        executorService.execute(() -> {
            try {
                FeiShuMessage message = buildParam(messageText);
                MessageManager.sendFeiShuMessage(message, webHookUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Returns true once the task is queued, not after delivery. A failed send only prints a
        // stack trace.
        return true;
    }
}
