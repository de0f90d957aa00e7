package com.tormeria.sysinfocloudserver.vo.popup;

import lombok.Data;

/**
 * 小程序查询当前弹窗
 */
@Data
public class PopupForAppletReqVo {

    /**
     * 医疗机构id
     */
    private String hospitalId;

    /**
     * 弹窗位置编码
     */
    private String popupPositionCode;
}
