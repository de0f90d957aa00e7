/*
 * One row of the page-path spreadsheet. Each field is bound to a fixed column position from 0 to
 * 3, as well as to a header label.
 */
package com.tormeria.sysinfocloudserver.vo.hompage;

import com.alibaba.excel.annotation.ExcelProperty;
import com.tormeria.sysinfocloudserver.excel.convert.PageTypeConvert;

import lombok.Data;

/**
 * 页面跳转路径 Excel 行
 */
@Data
public class PagePathExcelVO {

    @ExcelProperty(value = "医院id", index = 0)
    private Long organId;

    @ExcelProperty(value = "页面标题", index = 1)
    private String pageTitle;

    @ExcelProperty(value = "跳转路径", index = 2)
    private String pagePath;

    /**
     * Column 3 is read and written through PageTypeConvert, not the default number conversion, so
     * the cell text can differ from the stored Integer.
     */
    @ExcelProperty(value = "页面类型", index = 3, converter = PageTypeConvert.class)
    private Integer pageType;
}
