/*
 * Request to create an app popup. Title and content must not be blank. The push type, at least one
 * platform, and both the start time and the end time of the push must be given.
 */
package com.tormeria.sysinfocloudserver.vo.popup;

import com.tormeria.sysinfocloudserver.enums.PopupPushTypeEnum;

import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 新建app推送弹窗
 */
@Data
public class PopupAddReqVo {

    @NotBlank(message = "弹窗标题不能为空")
    private String title;

    @NotBlank(message = "弹窗内容不能为空")
    private String content;

    @NotNull(message = "推送类型不能为空")
    private PopupPushTypeEnum pushType;

    @NotEmpty(message = "推送平台不能为空")
    private String[] pushPlatform;

    @NotNull(message = "推送开始时间不能为空")
    private Date pushStartTime;

    @NotNull(message = "推送结束时间不能为空")
    private Date pushEndTime;
}
