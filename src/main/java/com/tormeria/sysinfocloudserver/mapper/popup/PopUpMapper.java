/*
 * MyBatis mapper for popup records that inherits the generic MyBatis-Plus CRUD methods for
 * PopupEntity and adds popup queries for the PC side and the applet side. The methods without
 * @Param hand one request object to their mapping statement, which reads its properties directly.
 */
package com.tormeria.sysinfocloudserver.mapper.popup;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.sysinfocloudserver.pojo.entity.popup.PopupEntity;
import com.tormeria.sysinfocloudserver.vo.popup.PopupForAppletReqVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupQueryReqVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupQueryResVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupSaveReqVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PopUpMapper extends BaseMapper<PopupEntity> {

    //————PC————————————————————————————————————————————————————————————————————————————
    // 获取弹窗列表
    List<PopupQueryResVo> getListPopup(PopupQueryReqVo popupDto);

    /**
     * Returns every stored popup that matches the save request rather than a boolean, so callers
     * must treat a non-empty list as meaning a popup already exists.
     */
    List<PopupEntity>  isExist(PopupSaveReqVo vo);

    // 小程序————————————————————————————————————————————————————————————————————————————
    PopupEntity getForApplet(PopupForAppletReqVo vo);

    /**
     * Both arguments are named so the statement can bind them as id and popupEndTime, and the end
     * time goes in as a String.
     */
    void stopPopup(@Param("id") Integer id, @Param("popupEndTime") String popupEndTime);

}
