/*
 * A medical-record tag as returned to callers: id, hospital, department, service type and name.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import lombok.Data;

/**
 * 病历标签
 */
@Data
public class GetMedicalTagsResVo {

    private String id;

    private String hospitalId;

    private Integer deptId;

    private Integer servType;

    private String tagName;
}
