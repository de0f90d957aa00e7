/*
 * Record row extended with a ready-made date string and a picture count; equals and hashCode also
 * cover the inherited fields.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 患者病例（带日期和图片张数）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PatientDynamicMedicalListNewResVo extends GetPatientDynamicMedicalListResVo {

    private String date;

    /**
     * 图片张数
     */
    private Integer pictureNum;
}
