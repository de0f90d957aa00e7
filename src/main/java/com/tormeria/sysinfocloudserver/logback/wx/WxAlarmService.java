/*
 * Contract for a text alert; WechatAlarm queues the send and returns true.
 */
package com.tormeria.sysinfocloudserver.logback.wx;

public interface WxAlarmService {

    /**
     * 通过企业微信发送消息
     */
    boolean alarm(String messageText);
}
