/*
 * Request body for editing a form. Only the id is required, through Bean Validation; name, content
 * and type name may each be absent.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 编辑表单
 */
@Data
public class EditFormReqVo {
    @NotNull(message = "表单id不能为空")
    @ApiModelProperty("表单id")
    private Long id;

    @ApiModelProperty("表单名称")
    private String name;

    @ApiModelProperty("表单模板内容")
    private String content;

    @ApiModelProperty("表单类型名称")
    private String formTypeName;
}
