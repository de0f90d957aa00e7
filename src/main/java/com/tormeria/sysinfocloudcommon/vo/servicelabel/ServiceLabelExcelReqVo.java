/*
 * One imported spreadsheet row; EasyExcel fills name from the column headed 标签名称.
 */
package com.tormeria.sysinfocloudcommon.vo.servicelabel;

import com.alibaba.excel.annotation.ExcelProperty;

import lombok.Data;

/**
 * 标签导入Excel的一行
 */
@Data
public class ServiceLabelExcelReqVo {

    @ExcelProperty("标签名称")
    private String name;
}
