/*
 * Maps the management endpoints under /manager/medical for medical-record templates, their tags
 * and tag usage records onto MedicalTemplateService. Most handlers validate the JSON body and
 * return the first field error message when validation fails. Otherwise they pass the body to the
 * service and return its BaseResponse unchanged. The update, both usage-record inserts and the
 * tag-record selection skip validation. The first usage-record insert is the only handler that
 * wraps a plain service result in a success response. Every endpoint is a POST declaring JSON
 * UTF-8 output, and the controller holds no state besides the injected service.
 */
package com.tormeria.sysinfocloudserver.controller.medical;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.vo.medical.AddMedicalTemplateReqVo;
import com.tormeria.sysinfocloudcommon.vo.medical.AddMedicalTemplateTags;
import com.tormeria.sysinfocloudcommon.vo.medical.GetMedicalTemplateReqVo;
import com.tormeria.sysinfocloudcommon.vo.medical.GetMedicalTemplateResVo;
import com.tormeria.sysinfocloudcommon.vo.medical.GetMedicalTemplateTagsReqVo;
import com.tormeria.sysinfocloudcommon.vo.medical.InsertMedicalTemplateTagsRecordReqVo;
import com.tormeria.sysinfocloudcommon.vo.medical.InsertTagsRecordVo;
import com.tormeria.sysinfocloudcommon.vo.medical.MedicalTemplateEntityVo;
import com.tormeria.sysinfocloudcommon.vo.medical.MedicalTemplateReqVo;
import com.tormeria.sysinfocloudcommon.vo.medical.MedicalTemplateTagsEntityVo;
import com.tormeria.sysinfocloudcommon.vo.medical.MedicalTemplateTagsReqVo;
import com.tormeria.sysinfocloudcommon.vo.medical.MedicalTemplateTagsVo;
import com.tormeria.sysinfocloudserver.service.medical.MedicalTemplateService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/manager/medical")
@Api(tags = "病例模版")
public class MedicalTemplateController{

    @Autowired
    private MedicalTemplateService medicalTemplateService;


    /**
     * @param addMedicalTemplateReqVo 病例入参
     * @return {@link BaseResponse<String>}
     * @description 添加病例
     **/
    @ApiOperation(value = "新增病例记录")
    @PostMapping(value = "/insertMedicalTemplate", produces = "application/json;charset=UTF-8")
    public BaseResponse<String> insertMedicalTemplate(@RequestBody @Validated AddMedicalTemplateReqVo addMedicalTemplateReqVo,
                                                      BindingResult bindingResult) {
        // bindingResult is filled only because it is the parameter right after the @Validated
        // body; moving or removing it would turn a validation failure into an exception instead of
        // this error response. Only the first field error's message is reported, so a body with
        // two bad fields yields one message.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return medicalTemplateService.insertMedicalTemplate(addMedicalTemplateReqVo);
    }

    /**
     * @param medicalTemplateReqVo  病例入参
     * @return {@link BaseResponse<String>}
     * @description 删除病例
     **/
    @ApiOperation(value = "删除病例记录")
    @PostMapping(value = "/deleteMedicalTemplate", produces = "application/json;charset=UTF-8")
    public BaseResponse<String> deleteMedicalTemplate(@RequestBody @Validated MedicalTemplateReqVo medicalTemplateReqVo,
                                                       BindingResult bindingResult) {
        // Delete and single lookup both bind MedicalTemplateReqVo, so a constraint added to that
        // type applies to both endpoints.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return medicalTemplateService.deleteMedicalTemplate(medicalTemplateReqVo);
    }

    /**
     * @param getMedicalTemplateReqVo  病例入参
     * @return {@link BaseResponse<List<GetMedicalTemplateResVo>>}
     * @description 查询病例列表
     **/
    @ApiOperation(value = "查找病例记录列表")
    @PostMapping(value = "/getMedicalTemplateList", produces = "application/json;charset=UTF-8")
    public BaseResponse<List<GetMedicalTemplateResVo>> getMedicalTemplateList(@RequestBody @Validated GetMedicalTemplateReqVo getMedicalTemplateReqVo,
                                                                              BindingResult bindingResult){
        // The list query runs only with a valid filter, and the list response is produced entirely
        // by the service, including its success or error status.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return medicalTemplateService.getMedicalTemplateList(getMedicalTemplateReqVo);
    }

    @ApiOperation(value = "更新病例记录")
    @PostMapping(value = "/updateMedicalTemplate", produces = "application/json;charset=UTF-8")
    public BaseResponse<String> updateMedicalTemplate(@RequestBody MedicalTemplateEntityVo medicalTemplateEntityVo) {
        return medicalTemplateService.updateMedicalTemplate(medicalTemplateEntityVo);
    }

