/*
 * Query for the operation log. Page number and page size are required. The start and end dates are
 * optional plain strings that nothing here checks for format.
 */
package com.tormeria.sysinfocloudserver.vo.log;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 管理端操作日志查询(日期 yyyy-MM-dd)
 */
@Data
public class OperationLogReqVO {

    private String startTime;

    private String endTime;

    @NotNull(message = "页码不能为空")
    private Integer pageNum;

    @NotNull(message = "每页条数不能为空")
    private Integer pageSize;
}
