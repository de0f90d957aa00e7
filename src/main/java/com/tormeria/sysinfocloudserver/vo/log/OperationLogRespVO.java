/*
 * Row of the operation log list, and the same class drives the Excel export. Each field not marked
 * as ignored becomes one export column, headed by its label.
 */
package com.tormeria.sysinfocloudserver.vo.log;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.format.DateTimeFormat;

import java.util.Date;

import lombok.Data;

/**
 * 操作日志列表行, 也是导出Excel的模型
 */
@Data
public class OperationLogRespVO {

    /**
     * The id appears in the JSON list but is left out of the exported sheet.
     */
    @ExcelIgnore
    private Long id;

    @ExcelProperty("操作内容")
    private String operationName;

    @ExcelProperty("操作人")
    private String operatorName;

    @ExcelProperty("渠道来源")
    private String channelSource;

    @ExcelProperty("应用编码")
    private String appCode;

    /**
     * In the export this Date is written to whole seconds on a 24-hour clock, while the JSON
     * output follows the application's own date settings.
     */
    @ExcelProperty("操作时间")
    @DateTimeFormat("yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
