/*
 * Numbers the service modules from 0 (all services) to 11, each with a description, and maps a
 * code back to its description through a static map built at class initialization.
 */
package com.tormeria.sysinfocloudserver.enums;

import java.util.HashMap;
import java.util.Map;

public enum ModuleEnum {

    /**
     * 0所有
     */
    ALL(0, "所有服务"),

    YYY(1, "医药云"),

    ZXZXYFZ(2, "在线咨询与复诊"),

    JZK(3, "就诊卡"),

    JKGL(4, "健康管理"),

    HZ(5, "会诊"),

    HLZH(6, "护理照护"),

    QX(7, "权限服务"),

    ZXWZ(8, "在线问诊"),

    CA(9, "CA"),
    HLZD(10,"护理指导"),
    WZ(11,"文章");


    /**
     * 服务编码
     */
    private int code;
    /**
     * 描述
     */
    private String description;
    private static final Map<Integer, ModuleEnum> MODULEMAP = new HashMap<>();

    static {
        for (ModuleEnum moduleEnum : values()) {
            // The int code is autoboxed to an Integer key.
            MODULEMAP.put(moduleEnum.getCode(), moduleEnum);
        }
    }

    ModuleEnum(int code, String description){
        this.code = code;
        this.description = description;
    }

    /**
     * For example, 9 returns "CA". A code outside 0 to 11 makes get return null, so the chained
     * call throws NullPointerException.
     */
    public static String getDescription(int code) {
        return MODULEMAP.get(code).getDescription();
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

}
