/*
 * Carries one submitted form answer in a paged response, combining the answer's own fields with
 * the names of its form template, form type, submitter, business form and hospital. Lombok @Data
 * generates the accessors, equals, hashCode and toString, and the Swagger annotations describe
 * each field in the API docs.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@ApiModel("表单回答内容")
@Data
public class GetPageFormContentRespVO {

    @ApiModelProperty("表单回答内容id")
    private  Long id;

    @ApiModelProperty("表单模板id")
    private Long formId;

    @ApiModelProperty("表单名称")
    private String formName;

    @ApiModelProperty("表单类型id")
    private Long formTypeId;

    @ApiModelProperty("表单类型名称")
    private String formTypeName;

    @ApiModelProperty("提交人id")
    private String patientId;

    @ApiModelProperty("提交人姓名")
    private String patientName;

    @ApiModelProperty("参与者or患者填写完提交后的表单内容")
    private String formContent;

    @ApiModelProperty("状态,删除为0，正常为1")
    private Integer status;

    @ApiModelProperty("表单业务id")
    private String  formServiceId;

    @ApiModelProperty("表单业务名称")
    private String formServiceName;

    @ApiModelProperty("医院id")
    private Long organId;

    @ApiModelProperty("医院名称")
    private String organName;

    @ApiModelProperty("问题模板")
    private String serviceContent;

    private String formValue;

    /**
     * The generated accessors are getCreatTime and setCreatTime, so JSON serialized from them uses
     * the key creatTime, not createTime.
     */
    private Date creatTime;

    private Date updateTime;

}
