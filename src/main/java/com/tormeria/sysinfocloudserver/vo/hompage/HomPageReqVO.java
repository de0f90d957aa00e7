/*
 * Paged query for home page templates. The paging fields are inherited from BasePage, and the four
 * filters here are all optional. It has the same filters as HomCustomPageReqVO but is a type of
 * its own.
 */
package com.tormeria.sysinfocloudserver.vo.hompage;

import com.tormeria.sysinfocloudcommon.dto.BasePage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 首页模板分页查询
 */
@Data
@ApiModel(value = "首页模板查询条件")
public class HomPageReqVO extends BasePage {

    @ApiModelProperty("平台编码")
    private String appCode;

    @ApiModelProperty("医院id")
    private Long organId;

    @ApiModelProperty("平台类型：1:微信2：支付宝")
    private String platformType;

    @ApiModelProperty("模板名称")
    private String templateName;
}
