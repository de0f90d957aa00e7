/*
 * Request to create a patient record. Validation requires the hospital, patient, service type and
 * filled-in content, while appCode, department, visit id and the summary fields are optional.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 新增患者动态病例
 */
@Data
public class SavePatientDynamicMedicalReqVo {

    private String appCode;

    @NotBlank(message = "医院id不能为空")
    private String hospitalId;

    @NotBlank(message = "患者id不能为空")
    private String patientId;

    @NotNull(message = "服务类型不能为空")
    private Integer servType;

    private String deptId;

    /**
     * 就诊id
     */
    private String admId;

    /**
     * Must be non-blank text; its JSON structure is not checked here.
     */
    @NotBlank(message = "病例内容不能为空")
    private String medicalUserFills;

    private String medicalDetail;

    private String description;

    private String tags;

    private String mainSuit;

    private String primaryDiagno;
}
