/*
 * Row of medical_template: one template item configured for a hospital, department and service
 * type. It holds the display text, the data key, input and title settings, flags, ordering, unit
 * limits and an enable status. The version and timestamps are plain fields that this class does
 * not manage itself.
 */
package com.tormeria.sysinfocloudserver.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 医院病历模版项
 */
@Data
@TableName("medical_template")
public class MedicalTemplateEntity {

    private String id;

    /**
     * 医院id
     */
    private String hospitalId;

    /**
     * 科室id
     */
    private String deptId;

    /**
     * 服务类型
     */
    private Integer servType;

    /**
     * 展示信息
     */
    private String titleContent;

    /**
     * 数据key
     */
    private String keywords;

    /**
     * 模块类型 1/2/3
     */
    private Integer inputType;

    private Integer titleType;

    private String titleTypeContent;

    private Integer titleTypeLimit;

    /**
     * 是否必填 1是 -1否
     */
    private Integer isNull;

    private Integer isHis;

    private Integer isEdit;

    private Integer isCard;

    private Integer isShow;

    private Integer sort;

    private String backgroundDescription;

    private String patientHint;

    private String remark;

    private String unitRange;

    private String maxUnit;

    private String minUnit;

    /**
     * 状态 1启用 -1禁用
     */
    private Integer status;

    private Long version;

    private Date createTime;

    private Date updateTime;
}
