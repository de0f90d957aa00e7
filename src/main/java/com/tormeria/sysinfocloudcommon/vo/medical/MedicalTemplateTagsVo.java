/*
 * Criteria for finding tags: name, hospital, department and service type, none of them validated.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import lombok.Data;

/**
 * 查询病历标签
 */
@Data
public class MedicalTemplateTagsVo {

    private String tagName;

    private String hospitalId;

    private Integer deptId;

    private Integer servType;
}
