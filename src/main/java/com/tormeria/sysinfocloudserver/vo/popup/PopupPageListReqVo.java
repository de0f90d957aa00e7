/*
 * Filters for paging app popups. All of them are optional, and the page number field is named
 * pageNumber, not pageNum.
 */
package com.tormeria.sysinfocloudserver.vo.popup;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.tormeria.sysinfocloudserver.enums.PopupPushTypeEnum;

import java.util.Date;

import lombok.Data;

/**
 * app推送弹窗分页查询(创建日期范围 yyyy-MM-dd)
 */
@Data
public class PopupPageListReqVo {

    /**
     * 标题关键字
     */
    private String keyWord;

    private PopupPushTypeEnum pushType;

    private Integer status;

    /**
     * Jackson reads and writes these two dates with a pattern of year, month and day only.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date startTime;

    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date endTime;

    private Integer pageNumber;

    private Integer pageSize;
}
