package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * @Description: 患者-问卷调查修改参数
 **/
@Data
@ApiModel(value = "患者-问卷调查修改参数")
public class PatientFormEditVO{

    /**
     * 问卷详情Id
     */
    @NotNull(message = "问卷详情Id为空")
    @ApiModelProperty(value = "问卷详情Id")
    private Long contentId;

    /**
     * 患者Id
     */
    @NotNull(message = "患者Id为空")
    @ApiModelProperty(value = "患者Id")
    private String patientId;

    /**
     * 患者填写完提交后的表单内容
     */
    @NotEmpty(message = "问卷内容为空")
    @ApiModelProperty(value = "患者填写完提交后的表单内容")
    private String formContent;

    /**
     * 患者填写完提交后的表单键值对
     */
    @NotEmpty(message = "问卷值为空")
    @ApiModelProperty(value = "患者填写完提交后的表单键值对")
    private String formValue;
}
