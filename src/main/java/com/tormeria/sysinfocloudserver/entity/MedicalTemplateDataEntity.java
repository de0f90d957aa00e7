/*
 * Row of medical_template_data, the standard library of medical-record template items. Its fields
 * match MedicalTemplateEntity, minus the hospital, department, version and timestamp columns.
 */
package com.tormeria.sysinfocloudserver.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 病历模版标准库
 */
@Data
@TableName("medical_template_data")
public class MedicalTemplateDataEntity {

    /**
     * String primary key, so callers work with text ids rather than numeric ones.
     */
    private String id;

    /**
     * 服务类型
     */
    private Integer servType;

    private String titleContent;

    private String keywords;

    private Integer inputType;

    private Integer titleType;

    private String titleTypeContent;

    private Integer titleTypeLimit;

    /**
     * isNull and the other is* fields are Integer flags; MedicalTemplateEntity documents isNull as
     * 1 for yes and -1 for no.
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
     * 状态 1启用
     */
    private Integer status;
}
