/*
 * Filter for the feedback list: page 1 with 10 rows by default, and an optional content search.
 */
package com.tormeria.sysinfocloudcommon.vo.superadmin;

import lombok.Data;

/**
 * 意见列表查询条件
 */
@Data
public class FeedbackReqVo {

    private int pageNum = 1;

    private int pageSize = 10;

    /**
     * 意见内容(模糊)
     */
    private String content;
}
