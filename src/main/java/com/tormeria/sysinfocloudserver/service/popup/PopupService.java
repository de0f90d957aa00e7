package com.tormeria.sysinfocloudserver.service.popup;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.pojo.entity.popup.PopupEntity;
import com.tormeria.sysinfocloudserver.vo.popup.PopupForAppletReqVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupQueryReqVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupQueryResVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupSaveReqVo;
import com.github.pagehelper.PageInfo;

/**
 * @Description 弹窗管理接口
 **/
public interface PopupService {


    /**
     * 弹窗保存
     *
     * @param popupSaveReqVo
     */
    BaseResponse savePopup(PopupSaveReqVo popupSaveReqVo);


    /**
     * 弹窗修改
     *
     * @param popupEntity
     */
    BaseResponse updatePopup(PopupEntity popupEntity);


    /**
     * 弹窗停止
     *
     * @param id
     */
    BaseResponse stopPopup(Integer id);


    /**
     * 弹窗查询列表
     *
     * @param popupQueryReqVo
     */
    BaseResponse<PageInfo<PopupQueryResVo>> getListPopup(PopupQueryReqVo popupQueryReqVo);


    /**
     * 弹窗查询单条信息
     *
     * @param id
     */
    BaseResponse<PopupEntity> getById(Integer id);


    /**
     * 弹窗查询 小程序端
     *
     * @param popupForAppletReqVo
     */
    BaseResponse<PopupEntity> getForApplet(PopupForAppletReqVo popupForAppletReqVo);


}
