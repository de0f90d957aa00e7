/*
 * Carries one submitted form: its content, id and value, with Lombok-generated accessors.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class FormContentVO {
    @ApiModelProperty("患者填写完提交后的表单内容")
    private String formContent;
    private Long id;
    private String formValue;
}
