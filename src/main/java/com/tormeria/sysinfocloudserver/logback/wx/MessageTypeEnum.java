/*
 * WeCom bot message types; the lowercase constant name text is the literal value used in the JSON.
 */
package com.tormeria.sysinfocloudserver.logback.wx;

/**
 * 企业微信机器人消息类型 (按名称写入JSON)
 */
public enum MessageTypeEnum {

    text
}
