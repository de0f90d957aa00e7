/*
 * Filter for the feedback list: page 1 with 10 rows by default, a date range, an app code and
 * feedback type ids given as strings.
 */
package com.tormeria.sysinfocloudcommon.vo.feedback;

import java.util.List;

import lombok.Data;

/**
 * 反馈列表查询条件
 */
@Data
public class FindFeedBackInfoVo {

    private int pageNume = 1;

    private int pageSize = 10;

    /**
     * yyyy-MM-dd
     */
    private String startTime;

    private String endTime;

    private String appCode;

    private List<String> feedbackTypeIdList;
}
