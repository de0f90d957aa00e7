/*
 * Exposes form-type management over HTTP under /api/formType: three POST endpoints take a JSON
 * body that Spring validates into the bound BindingResult, and one GET endpoint lists types for an
 * application. Each POST handler checks the validation result first, then calls FormTypeService. A
 * FormTypeException becomes an error BaseResponse carrying the exception message, while any other
 * exception propagates. Successful calls wrap the service result, or nothing, in
 * BaseResponse.success.
 */
package com.tormeria.sysinfocloudserver.controller.form;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.exception.FormTypeException;
import com.tormeria.sysinfocloudserver.service.form.FormTypeService;
import com.tormeria.sysinfocloudserver.vo.AddFormTypeReqVo;
import com.tormeria.sysinfocloudserver.vo.DeleteFormTypeReqVo;
import com.tormeria.sysinfocloudserver.vo.GetFormTypeListResVo;
import com.tormeria.sysinfocloudserver.vo.UpdateFormTypeNameReqVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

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
 * @description 表单类型Controller
 */
@RequestMapping(value = "/api/formType")
@Api(tags = "表单类型api")
@RestController
public class FormTypeController {

    private static final Logger log = LoggerFactory.getLogger(FormTypeController.class);

    /**
     * Injected by Spring field injection; all four endpoints route through this single service.
     */
    @Autowired
    private FormTypeService formTypeService;

    @ApiOperation("增加表单类型")
    @RequestMapping(value = "/addFormType", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    public BaseResponse<Long> addFormType(@RequestBody @Validated AddFormTypeReqVo addFormTypeReqVo, BindingResult bindingResult) {
        // Because a BindingResult parameter follows the @Validated body, Spring hands validation
        // failures to the method instead of throwing, so this check must run before the service
        // call; only the first field error's default message is reported to the client.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }

        Long formTypeId = null;

        try {
            formTypeId = formTypeService.addFormType(addFormTypeReqVo);
        } catch (FormTypeException e) {
            // Any FormTypeException from addFormType lands here: it is logged and its message
            // becomes the error text, so the client sees the service's own wording.
            log.error("增加表单类型已存在: " + e.getMessage());
            return BaseResponse.error(e.getMessage());
        }

        // Reached only when the service returned normally, so formTypeId holds the service's value
        // rather than its initial null.
        return BaseResponse.success(formTypeId);
    }

    @ApiOperation("删除表单类型")
    @RequestMapping(value = "/deleteFormType", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    public BaseResponse deleteFormType(@RequestBody @Validated DeleteFormTypeReqVo deleteFormTypeReqVo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }

        try {
            formTypeService.deleteFormType(deleteFormTypeReqVo);
        } catch (FormTypeException e) {
            // Same pattern as addFormType: only FormTypeException is turned into an error
            // response, and other runtime failures propagate out of the controller.
            log.error("表单类型不存在或已删除: " + e.getMessage());
            return BaseResponse.error(e.getMessage());
        }

        return BaseResponse.success();
    }

    @ApiOperation("表单类型名称修改")
    @RequestMapping(value = "/updateFormById", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    public BaseResponse updateFormTypeNameById(@RequestBody @Validated UpdateFormTypeNameReqVo updateFormTypeNameReqVo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }

        try {
            formTypeService.updateFormTypeNameById(updateFormTypeNameReqVo);
        } catch (FormTypeException e) {
            log.error("表单名称已存在,无法修改: " + e.getMessage());
            return BaseResponse.error(e.getMessage());
        }

        return BaseResponse.success();
    }

    @ApiOperation("查询表单类型列表")
    @RequestMapping(value = "/getFormTypeList", method = RequestMethod.GET)
    public BaseResponse<List<GetFormTypeListResVo>> GetFormTypeList(@RequestParam("appCode") String appCode,
                                                                    @RequestParam(required = false, value = "searchParam", defaultValue = "") String searchParam){
        // searchParam defaults to an empty string when omitted, so the service receives a non-null
        // value; appCode is required, and a request lacking it is rejected by Spring before this
        // line runs.
        return BaseResponse.success(formTypeService.GetFormTypeList(appCode, searchParam));
    }
}
