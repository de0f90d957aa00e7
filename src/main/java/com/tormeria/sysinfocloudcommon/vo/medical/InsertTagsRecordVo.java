/*
 * Request to record tag use, keyed by a patient record id plus hospital, service type and
 * department.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import lombok.Data;

/**
 * 下单时新增病历标签使用记录
 */
@Data
public class InsertTagsRecordVo {

    /**
     * 病例id（xId）
     */
    private String medicalRecordId;

    private String hospitalId;

    private Integer servType;

    private String deptId;
}
