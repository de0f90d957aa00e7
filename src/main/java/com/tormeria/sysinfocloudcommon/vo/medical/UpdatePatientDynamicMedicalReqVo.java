/*
 * Edit request that names an existing record by xId and supplies new content; both must be
 * non-blank, and every other field may be null.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 修改病例（以新记录保存）
 */
@Data
public class UpdatePatientDynamicMedicalReqVo {

    @NotBlank(message = "病例id不能为空")
    @JsonProperty("xId")
    private String xId;

    private String deptId;

    private String admId;

    @NotBlank(message = "病例内容不能为空")
    private String medicalUserFills;

    private String medicalDetail;

    private String description;

    private String tags;

    private String mainSuit;

    private String primaryDiagno;
}
