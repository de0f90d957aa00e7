/*
 * User feedback record that extends the framework BaseEntity: who sent it, the text, picture,
 * feedback type and app, plus a reply flag whose values are ISREPLY_WHF and ISREPLY_YHF. With
 * callSuper false, equals and hashCode compare only the fields declared here and ignore the
 * inherited ones.
 */
package com.tormeria.sysinfocloudserver.pojo.entity.feedback;

import com.tormeria.framework.model.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 反馈信息
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class FeedBackInfoEntity extends BaseEntity {

    /**
     * 已回复
     */
    public static final Integer ISREPLY_YHF = 1;

    /**
     * 未回复
     */
    public static final Integer ISREPLY_WHF = 0;

    private Long userId;

    private String userName;

    private String userPhone;

    /**
     * 用户头像
     */
    private String userHeadPortrait;

    private String feedbackContent;

    /**
     * 反馈图片
     */
    private String feedbackPicture;

    private Long feedbackTypeId;

    private String feedbackTypeName;

    private String appCode;

    /**
     * 是否回复 0:未回复 1:已回复
     */
    private Integer isReply;
}
