/*
 * Holds one filled-in form record: the template and type it came from, the patient, the filled
 * content and its linked options, a status, creation and update times, and a service id. Lombok's
 * @Data generates the accessors, equals, hashCode and toString, and Serializable lets instances be
 * serialized.
 */
package com.tormeria.sysinfocloudserver.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * @Description 表单内容实体
 */
@Data
public class FormContentEntity implements Serializable {
    /**
     * Fixed at 1 so that serialized instances keep matching this class's version id.
     */
    private static final long serialVersionUID=1L;

    private Long id;

    /**
     * 模板id
     */
    private Long formId;

    /**
     *  模板名称
     */
    private String formName;

    /**
     * 类型id
     */
    private Long formTypeId;

    /**
     * 类型名字
     */
    private String formTypeName;

    /**
     * 患者ID
     */
    private String patientId;

    /**
     * 患者姓名
     */
    private String patientName;

    /**
     * 填写过的表单模板内容
     */
    private String formContent;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 创建时间
     */
    private Date creatTime;

    /**
     * 修改时间
     */
    private Date updateTime;

    /**
     * 服务id
     */
    private Long formServiceId;

    /**
     *表单关联的选项
     */
    private String formValue;
}
