/*
 * Popup lifecycle states stored by number: 1 not started, 2 running, 3 finished. PopupManageEntity
 * keeps status as a plain Integer taken from getValue, and its constructor only chooses 1 or 2.
 */
package com.tormeria.sysinfocloudserver.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

/**
 * @Description 弹窗状态枚举(按value入库; PopupManageMapper.xml 中的状态刷新使用同样的值)
 */
public enum PopupStatusEnum implements IEnum<Integer> {

    /**
     * 未开始
     */
    NOT_STARTED(1, "未开始"),

    /**
     * 进行中
     */
    NORMAL(2, "进行中"),

    /**
     * 已结束
     */
    FINISH(3, "已结束"),
    ;

    private Integer value;
    private String desc;

    PopupStatusEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * The constant order does not matter for storage, but every number here must stay equal to the
     * values already stored and used in the status-refresh SQL.
     */
    @Override
    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
