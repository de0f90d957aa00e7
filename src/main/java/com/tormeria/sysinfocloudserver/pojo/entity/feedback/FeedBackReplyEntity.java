/*
 * One message in a feedback thread, tied to its feedback through feedBackId and marked as sent by
 * the user (1) or by operations staff (2), with a read flag. equals and hashCode ignore the
 * inherited BaseEntity fields.
 */
package com.tormeria.sysinfocloudserver.pojo.entity.feedback;

import com.tormeria.framework.model.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 反馈回复信息
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class FeedBackReplyEntity extends BaseEntity {

    /**
     * 反馈信息表Id
     */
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

    private Long feedbackTypeId;

    private String feedbackTypeName;

    /**
     * 0:未读 1:已读
     */
    private Integer isRead;
}
