/*
 * Request body for adding a form type under a hospital app code.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class AddFormTypeReqVo {
    @NotBlank(message = "appCode不能为空")
    @ApiModelProperty("医院appCode")
    private String appCode;

    /**
     * Must be non-blank, like appCode, under bean validation.
     */
    @NotBlank(message = "渠道名称不能为空")
    @ApiModelProperty("渠道名称")
    private String formTypeName;
}
