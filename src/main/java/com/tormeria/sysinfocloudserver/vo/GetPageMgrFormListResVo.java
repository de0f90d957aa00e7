/*
 * One row of the management form list: the form's id, name, type name, creator, creation time and
 * status.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
public class GetPageMgrFormListResVo {
    @ApiModelProperty("表单id")
    private Long id;

    @ApiModelProperty("创建人")
    private String creator;

    @ApiModelProperty("创建人id")
    private String creatorUserId;

    @ApiModelProperty("表单名称")
    private String name;

    @ApiModelProperty("表单类型名称")
    private String formTypeName;

    @ApiModelProperty("创建时间")
    private Date createTime;

    /**
     * The Integer holds the status codes that UpdateFormStatusReqVo sets, and it stays null when
     * no status is present.
     */
    @ApiModelProperty("表单状态 1未发布 2发布 3禁用")
    private Integer formStatus;
}
