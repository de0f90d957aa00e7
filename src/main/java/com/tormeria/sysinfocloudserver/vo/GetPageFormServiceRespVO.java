/*
 * Describes one business form row in a paged response: its name and content, creator, linked form
 * template and type, linked hospital, creation time and platform code. Each of these has a Swagger
 * description, and Lombok @Data supplies the getters, setters, equals, hashCode and toString.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * @description: 业务表单分页响应类
 */
@ApiModel("业务表单信息")
@Data
public class GetPageFormServiceRespVO {
    @ApiModelProperty("表单业务id")
    private Long id;

    @ApiModelProperty("表单业务名称")
    private String formServiceName;

    @ApiModelProperty("业务内容")
    private String serviceContent;

    @ApiModelProperty("创建人id")
    private String creatorUserId;

    @ApiModelProperty("创建人")
    private String creator;

    @ApiModelProperty("表单模板id")
    private Long formId;

    @ApiModelProperty("表单模板名称")
    private String formName;

    @ApiModelProperty("表单类型")
    private Long formTypeId;

    @ApiModelProperty("表单类型名称")
    private String formTypeName;

    @ApiModelProperty("关联医院id")
    private Long organId;

    @ApiModelProperty("关联医院名称")
    private String organName;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("平台code")
    private String appCode;

    /**
     * Unlike the other fields, status has no Swagger description, so the API docs give no meaning
     * for its values.
     */
    private Integer status;

}
