/*
 * Query result for a popup: every PopupEntity field plus a popupStatus value, with
 * Lombok-generated accessors.
 */
package com.tormeria.sysinfocloudserver.vo.popup;

import com.tormeria.sysinfocloudserver.pojo.entity.popup.PopupEntity;
import lombok.Data;

@Data
public class PopupQueryResVo extends PopupEntity {

    /**
     * 弹窗状态
     */
    private Integer popupStatus;

}
