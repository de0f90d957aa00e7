/*
 * Popup as sent to the app: the fields of the create request plus an id, with no validation.
 * PopupRespVo extends it.
 */
package com.tormeria.sysinfocloudserver.vo.popup;

import com.tormeria.sysinfocloudserver.enums.PopupPushTypeEnum;

import java.util.Date;

import lombok.Data;

/**
 * 推送给app的弹窗
 */
@Data
public class PopupAppRespVo {

    private Integer id;

    private String title;

    private String content;

    private PopupPushTypeEnum pushType;

    private String[] pushPlatform;

    private Date pushStartTime;

    private Date pushEndTime;
}
