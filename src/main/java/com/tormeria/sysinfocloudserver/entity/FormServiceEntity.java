/*
 * A form task that ties a form template, found by formId with its name and type stored beside it,
 * to a hospital through organId and appCode; status marks deletion.
 */
package com.tormeria.sysinfocloudserver.entity;

import lombok.Data;

/**
 * 业务表单(表单任务)
 */
@Data
public class FormServiceEntity {

    private Long id;

    private String formServiceName;

    private String serviceContent;

    private String creatorUserId;

    private String creator;

    private Long formId;

    private String formName;

    private Long formTypeId;

    private String formTypeName;

    private Long organId;

    private String organName;

    private String appCode;

    /**
     * 状态 0删除 1正常
     */
    private Integer status;
}
