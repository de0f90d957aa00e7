/*
 * Reply to the feedback item named by feedBackId, with the replier's details, the text and a
 * picture; no field is validated.
 */
package com.tormeria.sysinfocloudcommon.vo.feedback;

import lombok.Data;

/**
 * 回复帮助反馈
 */
@Data
public class SaveFeedBackReplyVo {

    /**
     * 反馈信息表Id
     */
    private Long feedBackId;

    /**
     * 回复人
     */
    private Long userId;

    private String userName;

    private String userPhone;

    private String userHeadPortrait;

    private String content;

    private String picture;
}
