/*
 * Collected suggestion: its content, contact details, a comma-separated picture list and the time
 * it was created.
 */
package com.tormeria.sysinfocloudserver.pojo.entity.superadmin;

import java.util.Date;

import lombok.Data;

/**
 * 意见收集
 */
@Data
public class FeedbackEntity {

    private Long id;

    private String content;

    /**
     * 联系方式
     */
    private String contact;

    /**
     * 图片,逗号分隔
     */
    private String picture;

    private Date createTime;
}
