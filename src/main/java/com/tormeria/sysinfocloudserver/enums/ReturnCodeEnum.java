/*
 * Enumerates response return codes as numeric strings with display text, and finds a constant from
 * an integer code through a string-keyed static map.
 */
package com.tormeria.sysinfocloudserver.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 返回码枚举
 */
public enum ReturnCodeEnum {
    /**
     * 1：成功
     */
    SUCCEED("1", "成功"),

    /**
     * 0: 失败
     */
    FAILURE("0", "失败"),

    /**
     * 202: 服务端异常
     */
    EXCEPTION("202", "服务端异常"),

    /**
     * 402：参数错误
     */
    PARAMETER_ERROR("402", "参数错误"),

    /**
     * 530：创建订单异常
     */
    CONSULTATION_SERVER_ERROR("530", "创建订单异常"),

    ;

    /**
     * Holds the code as a string, such as "1" or "202".
     */
    private String value;
    private String display;

    private static Map<String, ReturnCodeEnum> valueMap = new HashMap<String, ReturnCodeEnum>();

    static {
        for (ReturnCodeEnum e : values()) {
            valueMap.put(e.value, e);
        }
    }

    ReturnCodeEnum(String value, String display){
        this.value=value;
        this.display=display;
    }

    public String getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }

    /**
     * For example, 202 becomes "202" and returns EXCEPTION. A null argument goes to
     * String.valueOf(Object) and becomes the text "null". That matches no key, so it throws
     * IllegalArgumentException rather than NullPointerException.
     */
    public static ReturnCodeEnum getByValue(Integer value) {
        // 键为字符串，需按字符串形式查找
        ReturnCodeEnum result = valueMap.get(String.valueOf(value));
        if (result != null) {
            return result;
        } else {
            throw new IllegalArgumentException("No element matches " + value);
        }
    }
}
