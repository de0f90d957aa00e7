/*
 * Payload for submitting feedback: the user's name, phone and avatar, the content, one picture
 * string, the type id and name, and the app code. No field is validated.
 */
package com.tormeria.sysinfocloudcommon.vo.feedback;

import lombok.Data;

/**
 * 提交帮助反馈
 */
@Data
public class SaveFeedBackInfoVo {

    private Long userId;

    private String userName;

    private String userPhone;

    private String userHeadPortrait;

    private String feedbackContent;

    private String feedbackPicture;

    private Long feedbackTypeId;

    private String feedbackTypeName;

    private String appCode;
}
