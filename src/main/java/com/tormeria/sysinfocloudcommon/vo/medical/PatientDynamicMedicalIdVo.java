/*
 * A single record id; validation rejects values that are null or blank.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 病例id
 */
@Data
public class PatientDynamicMedicalIdVo {

    @NotBlank(message = "病例id不能为空")
    private String id;
}
