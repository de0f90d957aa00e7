package com.tormeria.sysinfocloudserver.service.popup;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.enums.PopupPushTypeEnum;
import com.tormeria.sysinfocloudserver.enums.PopupStatusEnum;
import com.tormeria.sysinfocloudserver.vo.popup.PopupAddReqVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupAppRespVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupPageListReqVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupRespVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupUpdateReqVo;

import java.util.List;
import java.util.Map;

/**
 * Popup management operations, each wrapped in a BaseResponse. pushToApp groups the popups for one
 * platform by PopupPushTypeEnum, and pageList returns its page as a String-keyed map rather than a
 * typed page object.
 */
public interface PopupManageService {
    /**
     * 弹窗添加
     *
     * @param popupAddReqVo 弹窗前端传参
     */
    BaseResponse<Object> insert(PopupAddReqVo popupAddReqVo);

    /**
     * 弹窗启动和停止的实现
     *
     * @param status 弹窗状态:启用或禁用
     * @param id     主键
     */
    BaseResponse<PopupRespVo> updateStatus(PopupStatusEnum status, Integer id);

    /**
     * 弹窗修改的实现方法
     *
     * @param popupUpdateReqVo 弹窗前端传参
     */
    BaseResponse<PopupRespVo> update(PopupUpdateReqVo popupUpdateReqVo);

    /**
     * 弹窗内部查询的实现方法
     *
     * @param id 主键
     */
    BaseResponse<PopupRespVo> findOne(Integer id);

    /**
     * 弹窗分页查询的实现方法
     *
     * @param pageReqVo 弹窗前端传参
     * @param pageNum   页码
     * @param pageSize  每页记录数
     */
    BaseResponse<Map<String, Object>> pageList(
            PopupPageListReqVo pageReqVo,
            Integer pageNum,
            Integer pageSize
    );

    /**
     * 推送弹窗到app的实现方法
     *
     * @param platform 平台
     */
    BaseResponse<Map<PopupPushTypeEnum, List<PopupAppRespVo>>> pushToApp(String platform);

}
