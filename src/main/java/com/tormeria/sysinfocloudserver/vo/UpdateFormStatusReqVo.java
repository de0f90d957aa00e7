/*
 * Request to move one form to a new status. Both id and status are required, but no annotation
 * limits the status to the codes 1 to 3.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 表单状态修改
 */
@Data
public class UpdateFormStatusReqVo {
    @NotNull(message = "表单id不能为空")
    @ApiModelProperty("表单id")
    private Long id;

    @NotNull(message = "表单状态不能为空")
    @ApiModelProperty("表单状态 1未发布 2发布 3禁用")
    private Integer formStatus;
}
