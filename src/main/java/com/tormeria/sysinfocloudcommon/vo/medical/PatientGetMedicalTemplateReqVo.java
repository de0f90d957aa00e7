/*
 * Patient-side template query; hospitalId and servType must be present even when hospitalIdList
 * names several hospitals.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 患者端查询病历模版
 */
@Data
public class PatientGetMedicalTemplateReqVo {

    @NotBlank(message = "医院id不能为空")
    private String hospitalId;

    @NotNull(message = "服务类型不能为空")
    private Integer servType;

    private String deptId;

    /**
     * 多医院查询的医院id
     */
    private List<String> hospitalIdList;
}
