/*
 * Paged query for the label list; page number and size must be present, and labelName is optional.
 */
package com.tormeria.sysinfocloudcommon.vo.servicelabel;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 标签分页列表查询
 */
@Data
public class GetServiceLabelListReqVo {

    @NotNull(message = "pageNum不能为空")
    private Integer pageNum;

    @NotNull(message = "pageSize不能为空")
    private Integer pageSize;

    /**
     * 标签名(模糊)
     */
    private String labelName;
}
