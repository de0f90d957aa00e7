/*
 * Names client platforms, each with a short value string and display text, and resolves a value
 * back to its constant through a static map built when the class initializes.
 */
package com.tormeria.sysinfocloudserver.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 平台枚举
 */
public enum PlatformEnum {
    /**
     * 医生Web端
     */
    DWEB("DWEB", "医生Web"),

    /**
     * 综合管理平台端
     */
    ZH("ZH", "综合管理平台"),

    /**
     * 超管端
     */
    SA("SA", "超管端"),

    /**
     * 医生APP
     */
    DAPP("DAPP", "医生APP"),

    /**
     * 患者APP
     */
    PAPP("PAPP", "大众端APP"),

    /**
     * 患者微信小程序
     */
    WXMP("WXMP", "大众端小程序"),

    /**
     * 患者APP网关IOS版
     */
    IOS("iOS", "示例APPiOS版"),

    /**
     * 患者APP网关安卓版
     */
    ANDROID("Android", "示例APP安卓版"),

    /**
     * 医生APPiOS版
     */
    DIOS("DiOS", "医生APPiOS版"),

    /**
     * 医生APP安卓版
     */
    DANDROID("DAndroid", "医生APP安卓版"),

    /**
     * 患者APPiOS版
     */
    PIOS("PiOS", "患者APPiOS版"),

    /**
     * 患者APP安卓版
     */
    PANDROID("PAndroid", "患者APP安卓版"),

    /**
     * The lone semicolon ends the constant list after the trailing comma.
     */
    ;

    private String value;
    private String display;

    /**
     * Keyed by value string; values are distinct, so each constant has its own entry.
     */
    private static Map<String, PlatformEnum> valueMap = new HashMap<String, PlatformEnum>();

    static {
        for (PlatformEnum e : values()) {
            // Runs after all twelve constants are constructed, so the map covers every one.
            valueMap.put(e.value, e);
        }
    }

    PlatformEnum(String value, String display){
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
     * Matching is exact and case-sensitive. "iOS" returns IOS, but "IOS" or "ios" finds nothing,
     * and neither does null. Any miss throws IllegalArgumentException instead of returning null,
     * so callers passing unchecked input must handle that.
     */
    public static PlatformEnum getByValue(String value) {
        PlatformEnum result = valueMap.get(value);
        if (result != null) {
            return result;
        } else {
            throw new IllegalArgumentException("No element matches " + value);
        }
    }
}
