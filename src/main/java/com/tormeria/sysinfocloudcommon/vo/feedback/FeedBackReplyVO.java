/*
 * One message in a feedback thread, sent by the user or by operations as replyType shows. It
 * carries the sender's details, the text, a picture, a read flag and the creation time.
 */
package com.tormeria.sysinfocloudcommon.vo.feedback;

import java.util.Date;

import lombok.Data;

/**
 * 反馈回复
 */
@Data
public class FeedBackReplyVO {

    private Long id;

    private Long feedBackId;

    /**
     * 1:用户发送 2:运营回复
     */
    private Integer replyType;

    private Long userId;

    private String userName;

    private String userPhone;

    private String userHeadPortrait;

    private String content;

    private String picture;

    private Integer isRead;

    private Date createTime;
}
