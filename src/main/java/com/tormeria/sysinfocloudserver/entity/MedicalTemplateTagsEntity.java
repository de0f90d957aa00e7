/*
 * Row of medical_template_tags: a tag name defined for a hospital, department and service type,
 * with creation and update times.
 */
package com.tormeria.sysinfocloudserver.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 病历标签
 */
@Data
@TableName("medical_template_tags")
public class MedicalTemplateTagsEntity {

    private String id;

    private String hospitalId;

    /**
     * deptId is an Integer here, while MedicalTemplateEntity stores the department id as a String.
     */
    private Integer deptId;

    private Integer servType;

    /**
     * 标签名称
     */
    private String tagName;

    private Date createTime;

    private Date updateTime;
}
