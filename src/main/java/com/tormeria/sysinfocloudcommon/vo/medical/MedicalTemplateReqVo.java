/*
 * A single template-item id; validation rejects ids that are null or blank.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 病历模版项id
 */
@Data
public class MedicalTemplateReqVo {

    @NotBlank(message = "病历模版id不能为空")
    private String medicalTemplateId;
}
