/*
 * Popup push types. Through MyBatis-Plus IEnum, the number from getValue (1 or 2) is what is
 * written to and read from the database; desc is display text only.
 */
package com.tormeria.sysinfocloudserver.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

/**
 * @Description 弹窗推送类型枚举(按value入库)
 */
public enum PopupPushTypeEnum implements IEnum<Integer> {

    /**
     * 系统维护性
     */
    SYSTEM_MAINTENANCE(1, "系统维护性"),

    /**
     * 活动推送
     */
    ACTIVITY_PUSH(2, "活动推送"),
    ;

    private Integer value;
    private String desc;

    PopupPushTypeEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * MyBatis-Plus calls this to get the stored column value. Changing a number would stop
     * existing rows from mapping back to their constant.
     */
    @Override
    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
