/*
 * A full template item as stored: every field of AddMedicalTemplateReqVo plus id, status, version
 * and the create and update times.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import java.util.Date;

import lombok.Data;

/**
 * 病历模版项
 */
@Data
public class MedicalTemplateEntityVo {

    /**
     * The id is a String here, while most other views in these packages use Long ids.
     */
    private String id;

    private String titleContent;

    private String keywords;

    private Integer inputType;

    private Integer titleType;

    private String titleTypeContent;

    private Integer titleTypeLimit;

    private Integer servType;

    private Integer isNull;

    private Integer isHis;

    private Integer isEdit;

    private Integer isCard;

    private Integer isShow;

    private Integer sort;

    private String hospitalId;

    private String deptId;

    private String backgroundDescription;

    private String patientHint;

    private String remark;

    private String unitRange;

    private String maxUnit;

    private String minUnit;

    private Integer status;

    private Long version;

    private Date createTime;

    private Date updateTime;
}
