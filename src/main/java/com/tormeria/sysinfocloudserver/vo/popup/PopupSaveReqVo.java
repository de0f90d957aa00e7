/*
 * Request data for saving a popup. Bean Validation rejects a null popupType and a blank name,
 * hospital id and name, position code and name, start time, end time or content. The redirect
 * fields carry no constraints, so they may be absent. Lombok @Data generates the accessors.
 */
package com.tormeria.sysinfocloudserver.vo.popup;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import lombok.Data;

@Data
public class PopupSaveReqVo {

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
