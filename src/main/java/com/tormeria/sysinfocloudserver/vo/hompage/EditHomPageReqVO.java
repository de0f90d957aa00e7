/*
 * Request to create or edit a home page template, and it can be serialised. The template name,
 * platform code and hospital id are required. Content, remark, platform type and the enable flag
 * are optional, and enable is a Boolean, so it can also be null.
 */
package com.tormeria.sysinfocloudserver.vo.hompage;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 模板编辑请求
 */
@Data
@ApiModel(value = "模板信息")
public class EditHomPageReqVO implements Serializable {

    /**
     * A fixed serial version keeps serialised copies of this class readable while fields are
     * added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The id carries no validation, so the same body is accepted with or without it.
     */
    @ApiModelProperty("模板id")
    private Long id;

    @NotBlank(message = "模板名称不能为空")
    @ApiModelProperty("模板名称")
    private String templateName;

    @NotBlank(message = "平台编码不能为空")
    @ApiModelProperty("平台编码")
    private String appCode;

    @NotNull(message = "医院id不能为空")
    @ApiModelProperty("医院id")
    private Long organId;

    @ApiModelProperty("平台类型：1:微信2：支付宝")
    private String platformType;

    @ApiModelProperty("模板内容")
    private String content;

    @ApiModelProperty("备注")
    private String remark;

    @ApiModelProperty("是否启用")
    private Boolean enable;
}
