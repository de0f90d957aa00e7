/*
 * Form row shown to patients, and it includes the template content itself. Here createTime is a
 * String, unlike the Date in the management list, so its text format is fixed by whoever fills it.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class GetPatientFormListResVo {
    @ApiModelProperty("表单id")
    private Long id;

    @ApiModelProperty("表单名称")
    private String name;

    @ApiModelProperty("表单模板内容")
    private String content;

    @ApiModelProperty("表单类型id")
    private Long formTypeId;

    @ApiModelProperty("表单类型名称")
    private String formTypeName;

    @ApiModelProperty("创建时间")
    private String createTime;
}
