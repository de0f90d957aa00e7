/*
 * Serves popup management under /api/popup, delegating each request to PopupManageService and
 * returning its BaseResponse as is. Early finishing is expressed as a status change to
 * PopupStatusEnum.FINISH for one id. The paged list reads page number and size out of the request
 * body before calling the service. The push endpoint returns the popups for a platform string,
 * grouped in a map keyed by PopupPushTypeEnum.
 */
package com.tormeria.sysinfocloudserver.controller.popup;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.enums.PopupPushTypeEnum;
import com.tormeria.sysinfocloudserver.enums.PopupStatusEnum;
import com.tormeria.sysinfocloudserver.service.popup.PopupManageService;
import com.tormeria.sysinfocloudserver.vo.popup.PopupAddReqVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupAppRespVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupPageListReqVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupRespVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupUpdateReqVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "弹窗管理API")
@RestController
@RequestMapping(value = "/api/popup", produces = "application/json;charset=UTF-8")
public class PopupManageController {

    @Autowired
    private PopupManageService popupManageService;

    /**
     * 新建弹窗信息
     */
    @PostMapping(value = "/insert")
    @ApiOperation("新建弹窗")
    public BaseResponse<Object> insert(@RequestBody @Valid PopupAddReqVo addReqVo) {
        // Only this endpoint validates its body with @Valid; update and pageList bind their bodies
        // without bean validation.
        return popupManageService.insert(addReqVo);
    }

    /**
     * 根据id提前终止弹窗
     */
    @GetMapping(value = {"/finishEarly"})
    @ApiOperation("提前终止弹窗")
    public BaseResponse<PopupRespVo> finishEarly(@RequestParam Integer id) {
        // The generic updateStatus is reused with FINISH fixed, so this endpoint can only move a
        // popup to the finished status.
        return popupManageService.updateStatus(PopupStatusEnum.FINISH, id);
    }

    /**
     * 更新弹窗
     */
    @PostMapping(value = {"/update"})
    @ApiOperation("更新弹窗")
    public BaseResponse<PopupRespVo> update(@RequestBody PopupUpdateReqVo reqVo) {
        // No @Valid here, so the body is passed to the service without bean validation.
        return popupManageService.update(reqVo);
    }

    @GetMapping(value = {"/findOne"})
    public BaseResponse<PopupRespVo> findOne(@RequestParam Integer id) {
        // id is required; a request without it fails with a 400 before the service runs.
        return popupManageService.findOne(id);
    }

    /**
     * 条件分页查询弹窗
     */
    @PostMapping(value = "/pageList")
    @ApiOperation("条件分页查询弹窗")
    public BaseResponse<Map<String, Object>> pageList(@RequestBody PopupPageListReqVo reqVo) {
        // Page number and size travel inside the same body and are passed as separate arguments;
        // if the body leaves them unset, the service receives nulls.
        return popupManageService.pageList(reqVo, reqVo.getPageNumber(), reqVo.getPageSize());
    }

    /**
     * 当前需要推送的弹窗
     */
    @ResponseBody
    @GetMapping(value = "/pushtoapp")
    @ApiOperation("当前需要推送的弹窗")
    public BaseResponse<Map<PopupPushTypeEnum, List<PopupAppRespVo>>> pushToApp(
            @RequestParam String pushPlatform) {
        // pushPlatform is a required query parameter, so omitting it gives a 400 before the
        // service is reached.
        return popupManageService.pushToApp(pushPlatform);
    }
}
