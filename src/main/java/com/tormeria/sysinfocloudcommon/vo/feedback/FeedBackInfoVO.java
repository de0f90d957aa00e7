/*
 * Detail of one feedback thread: the submitter's name, phone and avatar, the content and picture,
 * the type, a flag for whether it has been answered, and the list of replies.
 */
package com.tormeria.sysinfocloudcommon.vo.feedback;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 反馈详情
 */
@Data
public class FeedBackInfoVO {

    private Long id;

    private Long userId;

    private String userName;

    private String userPhone;

    private String userHeadPortrait;

    private String feedbackContent;

    private String feedbackPicture;

    private Long feedbackTypeId;

    private String feedbackTypeName;

    private String appCode;

    private Integer isReply;

    private Date createTime;

    /**
     * 回复列表
     */
    private List<FeedBackReplyVO> feedBackReplyVOList;
}
