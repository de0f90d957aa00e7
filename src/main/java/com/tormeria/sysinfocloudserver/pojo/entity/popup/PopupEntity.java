/*
 * Row of popup: a page popup for one hospital and position, shown between a start and an end time
 * kept as strings, with optional redirect settings. Bean Validation annotations mark which fields
 * a request must supply. In the zero-padded yyyy-MM-dd HH:mm format, comparing two times as text
 * gives the same order as comparing them as times.
 */
package com.tormeria.sysinfocloudserver.pojo.entity.popup;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 页面弹窗表(时间为 "yyyy-MM-dd HH:mm" 字符串)
 */
@Data
@TableName("popup")
public class PopupEntity {

    /**
     * Database auto-increment id. It has no validation rule, so a create request may leave it out.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;

    /**
     * 弹窗类型
     */
    @NotNull(message = "popupType不能为空")
    private Integer popupType;

    /**
     * 弹窗名称
     */
    @NotBlank(message = "不能为空")
    private String popupName;

    /**
     * 医疗机构id
     */
    @NotBlank(message = "不能为空")
    private String hospitalId;

    /**
     * 医疗机构名称
     */
    @NotBlank(message = "不能为空")
    private String hospitalName;

    /**
     * 弹窗位置编码
     */
    @NotBlank(message = "不能为空")
    private String popupPositionCode;

    /**
     * 弹窗位置名称
     */
    @NotBlank(message = "不能为空")
    private String popupPositionName;

    /**
     * 弹窗开始时间
     */
    @NotBlank(message = "不能为空")
    private String popupStartTime;

    /**
     * 弹窗结束时间
     */
    @NotBlank(message = "不能为空")
    private String popupEndTime;

    /**
     * 弹窗点击是否进入跳转页面
     */
    private Integer isRedirect;

    /**
     * 跳转页面类型
     */
    private Integer redirectType;

    /**
     * 跳转页面appId
     */
    private String redirectAppId;

    /**
     * 跳转页面链接
     */
    private String redirectLink;

    /**
     * 弹窗内容
     */
    @NotBlank(message = "不能为空")
    private String popupContent;
}