    /**
     * @param medicalTemplateReqVo  病例入参
     * @return {@link BaseResponse<MedicalTemplateEntityVo>}
     * @description 查询病例
     **/
    @ApiOperation(value = "查找病例记录")
    @PostMapping(value = "/getMedicalTemplate", produces = "application/json;charset=UTF-8")
    public BaseResponse<MedicalTemplateEntityVo> getMedicalTemplate(@RequestBody @Validated MedicalTemplateReqVo medicalTemplateReqVo,
                                                                              BindingResult bindingResult){
        // Uses the same validated request type as deleteMedicalTemplate before asking the service
        // for the entity.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return medicalTemplateService.getMedicalTemplate(medicalTemplateReqVo);
    }


    /**
     * @param addMedicalTemplateTags 病例入参
     * @return {@link BaseResponse<String>}
     * @description 添加病例标签
     **/
    @ApiOperation(value = "新增病历标签")
    @PostMapping(value = "/insertMedicalTemplateTags", produces = "application/json;charset=UTF-8")
    public BaseResponse<String> insertMedicalTemplateTags(@RequestBody @Validated AddMedicalTemplateTags addMedicalTemplateTags,
                                                          BindingResult bindingResult) {
        // Tag creation and tag listing both bind AddMedicalTemplateTags, so its constraints also
        // govern the filter of the list query below.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return medicalTemplateService.insertMedicalTemplateTags(addMedicalTemplateTags);
    }

    /**
     * @param addMedicalTemplateTags 病例标签入参
     * @return {@link BaseResponse<List<MedicalTemplateTagsReqVo>>}
     * @description 查询病例标签
     **/
    @ApiOperation(value = "查找病历标签")
    @PostMapping(value = "/getMedicalTemplateTagsList", produces = "application/json;charset=UTF-8")
    public BaseResponse<List<MedicalTemplateTagsReqVo>> getMedicalTemplateTags(@RequestBody @Validated AddMedicalTemplateTags addMedicalTemplateTags,
                                                                               BindingResult bindingResult) {
        // The mapped path ends in List while the method name does not; clients call the path, so
        // renaming the method leaves the API unchanged.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return medicalTemplateService.getMedicalTemplateTags(addMedicalTemplateTags);
    }


    /**
     * @param getMedicalTemplateTagsReqVo 病例标签入参
     * @return {@link BaseResponse<String>}
     * @description 删除病例标签
     **/
    @ApiOperation(value = "删除病历标签")
    @PostMapping(value = "/deleteMedicalTemplateTags", produces = "application/json;charset=UTF-8")
    public BaseResponse<String> deleteMedicalTemplateTags(@RequestBody @Validated GetMedicalTemplateTagsReqVo getMedicalTemplateTagsReqVo,
                                                                               BindingResult bindingResult) {
        // Tag deletion binds GetMedicalTemplateTagsReqVo, a different body type from tag creation
        // and listing, so it has its own constraints.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return medicalTemplateService.deleteMedicalTemplateTags(getMedicalTemplateTagsReqVo);
    }

    /**
     * @param insertMedicalTemplateTagsRecordReqVo 病例入参 新增病例标签使用记录
     * @return {@link BaseResponse<String>}
     **/
    @ApiOperation(value = "新增病例标签的使用记录")
    @PostMapping(value = "/insertMedicalTemplateRecordTags", produces =
            "application/json;charset=UTF-8")
    public BaseResponse<String> insertMedicalTemplateRecordTags(@RequestBody
                                                                InsertMedicalTemplateTagsRecordReqVo insertMedicalTemplateTagsRecordReqVo){
        // Unlike its neighbours, this handler wraps the service's return value in a success
        // response, so from this layer a failure can surface only as an exception; the body is not
        // validated.
        return BaseResponse.success(medicalTemplateService.insertMedicalTemplateRecordTags(insertMedicalTemplateTagsRecordReqVo));
    }


    /**
     * @param medicalTemplateTagsVo 查询管理端病例标签入参
     * @return {@link BaseResponse<MedicalTemplateTagsEntityVo>}
     * @description 查询管理端病例标签
     **/
    @ApiOperation(value = "查询管理端病例标签")
    @PostMapping(value = "/selectMedicalTemplateRecordTags", produces =
            "application/json;charset=UTF-8")
    public BaseResponse<MedicalTemplateTagsEntityVo> selectMedicalTemplateRecordTags(@RequestBody
                                                                                     MedicalTemplateTagsVo medicalTemplateTagsVo){
        // Returns the service's BaseResponse as is, and the request body is not validated first.
        return medicalTemplateService.selectMedicalTemplateRecordTags(medicalTemplateTagsVo);
    }

    /**
     * @param insertTagsRecordVo 入参 下单时新增病历标签使用记录
     * @return {@link BaseResponse<String>}
     **/
    @ApiOperation(value = "下单时新增病历标签使用记录")
    @PostMapping(value = "/insertTagsRecord", produces =
            "application/json;charset=UTF-8")
    public BaseResponse<String> insertTagsRecord(@RequestBody
                                                                InsertTagsRecordVo insertTagsRecordVo){
        // Usage records created at order time go through a separate service method from
        // insertMedicalTemplateRecordTags, taking InsertTagsRecordVo, and this body is not
        // validated either.
        return medicalTemplateService.insertTagsRecord(insertTagsRecordVo);
    }

}
