/*
 * Enumerates request channels, each with a code string and a display name, and resolves a code to
 * its name through a static map filled once when the enum class initializes.
 */
package com.tormeria.sysinfocloudserver.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道来源枚举
 */
public enum ChannelSourceEnum {
    /**
     * 超管端
     */
    CLOUD_AUTH("cloudAuth","超管端"),
    /**
     * 病人端
     */
    LARGE_TERMINAL("largeTerminal","患者端"),
    /**
     * 综合管理
     */
    INTEGRATED_MANAGEMENT("integratedManagement","综合管理端"),
    /**
     * 医生 web
     */
    DOCTOR_WEB("doctor_web","医生web端"),
    /**
     * APP
     */
    APP_CHANNEL("appChannel", "APP"),
    ;

    private String code;
    private String name;
    /**
     * Keyed by code; a repeated code would silently overwrite the earlier constant's entry.
     */
    private static Map<String, ChannelSourceEnum> valueMap = new HashMap<String, ChannelSourceEnum>();

    static {
        // Runs after every constant is constructed, so values() already holds all five.
        for (ChannelSourceEnum e : values()) {
            valueMap.put(e.code, e);
        }
    }

    ChannelSourceEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Exact, case-sensitive match: "appChannel" gives "APP" and "doctor_web" gives "医生web端". An
     * unknown or null code makes get return null, which throws IllegalArgumentException.
     */
    public static String getNameByCode(String code) {
        ChannelSourceEnum result = valueMap.get(code);
        if (result != null) {
            return result.getName();
        } else {
            throw new IllegalArgumentException("No element matches " + code);
        }
    }
}
