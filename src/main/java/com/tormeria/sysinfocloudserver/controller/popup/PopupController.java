/*
 * Exposes popup operations under /popup as HTTP endpoints, each of which hands its input straight
 * to PopupService and returns that service's BaseResponse unchanged. The list, save and update
 * bodies are bean-validated through @Valid before the service runs, so constraint failures never
 * reach it. Stop and single lookup take a required id query parameter. The controller keeps no
 * state beyond the injected service.
 */
package com.tormeria.sysinfocloudserver.controller.popup;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.pojo.entity.popup.PopupEntity;
import com.tormeria.sysinfocloudserver.service.popup.PopupService;
import com.tormeria.sysinfocloudserver.vo.popup.PopupForAppletReqVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupQueryReqVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupQueryResVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupSaveReqVo;
import com.github.pagehelper.PageInfo;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/popup")
public class PopupController {

    /**
     * Field-injected by Spring, so it is only set when the controller is created by the container.
     */
    @Autowired
    private PopupService popupService;

    /**
     * @Description :查询弹窗列表
     * @Param : PopupQueryReqVo
     * @Return : BaseResponse<PageInfo<PopupQueryResVo>>
     */
    @RequestMapping(value = "/getPopupList",method = RequestMethod.POST)
    public BaseResponse<PageInfo<PopupQueryResVo>>getPopupList(@Valid @RequestBody PopupQueryReqVo popupQueryReqVo){
        // Paging is done in the service, which builds the PageInfo; the controller adds no paging
        // logic.
        return popupService.getListPopup(popupQueryReqVo);
    }
    /**
     * @Description :新建弹窗
     * @Param : PopupSaveReqVo
     * @Return : BaseResponse
     */
    @RequestMapping(value = "/savePopup",method = RequestMethod.POST)
    public BaseResponse savePopup(@Valid @RequestBody PopupSaveReqVo popupSaveReqVo){
        // Creation uses a dedicated request VO, so only the fields that PopupSaveReqVo declares
        // can be bound from the body.
        return popupService.savePopup(popupSaveReqVo);
    }

    /**
     * @Description :更新弹窗
     * @Param : PopupEntity
     * @Return : BaseResponse
     */
    @RequestMapping(value = "/updatePopup",method = RequestMethod.POST)
    public BaseResponse updatePopup(@Valid @RequestBody PopupEntity popupEntity){
        // Unlike savePopup, the body here binds directly onto PopupEntity, and @Valid applies
        // whatever constraints that entity declares.
        return popupService.updatePopup(popupEntity);
    }
    /**
     * @Description :停止弹窗
     * @Param : Integer
     * @Return : BaseResponse
     */
    @RequestMapping(value ="/stopPopup",method = RequestMethod.GET)
    public BaseResponse stopPopup(@RequestParam("id") Integer id){
        // The id is required, so a request without it is rejected by Spring with a 400 before the
        // service is called.
        return popupService.stopPopup(id);
    }

    /**
     * @Description : 通过ID查询
     * @Param : Integer
     * @Return : BaseResponse<PopupEntity>
     */
    @RequestMapping(value ="/getById",method = RequestMethod.GET)
    public BaseResponse<PopupEntity> getById(@RequestParam("id") Integer id){
        // The result type is the entity itself, not a response VO.
        return popupService.getById(id);
    }

    /**
     * @Description : 小程序调接口使用
     * @Param : PopupForAppletReqVo
     * @Return : BaseResponse<PopupEntity>
     */
    @ResponseBody
    @RequestMapping(value = "/getForApplet",method = RequestMethod.POST)
    public BaseResponse<PopupEntity> getForApplet(@RequestBody PopupForAppletReqVo popupForAppletReqVo){
        // This endpoint has no @Valid, so the body reaches the service without bean validation.
        return popupService.getForApplet(popupForAppletReqVo);
    }
}
