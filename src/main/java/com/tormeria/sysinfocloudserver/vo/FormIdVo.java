/*
 * Request body that carries form ids. @NotEmpty rejects a null or empty list, so at least one id
 * must be sent.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotEmpty;
import java.util.List;

@Data
public class FormIdVo {
    @NotEmpty(message = "表单id不能为空")
    @ApiModelProperty("表单id列表")
    private List<Long> ids;
}
