/*
 * Payload for a webhook message, with accessors generated by Lombok's @Data.
 */
package com.tormeria.sysinfocloudserver.logback.wx;

import com.alibaba.fastjson.JSONObject;
import lombok.Data;
import lombok.ToString;

/**
 * wx model
 */
@Data
@ToString
public class Message {

    private MessageTypeEnum msgtype;

    /**
     * WechatAlarm sets this from a TextMessage serialized through fastjson.
     */
    private JSONObject text;

    private JSONObject image;

    private Integer safe;
}
