/*
 * Holds a patient's filled-in record JSON plus the hospital, service type and department used for
 * sorting.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import lombok.Data;

/**
 * 患者填写的病历（排序入参）
 */
@Data
public class MedicalSortReqVo {

    /**
     * 患者填写的病历（json对象）
     */
    private String medicalUserFills;

    private String hospitalId;

    private Integer servType;

    private String deptId;
}
