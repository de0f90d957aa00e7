package com.tormeria.sysinfocloudserver.vo;

import lombok.Data;

/**
 * 患者填写的病历项（key-value）
 */
@Data
public class MedicalUserFillsVO {

    /**
     * 模板keywords
     */
    private String name;

    /**
     * 填写的值
     */
    private Object value;
}
