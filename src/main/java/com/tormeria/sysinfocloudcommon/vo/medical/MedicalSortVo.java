/*
 * One sorted record item: the template's display settings and sort key plus the patient's value,
 * typed Object so it can hold any value.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import lombok.Data;

/**
 * 排好序的病历项
 */
@Data
public class MedicalSortVo {

    private Integer inputType;

    private Integer isCard;

    private Integer isNull;

    private Integer sort;

    private String titleContent;

    private Integer titleType;

    private String keywords;

    /**
     * 填写的值
     */
    private Object value;
}
