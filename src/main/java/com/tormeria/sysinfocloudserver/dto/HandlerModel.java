/*
 * Request to change one template's status by id; both fields must be present, and the class has an
 * empty and a full constructor.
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
@ApiModel(value = "模板状态")
public class HandlerModel {

    @NotNull(message = "id不能为空")
    @ApiModelProperty("模板id")
    private Long id;

    /**
     * Only presence is checked, so values other than -1, 0 and 1 still pass validation.
     */
    @NotNull(message = "状态不能为空")
    @ApiModelProperty("状态（-1:删除，0:未启用, 1:启用）")
    private Integer status;
}
