/*
 * Lists the three form template states, with integer values 1 to 3 and display text.
 */
package com.tormeria.sysinfocloudserver.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 表单模板状态枚举
 */
public enum FormStatusEnum {
    /**
     * 未发布
     */
    NO_ISSUE(1, "未发布"),

    /**
     * 发布
     */
    ISSUE(2, "发布"),

    /**
     * 禁用
     */
    DISABLE(3, "禁用"),
    ;
    private Integer value;
    private String display;

    /**
     * Keyed by value and filled in the static block below; no method in this enum reads it.
     */
    private static Map<Integer, FormStatusEnum> valueMap = new HashMap<Integer, FormStatusEnum>();

    static {
        for (FormStatusEnum e : values()) {
            valueMap.put(e.value, e);
        }
    }

    /**
     * The int argument is autoboxed into the Integer field.
     */
    FormStatusEnum(int value, String display){
        this.value=value;
        this.display=display;
    }
    public Integer getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }
}
