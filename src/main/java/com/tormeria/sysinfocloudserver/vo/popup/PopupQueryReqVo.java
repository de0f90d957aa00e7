/*
 * Query for the list of page popups. initPage and pageSize are required. The hospital id and the
 * two date strings are optional and are not checked for format.
 */
package com.tormeria.sysinfocloudserver.vo.popup;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 页面弹窗列表查询(日期 yyyy-MM-dd)
 */
@Data
public class PopupQueryReqVo {

    /**
     * 医疗机构id
     */
    private String hospitalId;

    private String startTime;

    private String endTime;

    @NotNull(message = "initPage不能为空")
    private Integer initPage;

    @NotNull(message = "pageSize不能为空")
    private Integer pageSize;
}
