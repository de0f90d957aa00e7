/*
 * Manages business forms under /api/formService: create, update and delete, a paged query, and
 * lookups by id or by name within an organisation. Each handler forwards its argument to
 * FormServiceService and returns that service's BaseResponse unchanged. Success and error
 * reporting are therefore decided entirely by the service. No request body carries validation
 * annotations, and every response is produced as UTF-8 JSON.
 */
package com.tormeria.sysinfocloudserver.controller.form;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.service.form.FormServiceService;
import com.tormeria.sysinfocloudserver.vo.GetPageFormServiceReqVO;
import com.tormeria.sysinfocloudserver.vo.GetPageFormServiceRespVO;
import com.tormeria.sysinfocloudserver.vo.InsertFormServiceReqVO;
import com.tormeria.sysinfocloudserver.vo.UpdateFormServiceReqVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 业务表单
 */
@RestController
@RequestMapping("/api/formService")
@Api(tags = "业务表单api")
public class FormServiceController {

    @Autowired
    private FormServiceService formServiceService;

    @ApiOperation("新建业务表单")
    @RequestMapping(value = "/add_form_service",method = RequestMethod.POST,produces = "application/json;charset=UTF-8")
    public BaseResponse<String> addFormService(@RequestBody InsertFormServiceReqVO reqVO){
        return formServiceService.addFormService(reqVO);
    }

    @ApiOperation("修改业务表单")
    @RequestMapping(value = "/update_form_service",method = RequestMethod.POST,produces = "application/json;charset=UTF-8")
    public BaseResponse<String> updateFormService(@RequestBody UpdateFormServiceReqVO reqVO){
        return formServiceService.updateFormService(reqVO);
    }

    /**
     * Deletion is handled over GET with a required id.
     */
    @ApiOperation("删除业务表单")
    @RequestMapping(value = "/delete_form_service",method = RequestMethod.GET,produces = "application/json;charset=UTF-8")
    public BaseResponse<String> deleteFormService(@RequestParam("id") Long id){
        // A missing or non-numeric id is rejected by Spring during binding, so the service is
        // never handed a null id from this endpoint.
        return formServiceService.deleteFormService(id);
    }

    /**
     * Paging criteria arrive in the POST body. The same GetPageFormServiceRespVO type is also the
     * single-record result of both lookups below.
     */
    @ApiOperation("分页查询业务表单")
    @RequestMapping(value = "/get_page_form_service",method = RequestMethod.POST,produces = "application/json;charset=UTF-8")
    public BaseResponse<PageResult<GetPageFormServiceRespVO>> getPageFormService(@RequestBody GetPageFormServiceReqVO reqVO){
        return formServiceService.getPageFormService(reqVO);
    }

    @ApiOperation("id查询业务表单")
    @RequestMapping(value = "/get_form_service_entity",method = RequestMethod.GET,produces = "application/json;charset=UTF-8")
    public BaseResponse<GetPageFormServiceRespVO> getFormServiceEntity(@RequestParam("formServiceId") Long formServiceId){
        return formServiceService.getFormServiceEntity(formServiceId);
    }

    /**
     * Both parameters are bound by their Java names and are required. A name lookup therefore
     * always carries an organisation id, so the same form name can resolve differently per
     * organisation.
     */
    @ApiOperation("根据名称查询业务表单")
    @RequestMapping(value = "/getFormByName",method = RequestMethod.GET,produces = "application/json;charset=UTF-8")
    public BaseResponse<GetPageFormServiceRespVO> getFormByName(@RequestParam String formName,@RequestParam Long organId){
        return formServiceService.getFormByName(formName,organId);
    }
}
