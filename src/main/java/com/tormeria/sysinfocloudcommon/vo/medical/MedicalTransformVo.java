/*
 * One patient record being migrated. It has the same content fields as the patient record row, but
 * keeps the source id in id and uses the plain names createTime and updateTime.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import java.util.Date;

import lombok.Data;

/**
 * 病例数据迁移
 */
@Data
public class MedicalTransformVo {

    /**
     * 原病例id
     */
    private String id;

    private String appCode;

    private String hospitalId;

    private String patientId;

    private Integer servType;

    private String deptId;

    private String admId;

    private String medicalUserFills;

    private String medicalDetail;

    private String description;

    private String tags;

    private String mainSuit;

    private String primaryDiagno;

    private Integer status;

    private Date createTime;

    private Date updateTime;
}
