/*
 * Adds status and creation time to the app popup fields. Because of callSuper, equals and hashCode
 * also compare the parent's fields.
 */
package com.tormeria.sysinfocloudserver.vo.popup;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 弹窗详情: app弹窗字段加状态和创建时间
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PopupRespVo extends PopupAppRespVo {

    private Integer status;

    private Date createTime;
}
