package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * @Description: 患者-问卷调查请求参数
 **/
@Data
@ApiModel(value = "患者-问卷调查请求参数")
public class PatientFormReqVO{

    /**
     * 问卷模板Id
     */
    @NotNull(message = "问卷模板Id为空")
    @ApiModelProperty(value = "问卷模板Id")
    private Long formServiceId;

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

    /**
     * 患者Id
     */
    @NotEmpty(message = "患者Id为空")
    @ApiModelProperty(value = "患者Id")
    private String patientId;

    /**
     * 患者姓名
     */
    @NotEmpty(message = "患者姓名为空")
    @ApiModelProperty(value = "患者姓名")
    private String patientName;

}
