/*
 * Stored feedback with pictures held as an array, while FeedbackDto submits them as a list.
 */
package com.tormeria.sysinfocloudcommon.vo.superadmin;

import java.util.Date;

import lombok.Data;

/**
 * 意见
 */
@Data
public class FeedbackVo {

    private Long id;

    private String content;

    private String contact;

    private String[] pictures;

    private Date createTime;
}
