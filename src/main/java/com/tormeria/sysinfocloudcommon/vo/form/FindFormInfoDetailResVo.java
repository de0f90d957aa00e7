/*
 * Form detail sent to callers; it has the same fields as FormInfoEntity, and the Swagger
 * annotations describe each field in the API docs.
 */
package com.tormeria.sysinfocloudcommon.vo.form;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 表单详情
 */
@Data
public class FindFormInfoDetailResVo {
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

    @ApiModelProperty("医院appCode")
    private String appCode;

    /**
     * Row-level status (deleted or normal), kept apart from formStatus, which follows the form
     * through unpublished, published and disabled.
     */
    @ApiModelProperty("状态 0删除 1正常")
    private Integer status;

    @ApiModelProperty("表单状态 1未发布 2发布 3禁用")
    private Integer formStatus;

    @ApiModelProperty("创建人")
    private String creator;

    @ApiModelProperty("创建人id")
    private String creatorUserId;

    @ApiModelProperty("创建时间")
    private Date createTime;
}
