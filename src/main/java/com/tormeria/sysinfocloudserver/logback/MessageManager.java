/*
 * Sends chat-bot messages by turning a Feishu or WeCom message object into JSON with fastjson and
 * POSTing it to the given webhook URL. Both public methods share one private post, so the two bots
 * differ only in the object passed.
 */
package com.tormeria.sysinfocloudserver.logback;

import cn.hutool.http.HttpRequest;
import com.alibaba.fastjson.JSON;
import com.tormeria.sysinfocloudserver.logback.fs.FeiShuMessage;
import com.tormeria.sysinfocloudserver.logback.wx.Message;

/**
 * 机器人消息发送: 以JSON POST到webhook地址
 */
public class MessageManager {

    /**
     * 飞书机器人
     */
    public static void sendFeiShuMessage(FeiShuMessage message, String url) {
        post(message, url);
    }

    /**
     * 企业微信机器人
     */
    public static void sendMessage(Message message, String url) {
        post(message, url);
    }

    /**
     * The call is synchronous: execute() waits for the webhook reply, and the reply body is only
     * printed to standard output, never inspected. Nothing here catches errors, so any HTTP
     * failure Hutool throws reaches the caller.
     */
    private static void post(Object message, String url) {
        String answer = HttpRequest.post(url).contentType("application/json; charset=UTF-8")
                .body(JSON.toJSONString(message)).execute().body();
        System.out.println("webhook应答: " + answer);
    }
}
