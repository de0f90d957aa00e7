/*
 * Handles user-filled form content under /api/formContent, with two creation endpoints and one
 * paged query. Each endpoint returns the FormContentService response unchanged. The two creation
 * paths share one Swagger label but bind different payload types, so clients choose the endpoint
 * by the shape of the JSON they send. No body here is validated before it reaches the service.
 */
package com.tormeria.sysinfocloudserver.controller.form;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.service.form.FormContentService;
import com.tormeria.sysinfocloudserver.vo.FormContentVO;
import com.tormeria.sysinfocloudserver.vo.GetPageFormContentReqVO;
import com.tormeria.sysinfocloudserver.vo.GetPageFormContentRespVO;
import com.tormeria.sysinfocloudserver.vo.InsertFormContentReqVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/formContent")
@Api(tags = "用户填写表单api")
public class FormContentController {

    @Autowired
    private FormContentService formContentService;

    @ApiOperation("创建表单")
    @RequestMapping(value = "/add_form_content",method = RequestMethod.POST,produces = "application/json;charset=UTF-8")
    public BaseResponse<String> addFormContent(@RequestBody InsertFormContentReqVO reqVO){
        return formContentService.addFormContent(reqVO);
    }

    /**
     * Carries the same operation label as addFormContent but binds FormContentVO and calls a
     * separate service method, insertFormContent.
     */
    @ApiOperation("创建表单")
    @RequestMapping(value = "/insert_form_content",method = RequestMethod.POST,produces = "application/json;charset=UTF-8")
    public BaseResponse<String> insertFormContent(@RequestBody FormContentVO reqVO){
        return formContentService.insertFormContent(reqVO);
    }

    /**
     * The path has no leading slash, and Spring resolves it to
     * /api/formContent/get_page_form_content. The service builds the PageResult and wraps it in
     * BaseResponse.
     */
    @ApiOperation("查询表单分页列表")
    @PostMapping(value = "get_page_form_content",produces = "application/json;charset=UTF-8")
    public  BaseResponse<PageResult<GetPageFormContentRespVO>> getPageFormContentList(@RequestBody GetPageFormContentReqVO reqVO){
        return formContentService.getPageFormContentList(reqVO);
    }

}
