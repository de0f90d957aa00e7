/*
 * Paged search of one hospital's forms for management. The appCode must not be blank, the search
 * text may be a name or an id, and paging defaults to page 1 of size 10.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class GetPageMgrFormListReqVo {
    @NotBlank(message = "appCode不能为空")
    @ApiModelProperty("医院appCode")
    private String appCode;

    @ApiModelProperty("表单名称或id")
    private String searchParam;

    private int pageNum = 1;

    private int pageSize = 10;
}
