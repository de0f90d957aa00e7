/*
 * Paged query for the content under one form service id. Page 1 and size 10 apply when the client
 * leaves them out.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class GetPageFormContentReqVO {
    @ApiModelProperty("表单业务id")
    private Long formServiceId;

    private int pageNum = 1;

    private int pageSize = 10;
}
