/*
 * One group of template items that all share the same inputType value.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import java.util.List;

import lombok.Data;

/**
 * 按模块类型分组的病历模版
 */
@Data
public class GetMedicalTemplateResVo {

    private Integer inputType;

    private List<MedicalTemplateEntityVo> medicalTemplateEntityVoList;
}
