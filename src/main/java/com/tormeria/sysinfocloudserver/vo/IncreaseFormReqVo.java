/*
 * Request to create a form under a hospital appCode. The appCode and the name must not be blank,
 * and content, type name and the creator fields are optional. There is no id field in the body.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 创建表单
 */
@Data
public class IncreaseFormReqVo {
    @NotBlank(message = "appCode不能为空")
    @ApiModelProperty("医院appCode")
    private String appCode;

    @NotBlank(message = "表单名称不能为空")
    @ApiModelProperty("表单名称")
    private String name;

    @ApiModelProperty("表单模板内容")
    private String content;

    @ApiModelProperty("表单类型名称")
    private String formTypeName;

    /**
     * The creator name and creator id are taken from the request body as sent, and nothing here
     * checks them.
     */
    @ApiModelProperty("创建人")
    private String creator;

    @ApiModelProperty("创建人id")
    private String creatorUserId;
}
