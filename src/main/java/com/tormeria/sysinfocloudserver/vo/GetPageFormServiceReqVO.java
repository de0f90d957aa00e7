/*
 * Paged search for form services. It filters by platform code, by one text that may match a name
 * or an id, and by a list of linked hospital ids. Paging defaults to page 1 of size 10.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class GetPageFormServiceReqVO {
    @ApiModelProperty("平台code")
    private String appCode;

    @ApiModelProperty("业务表单名称或id")
    private String searchParam;

    @ApiModelProperty("关联医院id列表")
    private List<Long> organIds;

    private int pageNum = 1;

    private int pageSize = 10;
}
