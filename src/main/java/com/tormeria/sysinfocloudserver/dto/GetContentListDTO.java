/*
 * Query filter for content lists by form template id, status and form-service id; each field is a
 * nullable wrapper type.
 */
package com.tormeria.sysinfocloudserver.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class GetContentListDTO {


    @ApiModelProperty(value = "表单模板id")
    private Long formId;

    @ApiModelProperty(value = "状态")
    private Integer status;

    @ApiModelProperty(value = "表单业务id")
    private Long formServiceId;
}
