/*
 * Text body shared by both bot formats: Feishu reads text, WeCom reads content.
 */
package com.tormeria.sysinfocloudserver.logback;

import lombok.Data;

/**
 * 文本消息体: 飞书用 text, 企业微信用 content (为空的字段不写入JSON)
 */
@Data
public class TextMessage {

    private String text;

    private String content;
}
