/*
 * A request object for renaming a form type; its constraints apply only when a caller triggers
 * Bean Validation, for example with @Valid.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
public class UpdateFormTypeNameReqVo {
    @NotNull(message = "渠道id不能为空")
    @ApiModelProperty("渠道id")
    private Long formTypeId;
    @NotBlank(message = "渠道名称不能为空")
    @ApiModelProperty("渠道名称")
    private String formTypeName;
    @NotBlank(message = "appCode不能为空")
    @ApiModelProperty("医院code")
    private String appCode;
}
