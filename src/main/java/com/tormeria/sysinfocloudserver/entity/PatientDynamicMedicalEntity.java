/*
 * Row of patient_dynamic_medical: one patient's record for a visit, scoped by app, hospital,
 * department and service type. It holds the patient-filled JSON, detail, description, tags, chief
 * complaint, preliminary diagnosis, status and timestamps.
 */
package com.tormeria.sysinfocloudserver.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 患者动态病例
 */
@Data
@TableName("patient_dynamic_medical")
public class PatientDynamicMedicalEntity {

    /**
     * IdType.INPUT means MyBatis-Plus does not generate the key, so the caller must set xId before
     * an insert. The column name x_id is given explicitly.
     */
    @TableId(value = "x_id", type = IdType.INPUT)
    private String xId;

    private String appCode;

    private String hospitalId;

    private String patientId;

    private Integer servType;

    private String deptId;

    /**
     * 就诊id
     */
    private String admId;

    /**
     * 患者填写的病历（json）
     */
    private String medicalUserFills;

    private String medicalDetail;

    private String description;

    /**
     * 病历标签
     */
    private String tags;

    /**
     * 主诉
     */
    private String mainSuit;

    /**
     * 初步诊断
     */
    private String primaryDiagno;

    /**
     * 状态 1正常 -1删除
     */
    private Integer status;

    private Date xCreateTime;

    private Date xUpdateTime;
}
