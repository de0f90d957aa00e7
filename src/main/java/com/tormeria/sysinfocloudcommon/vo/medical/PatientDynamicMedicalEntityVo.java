package com.tormeria.sysinfocloudcommon.vo.medical;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 病例详情
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PatientDynamicMedicalEntityVo extends GetPatientDynamicMedicalListResVo {

    /**
     * 排好序的病历项（复诊病例）
     */
    private List<MedicalSortVo> medicalUserFillsList;
}
