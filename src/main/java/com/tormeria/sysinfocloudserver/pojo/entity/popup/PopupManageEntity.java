/*
 * Row of popup_manage: an app popup with title, content, push type, comma-joined target platforms,
 * push window and status. The request constructor turns a PopupAddReqVo into a new row, and the
 * no-args constructor serves frameworks that build rows from the database.
 */
package com.tormeria.sysinfocloudserver.pojo.entity.popup;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.tormeria.sysinfocloudserver.enums.PopupPushTypeEnum;
import com.tormeria.sysinfocloudserver.enums.PopupStatusEnum;
import com.tormeria.sysinfocloudserver.vo.popup.PopupAddReqVo;

import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;

/**
 * app推送弹窗表
 */
@Data
@NoArgsConstructor
@TableName("popup_manage")
public class PopupManageEntity {

    /**
     * Database auto-increment. BeanUtils copies an id from the request only if PopupAddReqVo has a
     * matching readable property of an assignable type.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;

    /**
     * 弹窗标题
     */
    private String title;

    /**
     * 弹窗内容
     */
    private String content;

    /**
     * 推送类型
     */
    private PopupPushTypeEnum pushType;

    /**
     * 推送平台,逗号隔开
     */
    private String pushPlatform;

    /**
     * 推送开始时间
     */
    private Date pushStartTime;

    /**
     * 推送结束时间
     */
    private Date pushEndTime;

    /**
     * 弹窗状态 PopupStatusEnum
     */
    private Integer status;

    /**
     * 创建时间(库默认值)
     */
    private Date createTime;

    /**
     * 新建弹窗: 平台数组转逗号字符串, 状态按开始时间定为未开始或进行中
     */
    public PopupManageEntity(PopupAddReqVo vo) {
        // Spring copies every same-named property whose types are assignable. pushPlatform and
        // status are then set explicitly below, overriding anything copied for them.
        BeanUtils.copyProperties(vo, this);
        // Joins the platform values with commas; for example, the values ios and android become
        // "ios,android". A null input gives null.
        this.pushPlatform = StringUtils.join(vo.getPushPlatform(), ",");
        // pushStartTime must be set, or after() throws NullPointerException. A start later than
        // now gives 1 (not started); a start now or earlier gives 2 (running). Only these two
        // values are assigned here, even when the end time has already passed.
        this.status = vo.getPushStartTime().after(new Date())
                ? PopupStatusEnum.NOT_STARTED.getValue() : PopupStatusEnum.NORMAL.getValue();
    }
}
