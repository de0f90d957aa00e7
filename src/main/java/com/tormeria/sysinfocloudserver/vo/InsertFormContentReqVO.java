package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: 用户表单记录
 */
@ApiModel(value = "用户表单记录")
@Data
public class InsertFormContentReqVO{

    /**
     * 表单模板id(提供表单ID)
     */
    @ApiModelProperty(value = "表单模板id", required = true)
    private  Long formId;

    /**
     * 表单模板名称
     */
    @ApiModelProperty(value = "表单模板名称")
    private  String formName;

    /**
     * 表单类型id(提供表单分类ID)
     */
    @ApiModelProperty(value = "表单类型id", required = true)
    private  Long formTypeId;

    /**
     * 表单类型名称
     */
    @ApiModelProperty(value = "表单类型名称")
    private  String formTypeName;

    /**
     * 患者id或参与者(提供患者ID string)
     */
    @ApiModelProperty(value = "患者id或参与者", required = true)
    private  String patientId;

    /**
     * 患者填写完提交后的表单内容(提供表单内容)
     */
    @ApiModelProperty(value = "患者填写完提交后的表单内容")
    private  String formContent;

    /**
     * 参与者名称(提供患者姓名)
     */
    @ApiModelProperty(value = "参与者名称")
    private  String participantName;

    /**
     * 医院ID
     */
    @ApiModelProperty(value = "参与者名称")
    private  Long organId;

    /**
     * 医院名称
     */
    @ApiModelProperty(value = "参与者名称")
    private  String organName;

}
