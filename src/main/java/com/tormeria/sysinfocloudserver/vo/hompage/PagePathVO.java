/*
 * Page path as returned to clients: its title, the path, a service code and whether the page is
 * open.
 */
package com.tormeria.sysinfocloudserver.vo.hompage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 页面跳转路径
 */
@Data
@ApiModel(value = "页面跳转路径")
public class PagePathVO {

    @ApiModelProperty("页面标题")
    private String pageTitle;

    @ApiModelProperty("跳转路径")
    private String pagePath;

    /**
     * The code is a String, so the marker for an unmatched service is the text 0, not a number.
     */
    @ApiModelProperty("服务编码，未匹配服务为0")
    private String serviceId;

    @ApiModelProperty("是否开放")
    private Boolean isOpen;
}
