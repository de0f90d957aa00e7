/*
 * A single admId field with no validation.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import lombok.Data;

/**
 * 就诊id
 */
@Data
public class PatientDynamicMedicalIdByAdmIdVo {

    private String admId;
}
