/*
 * Streams a list as an .xlsx download. It sets the content type, character encoding and attachment
 * header on the response, then has EasyExcel write rows of clazz into the response body. The same
 * name is used for the download file and for its single sheet.
 */
package com.tormeria.sysinfocloudserver.utils;

import com.alibaba.excel.EasyExcel;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * Excel导出: 把列表写成 .xlsx 下载
 */
public class ExcelUtils {

    public static <T> void exportExcel(List<T> list, Class<T> clazz, String name, HttpServletResponse response) throws IOException {
        // URLEncoder turns spaces into +, which would appear literally in the filename* value, so
        // they become %20; for example, "report 2" becomes "report%202". Non-ASCII characters are
        // sent as UTF-8 percent escapes.
        String fileName = URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        // Headers must be set before EasyExcel writes to the output stream, because the response
        // is committed once data is flushed.
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding("UTF-8");
        response.setHeader("Content-Disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
        EasyExcel.write(response.getOutputStream(), clazz).sheet(name).doWrite(list);
    }
}
