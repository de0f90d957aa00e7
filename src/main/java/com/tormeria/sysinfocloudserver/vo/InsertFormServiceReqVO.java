package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: 表单关联业务
 */
@ApiModel(value = "表单关联业务")
@Data
public class InsertFormServiceReqVO {

    /**
     * 表单业务名称
     */
    @ApiModelProperty(value = "表单业务名称", required = true)
    private String formServiceName;

    /**
     * 业务内容
     */

    @ApiModelProperty(value = "业务内容", required = true)
    private  String serviceContent;

    /**
     * 创建人id
     */
    @ApiModelProperty(value = "创建人id", required = true)
    private  String creatorUserId;

    /**
     * 创建人
     */
    @ApiModelProperty(value = "创建人", required = true)
    private  String creator;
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
     * 关联医院(提供医院ID)
     */
    @ApiModelProperty(value = "关联医院id(没有默认0)", required = true)
    private  Long organId;

    /**
     * 关联医院名称(提供医院名称)
     */
    @ApiModelProperty(value = "关联医院名称")
    private  String organName;


    /**
     * appCode
     */
    @ApiModelProperty(value = "appCode")
    private  String appCode;

}
