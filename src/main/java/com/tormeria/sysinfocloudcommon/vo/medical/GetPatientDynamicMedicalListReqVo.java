/*
 * Query for a patient's records: patientId is required, while app code, hospital and service type
 * are optional.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 查询患者病例列表
 */
@Data
public class GetPatientDynamicMedicalListReqVo {

    @NotBlank(message = "患者id不能为空")
    private String patientId;

    private String appCode;

    private String hospitalId;

    private Integer servType;
}
