/*
 * Serves form-definition endpoints under /api/form: a patient-side list, plus a paged management
 * list, detail, status change, batch delete, create and edit. The service returns plain values,
 * and this class wraps them in BaseResponse.success itself. Every endpoint except the patient list
 * and the detail lookup validates its input and takes a BindingResult. As a result, constraint
 * failures do not throw but become BaseResponse.error with one field message. Only addForm catches
 * FormException. editFormById declares it, so an edit failure propagates out of the controller.
 */
package com.tormeria.sysinfocloudserver.controller.form;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.vo.form.FindFormInfoDetailResVo;
import com.tormeria.sysinfocloudserver.exception.FormException;
import com.tormeria.sysinfocloudserver.service.form.FormInfoService;
import com.tormeria.sysinfocloudserver.vo.EditFormReqVo;
import com.tormeria.sysinfocloudserver.vo.FormIdVo;
import com.tormeria.sysinfocloudserver.vo.GetPageMgrFormListReqVo;
import com.tormeria.sysinfocloudserver.vo.GetPageMgrFormListResVo;
import com.tormeria.sysinfocloudserver.vo.GetPatientFormListResVo;
import com.tormeria.sysinfocloudserver.vo.IncreaseFormReqVo;
import com.tormeria.sysinfocloudserver.vo.UpdateFormStatusReqVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 表单api
 */
@RestController
@RequestMapping("/api/form")
@Api(tags = "表单api")
public class FormInfoController {

    /**
     * Used only in addForm, to record form-creation failures.
     */
    private static final Logger log = LoggerFactory.getLogger(FormInfoController.class);
    @Autowired
    private FormInfoService formInfoService;

    /**
     * 查询患者表单列表
     * @param appCode
     * @return
     */
    @ApiOperation("查询患者表单列表")
    @RequestMapping(value = "/findPatientFormList",method = RequestMethod.GET,produces = "application/json;charset=UTF-8")
    public BaseResponse<List<GetPatientFormListResVo>> findPatientFormList(@Valid  @RequestParam("appCode") String appCode,
                                                                           @RequestParam(required = false, value = "formTypeName", defaultValue = "") String formTypeName,
                                                                           @RequestParam(required = false, value = "formName", defaultValue = "") String formName){
        // appCode is a required query parameter. formTypeName and formName default to empty
        // strings when omitted, and the list the service returns is wrapped in a success response.
        return BaseResponse.success(formInfoService.getPatientFormList(appCode,formTypeName,formName));
    }

    /**
     * 查询管理端表单列表
     * @param getPageMgrFormListReqVo
     * @return
     */
    @ApiOperation("查询管理端表单列表")
    @RequestMapping(value = "/getPageMgrFormList",method = RequestMethod.GET)
    public BaseResponse<PageResult<GetPageMgrFormListResVo>> getPageMgrFormList(@Valid GetPageMgrFormListReqVo getPageMgrFormListReqVo, BindingResult bindingResult){
        // The request object is bound from GET query parameters rather than a body. Because
        // BindingResult is declared, validation failures land here instead of raising an
        // exception.
        if (bindingResult.hasErrors()) {
            // Only the first field error's default message is returned. For example, two failing
            // fields still yield a single message.
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return BaseResponse.success(formInfoService.getPageMgrFormList(getPageMgrFormListReqVo));
    }

    /**
     * 查询表单详情
     * @param id
     * @return
     */
    @ApiOperation("查询表单详情")
    @RequestMapping(value = "/findFormInfoDetail",method = RequestMethod.GET,produces = "application/json;charset=UTF-8")
    public BaseResponse<FindFormInfoDetailResVo> findFormInfoDetail(@RequestParam("id") Long id ){
        // Whatever the service returns for this id is passed to BaseResponse.success as the data.
        // A missing id fails binding earlier.
        return BaseResponse.success(formInfoService.findFormInfoDetail(id));
    }

    /**
     * 表单状态修改
     * @param updateFormStatusReqVo
     * @return
     */
    @ApiOperation("表单状态修改")
    @RequestMapping(value = "/updateFormById",method = RequestMethod.POST,produces = "application/json;charset=UTF-8")
    public BaseResponse updateFormById(@RequestBody @Validated UpdateFormStatusReqVo updateFormStatusReqVo, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The service returns nothing, so reaching the next line is the success signal, and any
        // exception thrown by the service leaves this method.
        formInfoService.updateFormById(updateFormStatusReqVo);
        return BaseResponse.success();
    }

    /**
     * 批量删表单
     * @param formIdVo
     * @return
     */
    @ApiOperation("批量删除表单")
    @RequestMapping(value = "/deleteFormById",method = RequestMethod.POST,produces = "application/json;charset=UTF-8")
    public BaseResponse deleteFormById(@RequestBody @Validated FormIdVo formIdVo,BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // FormIdVo carries the set of ids, and a single service call handles the whole batch.
        formInfoService.deleteFormById(formIdVo);
        return BaseResponse.success();
    }

    /**
     * 创建表单
     * @param increaseFormReqVo
     * @return
     */
    @ApiOperation("创建表单")
    @RequestMapping(value = "/addForm",method = RequestMethod.POST,produces = "application/json;charset=UTF-8")
    public BaseResponse<Long> addForm(@RequestBody @Validated IncreaseFormReqVo increaseFormReqVo,BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Initialised to null so that it is definitely assigned for the return after the try
        // block. On FormException the method returns early and never reads it.
        Long formId= null;
        try {
            formId = formInfoService.addForm(increaseFormReqVo);
        } catch (FormException e) {
            // Only the exception message is logged, without the throwable, and that same message
            // is sent back to the caller as the error text.
            log.error("创建表单失败: " + e.getMessage());
            return BaseResponse.error(e.getMessage());
        }
        return BaseResponse.success(formId);
    }

    /**
     * 编辑表单
     * @param editFormReqVo
     * @return
     * @throws FormException
     */
    @ApiOperation("编辑表单")
    @RequestMapping(value = "/editFormById",method = RequestMethod.POST,produces = "application/json;charset=UTF-8")
    public BaseResponse<String> editFormById(@RequestBody @Validated EditFormReqVo editFormReqVo, BindingResult bindingResult) throws FormException {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The string returned by the service becomes the data of the success response.
        return BaseResponse.success(formInfoService.editFormById(editFormReqVo));
    }
}
