/*
 * In-place edit request: only xId is required, so medicalUserFills and every other content field
 * may be null, and it has no medicalDetail field.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 修改病例（原记录上修改）
 */
@Data
public class UptPatientDynamicMedicalReqVo {

    @NotBlank(message = "病例id不能为空")
    @JsonProperty("xId")
    private String xId;

    private String deptId;

    private String admId;

    private String medicalUserFills;

    private String description;

    private String tags;

    private String mainSuit;

    private String primaryDiagno;
}
