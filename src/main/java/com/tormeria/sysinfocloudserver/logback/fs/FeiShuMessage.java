/*
 * Feishu bot message. The field name keeps the underscore of the msg_type JSON key, and content is
 * a free-form JSON object such as one holding a text entry.
 */
package com.tormeria.sysinfocloudserver.logback.fs;

import com.alibaba.fastjson.JSONObject;
import lombok.Data;

/**
 * fs model: {"msg_type":"text","content":{"text":"..."}}
 */
@Data
public class FeiShuMessage {

    private String msg_type;

    private JSONObject content;
}
