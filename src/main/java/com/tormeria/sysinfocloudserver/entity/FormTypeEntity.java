/*
 * Plain data holder for a form category: its id, app code, category name and a status flag where 0
 * means deleted and 1 normal.
 */
package com.tormeria.sysinfocloudserver.entity;

import lombok.Data;

/**
 * 表单分类信息
 */
@Data
public class FormTypeEntity {

    private Long id;

    private String appCode;

    /**
     * 分类(渠道)名称
     */
    private String formTypeName;

    /**
     * 状态 0删除 1正常
     */
    private Integer status;
}
