package com.tormeria.sysinfocloudcommon.vo.medical;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import lombok.Data;

/**
 * 患者病例（带日期和图片张数）
 */
@Data
public class PatientDynamicMedicalListNewResVo {

    @JsonProperty("xId")
    private String xId;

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

    @JsonProperty("xCreateTime")
    private Date xCreateTime;

    @JsonProperty("xUpdateTime")
    private Date xUpdateTime;

    private String date;

    /**
     * 图片张数
     */
    private Integer pictureNum;
}
