/*
 * Response row for the form type list. It pairs an id and a type name with the hospital appCode
 * the type belongs to.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class GetFormTypeListResVo {
    @ApiModelProperty("渠道id")
    private Long id;

    @ApiModelProperty("渠道名称")
    private String formTypeName;

    @ApiModelProperty("医院appCode")
    private String appCode;
}
