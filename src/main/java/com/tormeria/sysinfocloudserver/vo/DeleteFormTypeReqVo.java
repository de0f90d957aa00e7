/*
 * Request body naming one form type to delete by id.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class DeleteFormTypeReqVo {
    /**
     * Rejected when null under bean validation.
     */
    @NotNull(message = "表单类型id")
    @ApiModelProperty("表单类型id")
    private Long formTypeId;
}
