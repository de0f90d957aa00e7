/*
 * Generic model that carries a record id and status, plus the app code, platform type and organ id
 * as context.
 */
package com.tormeria.sysinfocloudserver.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotNull;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "通用模型")
public class HandlerCustomModel {
    @ApiModelProperty("appCode")
    private String appCode;

    @NotNull(message = "id不能为空")
    @ApiModelProperty("数据id")
    private Long id;

    @NotNull(message = "状态不能为空")
    @ApiModelProperty("状态（-1:删除，0:未启用, 1:启用）")
    private Integer status;

    private String platformType;

    private Long organId;
}
