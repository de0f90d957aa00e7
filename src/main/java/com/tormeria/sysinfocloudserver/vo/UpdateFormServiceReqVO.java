/*
 * Request to change a form service. No field is validated. Each linked thing (form template, form
 * type, hospital) is sent as both an id and a name.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 修改业务表单
 */
@Data
public class UpdateFormServiceReqVO {
    @ApiModelProperty("表单业务id")
    private Long id;

    @ApiModelProperty("表单业务名称")
    private String formServiceName;

    @ApiModelProperty("业务内容")
    private String serviceContent;

    @ApiModelProperty("表单模板id")
    private Long formId;

    @ApiModelProperty("表单模板名称")
    private String formName;

    @ApiModelProperty("表单类型id")
    private Long formTypeId;

    @ApiModelProperty("表单类型名称")
    private String formTypeName;

    @ApiModelProperty("关联医院id")
    private Long organId;

    @ApiModelProperty("关联医院名称")
    private String organName;
}
