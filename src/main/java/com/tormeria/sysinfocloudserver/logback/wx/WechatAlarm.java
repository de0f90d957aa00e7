package com.tormeria.sysinfocloudserver.logback.wx;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.sysinfocloudserver.logback.MessageManager;
import com.tormeria.sysinfocloudserver.logback.TextMessage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WechatAlarm implements WxAlarmService {

    /**
     * One pool for all alerts of this client; idle threads end after a minute.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    private String webHookUrl;


    public WechatAlarm() {
    }

    public WechatAlarm(String webHookUrl) {
        this.webHookUrl = webHookUrl;
    }

    private Message buildParam(String messageText) {
        Message message = new Message();
        message.setMsgtype(MessageTypeEnum.text);
        TextMessage textMessage = new TextMessage();
        // This uses setContent where FeiShuAlarm uses setText, so the resulting JSON text object
        // has a "content" field rather than "text".
        textMessage.setContent(messageText);
        JSONObject text = JSONObject.parseObject(JSONObject.toJSONString(textMessage));
        message.setText(text);
        return message;
    }

    @Override
    public boolean alarm(String messageText) {
        // The send runs on the client's pool, so the webhook request never blocks the caller.
        executorService.execute(() -> {
            try {
                Message message = buildParam(messageText);
                MessageManager.sendMessage(message, webHookUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // This is true once the task is queued, whether or not the send later succeeds. Errors
        // only reach the stack trace.
        return true;
    }
}
