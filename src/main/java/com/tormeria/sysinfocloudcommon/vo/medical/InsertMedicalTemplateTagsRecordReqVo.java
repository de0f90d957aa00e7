/*
 * Records one use of a tag, named by templateTagsId and tagName, under a hospital, a department
 * and a service type.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import lombok.Data;

/**
 * 新增病历标签使用记录
 */
@Data
public class InsertMedicalTemplateTagsRecordReqVo {

    private String hospitalId;

    private Integer servType;

    private Integer deptId;

    private String tagName;

    private String templateTagsId;
}
