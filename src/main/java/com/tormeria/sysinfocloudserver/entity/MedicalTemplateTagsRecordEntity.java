/*
 * Row of medical_template_tags_record, one record of a tag being used. It repeats the tag's
 * hospital, service type, department and name next to the tag's own id in templateTagsId.
 */
package com.tormeria.sysinfocloudserver.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 病历标签使用记录
 */
@Data
@TableName("medical_template_tags_record")
public class MedicalTemplateTagsRecordEntity {

    private String id;

    private String hospitalId;

    private Integer servType;

    private Integer deptId;

    private String tagName;

    /**
     * 标签id
     */
    private String templateTagsId;

    private Date createTime;

    private Date updateTime;
}
