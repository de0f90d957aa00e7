/*
 * Summary of a label import: counts of succeeded, failed and repeated rows, each starting at 0,
 * plus the rows that failed.
 */
package com.tormeria.sysinfocloudcommon.vo.servicelabel;

import java.util.List;

import lombok.Data;

/**
 * 标签导入结果
 */
@Data
public class ServiceLabelExcelRespVo {

    private int successCount;

    private int errorCount;

    private int repeatCount;

    /**
     * 导入失败的行
     */
    private List<ServiceLabelExcelReqVo> serviceLabelExcelReqVoList;
}
