/*
 * Stored form template with name, content, type, owning app, creator and creation time; status
 * marks deletion, while formStatus follows publishing.
 */
package com.tormeria.sysinfocloudserver.entity;

import lombok.Data;

import java.util.Date;

/**
 * 表单信息(表单模板)
 */
@Data
public class FormInfoEntity {

    private Long id;

    /**
     * 表单名称
     */
    private String name;

    /**
     * 表单模板内容
     */
    private String content;

    /**
     * 表单类型id
     */
    private Long formTypeId;

    /**
     * 表单类型名称
     */
    private String formTypeName;

    private String appCode;

    /**
     * 状态 0删除 1正常
     */
    private Integer status;

    /**
     * 表单状态 见FormStatusEnum
     */
    private Integer formStatus;

    private String creator;

    private String creatorUserId;

    private Date createTime;
}
