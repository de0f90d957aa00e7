/*
 * Yes/no pair that uses 1 for yes and -1 for no, the same encoding several entity flags document,
 * such as isNull in MedicalTemplateEntity.
 */
package com.tormeria.sysinfocloudserver.enums;

/**
 * 是否枚举（启用/禁用）
 */
public enum WhetherEnum {
    ALLOW("是", 1),
    FORBID("否", -1);

    private String desc;
    private Integer value;

    WhetherEnum(String desc, Integer value) {
        this.desc = desc;
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getValue() {
        return value;
    }
}
