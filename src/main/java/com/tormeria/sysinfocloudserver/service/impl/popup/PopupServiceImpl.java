/*
 * Stores popups per hospital and page position through PopUpMapper. A save or edit is refused when
 * the mapper's isExist query reports another popup in a conflicting time slot. Edits reuse that
 * query by copying the entity into a save request. Stopping a popup writes the current minute as
 * its end time. List queries widen date-only bounds to whole days and are paged with PageHelper.
 */
package com.tormeria.sysinfocloudserver.service.impl.popup;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.mapper.popup.PopUpMapper;
import com.tormeria.sysinfocloudserver.pojo.entity.popup.PopupEntity;
import com.tormeria.sysinfocloudserver.service.popup.PopupService;
import com.tormeria.sysinfocloudserver.utils.DateUtils;
import com.tormeria.sysinfocloudserver.vo.popup.PopupForAppletReqVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupQueryReqVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupQueryResVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupSaveReqVo;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PopupServiceImpl implements PopupService {
    private static final Logger log = LoggerFactory.getLogger(PopupServiceImpl.class);
    @Autowired
    private PopUpMapper popUpMapper;

    /**
     *保存弹窗信息
     * @param popupSaveReqVo
     * @return
     */
    @Override
    public BaseResponse savePopup(PopupSaveReqVo popupSaveReqVo) {
        PopupEntity popupEntity = new PopupEntity();
        List<PopupEntity> overlappingPopups = isExist(popupSaveReqVo);
        if (overlappingPopups.size()>0){
            // Any overlap at all refuses a new popup, and the message names the hospital and the
            // page position.
            return BaseResponse.error(popupSaveReqVo.getHospitalName()+ popupSaveReqVo.getPopupPositionName()+"页面，该时段已存在弹窗");
        }
        BeanUtils.copyProperties(popupSaveReqVo,popupEntity);

        popUpMapper.insert(popupEntity);
        return BaseResponse.success();
    }

    @Override
    public BaseResponse updatePopup(PopupEntity popupEntity) {
        PopupSaveReqVo popupSaveReqVo = new PopupSaveReqVo();
        // The entity is copied into the save-request type so that the same isExist query runs for
        // edits.
        BeanUtils.copyProperties(popupEntity,popupSaveReqVo);
        List<PopupEntity> overlappingPopups = isExist(popupSaveReqVo);
        // More than one overlap is always refused. Exactly one is allowed only when it is this
        // popup: editing id 5 with the match [5] passes, while [8] is refused.
        if (overlappingPopups.size()>1){
            return BaseResponse.error(popupSaveReqVo.getHospitalName()+ popupSaveReqVo.getPopupPositionName()+"页面，该时段已存在弹窗");
        }
        if (!overlappingPopups.isEmpty() && !popupEntity.getId().equals(overlappingPopups.get(0).getId())){
            return BaseResponse.error(popupSaveReqVo.getHospitalName()+ popupSaveReqVo.getPopupPositionName()+"页面，该时段已存在弹窗");
        }
        popUpMapper.updateById(popupEntity);
        return BaseResponse.success();
    }

    @Override
    public BaseResponse stopPopup(Integer id) {
        // The popup is ended by setting its end time to the current minute, in the "yyyy-MM-dd
        // HH:mm" form.
        String popupEndTime = DateUtils.getStrByTimestampAndFormart(new Date(),"yyyy-MM-dd HH:mm");
        popUpMapper.stopPopup(id,popupEndTime);
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<PageInfo<PopupQueryResVo>> getListPopup(PopupQueryReqVo popupQueryReqVo) {
        log.info("popupQueryReqVo{}", JSON.toJSONString(popupQueryReqVo));
        String startTime = popupQueryReqVo.getStartTime();
        String endTime = popupQueryReqVo.getEndTime();
        // Date-only bounds are widened to cover whole days by appending " 00:00" to the start and
        // " 23:59" to the end, which matches the minute-level format used for end times.
        if (StringUtils.isNotBlank(startTime)){
            popupQueryReqVo.setStartTime(startTime+" 00:00");
        }
        if (StringUtils.isNotBlank(endTime)){
            popupQueryReqVo.setEndTime(endTime+" 23:59");
        }
        // PageHelper pages only the next mapper query, so startPage must stay directly before
        // getListPopup.
        PageHelper.startPage(popupQueryReqVo.getInitPage(),popupQueryReqVo.getPageSize());
        List<PopupQueryResVo> list = popUpMapper.getListPopup(popupQueryReqVo);
        return  BaseResponse.success(new PageInfo<>(list));
    }

    @Override
    public BaseResponse<PopupEntity> getById(Integer id) {
        return BaseResponse.success(popUpMapper.selectById(id));
    }

    @Override
    public BaseResponse<PopupEntity> getForApplet(PopupForAppletReqVo popupForAppletReqVo) {
        return BaseResponse.success(popUpMapper.getForApplet(popupForAppletReqVo));
    }

    private List<PopupEntity> isExist(PopupSaveReqVo popupSaveReqVo) {

        return popUpMapper.isExist(popupSaveReqVo);
    }
}
