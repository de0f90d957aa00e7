/*
 * A single tag id; validation rejects ids that are null, empty or only whitespace.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 病历标签id
 */
@Data
public class GetMedicalTemplateTagsReqVo {

    @NotBlank(message = "病历标签id不能为空")
    private String medicalTemplateTagsId;
}
