/*
 * Reads an uploaded spreadsheet into ServiceLabelExcelReqVo rows with EasyExcel, all at once and
 * synchronously, mapping columns by the head class.
 */
package com.tormeria.sysinfocloudserver.utils;

import com.alibaba.excel.EasyExcel;
import com.tormeria.sysinfocloudcommon.vo.servicelabel.ServiceLabelExcelReqVo;

import java.io.InputStream;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * 标签导入Excel读取(第一个sheet, 表头一行)
 */
public class ServiceLabelInsertExcelUtils {

    public static List<ServiceLabelExcelReqVo> readExcel(MultipartFile file) throws Exception {
        // try-with-resources closes the upload stream after reading, even if EasyExcel throws;
        // read errors still reach the caller.
        try (InputStream in = file.getInputStream()) {
            return EasyExcel.read(in).head(ServiceLabelExcelReqVo.class).sheet().doReadSync();
        }
    }
}
