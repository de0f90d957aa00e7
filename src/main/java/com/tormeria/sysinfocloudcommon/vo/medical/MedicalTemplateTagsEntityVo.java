/*
 * A stored tag with its hospital, department and service type, plus create and update times; it
 * has the fields of GetMedicalTagsResVo and the timestamps.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import java.util.Date;

import lombok.Data;

/**
 * 病历标签
 */
@Data
public class MedicalTemplateTagsEntityVo {

    private String id;

    private String hospitalId;

    private Integer deptId;

    private Integer servType;

    private String tagName;

    private Date createTime;

    private Date updateTime;
}
