/*
 * Update request for an app popup, with no validation at all, so even the id may be null. Its
 * fields are those of PopupAddReqVo plus the id.
 */
package com.tormeria.sysinfocloudserver.vo.popup;

import com.tormeria.sysinfocloudserver.enums.PopupPushTypeEnum;

import java.util.Date;

import lombok.Data;

/**
 * 修改app推送弹窗(空字段不修改)
 */
@Data
public class PopupUpdateReqVo {

    private Integer id;

    private String title;

    private String content;

    private PopupPushTypeEnum pushType;

    private String[] pushPlatform;

    private Date pushStartTime;

    private Date pushEndTime;
}
