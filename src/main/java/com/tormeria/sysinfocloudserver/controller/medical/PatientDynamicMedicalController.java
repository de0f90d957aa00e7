/*
 * Serves the patient-side medical-record endpoints under /patientDynamicMedical, all delegated to
 * PatientDynamicMedicalService. They cover create, update, delete, several list and lookup
 * queries, template and tag lookups, and a data migration call. Every handler builds the success
 * response itself from the service's plain return value, so apart from validation errors each
 * response is a success unless the service throws. Validated handlers check the bound body first
 * and return the first field error message. The fill-history, card, lookup-by-id, lookup-by-visit
 * and migration endpoints accept their bodies without validation. The controller has no state
 * besides the injected service.
 */
package com.tormeria.sysinfocloudserver.controller.medical;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.vo.medical.GetMedicalTagsReqVo;
import com.tormeria.sysinfocloudcommon.vo.medical.GetMedicalTagsResVo;
import com.tormeria.sysinfocloudcommon.vo.medical.GetPatientDynamicMedicalListReqVo;
import com.tormeria.sysinfocloudcommon.vo.medical.GetPatientDynamicMedicalListResVo;
import com.tormeria.sysinfocloudcommon.vo.medical.MedicalSortReqVo;
import com.tormeria.sysinfocloudcommon.vo.medical.MedicalSortVo;
import com.tormeria.sysinfocloudcommon.vo.medical.MedicalTransformVo;
import com.tormeria.sysinfocloudcommon.vo.medical.PatientDynamicMedicalEntityVo;
import com.tormeria.sysinfocloudcommon.vo.medical.PatientDynamicMedicalIdByAdmIdVo;
import com.tormeria.sysinfocloudcommon.vo.medical.PatientDynamicMedicalIdVo;
import com.tormeria.sysinfocloudcommon.vo.medical.PatientDynamicMedicalListNewResVo;
import com.tormeria.sysinfocloudcommon.vo.medical.PatientGetMedicalTemplateReqVo;
import com.tormeria.sysinfocloudcommon.vo.medical.SavePatientDynamicMedicalReqVo;
import com.tormeria.sysinfocloudcommon.vo.medical.UpdatePatientDynamicMedicalReqVo;
import com.tormeria.sysinfocloudcommon.vo.medical.UptPatientDynamicMedicalReqVo;
import com.tormeria.sysinfocloudserver.service.medical.PatientDynamicMedicalService;
import com.tormeria.sysinfocloudserver.vo.PatientMedicalTemplateResVo;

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
@RequestMapping(value = "/patientDynamicMedical")
@Api(tags = "患者动态病例详情")
public class PatientDynamicMedicalController{

    @Autowired
    private PatientDynamicMedicalService patientDynamicMedicalService;

    /**
     * @param medicalVo 新增患者动态病例
     * @return {@link BaseResponse<String>}
     **/
    @ApiOperation(value = "新增病例")
    @PostMapping(value = "/insertMedical", produces = "application/json;charset=UTF-8")
    public BaseResponse<String> insertMedical(
            @RequestBody
            @Validated
            SavePatientDynamicMedicalReqVo medicalVo, BindingResult
            bindingResult) {
        // bindingResult receives the @Validated body's constraint failures only because it is the
        // next parameter; without it Spring would reject the request with an exception instead of
        // returning this error message.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The service returns the payload itself, and this line wraps it into the success
        // response.
        return BaseResponse.success(patientDynamicMedicalService.insertMedical(medicalVo));
    }

    /**
     * @param medical 删除患者动态病例
     * @return {@link BaseResponse}
     **/
    @ApiOperation(value = "删除病例")
    @PostMapping(value = "/deleteMedical", produces = "application/json;charset=UTF-8")
    public BaseResponse deleteMedical(
            @RequestBody
            @Validated
            PatientDynamicMedicalIdVo medical, BindingResult
                                                 bindingResult){
        // PatientDynamicMedicalIdVo is validated here, but getMedicalInfoById accepts the same
        // type unvalidated, so constraints on it take effect only for this endpoint.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Any value the delete returns is discarded; once the call returns without throwing, the
        // caller receives a success carrying no data.
        patientDynamicMedicalService.deleteMedical(medical);
        return BaseResponse.success();
    }

    /**
     * @param updatePatientDynamicMedicalReqVo 更新患者动态病例
     * @return {@link BaseResponse<String>}
     **/
    @ApiOperation(value = "更新病例")
    @PostMapping(value = "/updateMedical", produces = "application/json;charset=UTF-8")
    public BaseResponse<String> updateMedical(
            @RequestBody
            @Validated
            UpdatePatientDynamicMedicalReqVo updatePatientDynamicMedicalReqVo, BindingResult
                                                           bindingResult) {
        // Binds UpdatePatientDynamicMedicalReqVo, a different type from the
        // UptPatientDynamicMedicalReqVo used by updateMedicalNew, so the two update endpoints can
        // enforce different constraints.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return BaseResponse.success(patientDynamicMedicalService.updateMedical(updatePatientDynamicMedicalReqVo));
    }

    /**
     * @param getPatientDynamicMedicalListReqVo 查询患者病例列表
     * @return {@link BaseResponse<List<GetPatientDynamicMedicalListResVo>>}
     **/
    @ApiOperation(value = "查询患者病例列表")
    @PostMapping(value = "/getMedicalList", produces = "application/json;charset=UTF-8")
    public BaseResponse<List<GetPatientDynamicMedicalListResVo>> getMedicalList(
            @RequestBody
            @Validated
            GetPatientDynamicMedicalListReqVo getPatientDynamicMedicalListReqVo, BindingResult bindingResult){
        // getMedicalList and getMedicalListNew validate the same request type and differ only in
        // the service method called and the element type of the returned list.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return BaseResponse.success(patientDynamicMedicalService.getMedicalList(getPatientDynamicMedicalListReqVo));
    }

    /**
     * @param getPatientDynamicMedicalListReqVo 查询患者病例列表(新)
     * @return {@link BaseResponse<List<PatientDynamicMedicalListNewResVo>>}
     **/
    @ApiOperation(value = "查询患者病例列表(新)")
    @PostMapping(value = "/getMedicalListNew", produces = "application/json;charset=UTF-8")
    public BaseResponse<List<PatientDynamicMedicalListNewResVo>> getMedicalListNew(
            @RequestBody
            @Validated
            GetPatientDynamicMedicalListReqVo getPatientDynamicMedicalListReqVo, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return BaseResponse.success(patientDynamicMedicalService.getMedicalListNew(getPatientDynamicMedicalListReqVo));
    }


    /**
     * @return {@link BaseResponse< List <  PatientMedicalTemplateResVo  >>}
     * @description 查询病例模板信息
     **/
    @ApiOperation(value = "患者端病例模板查询")
    @PostMapping(value = "/getMedicalTemplate", produces = "application/json;charset=UTF-8")
    public BaseResponse<List<PatientMedicalTemplateResVo>> getMedicalTemplate(@RequestBody  @Validated PatientGetMedicalTemplateReqVo patientGetMedicalTemplateReqVo,
                                                                              BindingResult bindingResult)  {
        // Both template queries bind PatientGetMedicalTemplateReqVo, so its constraints govern
        // this endpoint and getMedicalTemplateMoreHospital alike.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return BaseResponse.success(patientDynamicMedicalService.getMedicalTemplate(patientGetMedicalTemplateReqVo));
    }


    /**
     * @return {@link BaseResponse< List <  GetMedicalTagsResVo  >>}
     * @description 查询病例标签信息
     **/
    @ApiOperation(value = "患者端病例标签查询")
    @PostMapping(value = "/getMedicalTags", produces = "application/json;charset=UTF-8")
    public BaseResponse<List<GetMedicalTagsResVo>> getMedicalTags(@RequestBody @Validated GetMedicalTagsReqVo getMedicalTagsReqVo,
                                                                  BindingResult bindingResult)  {
        // Tag lookup returns the first field error of GetMedicalTagsReqVo before the service is
        // reached.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return BaseResponse.success(patientDynamicMedicalService.getMedicalTags(getMedicalTagsReqVo));
    }


    /**
     * @return {@link BaseResponse  <List <MedicalSortVo>>}
     * @description 患者端获取所填过的病例
     **/
    @ApiOperation(value = "获取患者填写过的病例")
    @PostMapping(value = "/getMedicalUserFills", produces = "application/json;charset=UTF-8")
    public BaseResponse<List<MedicalSortVo>>
    getMedicalUserFills(@RequestBody MedicalSortReqVo medicalSortReqVo){
        // There is no validation here, so the MedicalSortReqVo body reaches the service as
        // deserialized, and the same body type feeds the card endpoint below.
        return BaseResponse.success(patientDynamicMedicalService.getMedicalUserFills(medicalSortReqVo));
    }

    /**
     * @return {@link BaseResponse  <List <MedicalSortVo>>}
     * @description 获取填写的病例的小卡片
     **/
    @ApiOperation(value = "病例小卡片")
    @PostMapping(value = "/getCardMedicalUserFills", produces = "application/json;charset=UTF-8")
    public BaseResponse<List<MedicalSortVo>>
    getCardMedicalUserFills(@RequestBody MedicalSortReqVo medicalSortReqVo){
        // Shares the request type of getMedicalUserFills but calls a separate service method to
        // build the card list.
        return BaseResponse.success(patientDynamicMedicalService.getCardMedicalUserFills(medicalSortReqVo));
    }


    /**
     * @param patientDynamicMedicalIdVo 病例信息传入参数
     * @return {@link BaseResponse <PatientDynamicMedicalEntityVo>}
     * @description 通过病例ID查患者的病例
     **/
    @ApiOperation(value = "通过病例ID查患者的病例")
    @PostMapping(value = "/getMedicalInfoById", produces = "application/json;charset=UTF-8")
    public BaseResponse<PatientDynamicMedicalEntityVo>
    getMedicalInfoById(@RequestBody PatientDynamicMedicalIdVo patientDynamicMedicalIdVo){
        // Looks up a record by id without validating the body, even though deleteMedical validates
        // this same type.
        return BaseResponse.success(patientDynamicMedicalService.getMedicalInfoById(patientDynamicMedicalIdVo));
    }


    /**
     * @description 病历数据迁移
     * @param medicalTransformVo
     */
    @ApiOperation(value = "病例数据迁移")
    @PostMapping(value = "/medicalDataTransform", produces = "application/json;charset=UTF-8")
    public BaseResponse<String>
    medicalDataTransform(@RequestBody MedicalTransformVo medicalTransformVo){
        // The response is built only after the migration call returns, and it carries no data
        // about what was migrated.
        patientDynamicMedicalService.medicalDataTransform(medicalTransformVo);
        return BaseResponse.success();
    }

    /**
     * Template query labelled as removing duplicates across several hospitals; it shares the
     * validated request type with getMedicalTemplate and differs only in the service method it
     * calls.
     */
    @ApiOperation(value = "病例模板查询 多医院去重")
    @PostMapping(value = "/getMedicalTemplateMoreHospital", produces = "application/json;charset=UTF-8")
    public BaseResponse<List<PatientMedicalTemplateResVo>> getMedicalTemplateMoreHospital(@RequestBody  @Validated PatientGetMedicalTemplateReqVo patientGetMedicalTemplateReqVo,
                                                                              BindingResult bindingResult)  {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return BaseResponse.success(patientDynamicMedicalService.getMedicalTemplateMoreHospital(patientGetMedicalTemplateReqVo));
    }


    /**
     * @param medicalVo 病例信息传入参数
     * @return {@link BaseResponse <PatientDynamicMedicalEntityVo>}
     * @description 通过就诊id查患者的病例
     **/
    @ApiOperation(value = "通过就诊id查患者的病例")
    @PostMapping(value = "/getMedicalInfoByAdmId", produces = "application/json;charset=UTF-8")
    public BaseResponse<PatientDynamicMedicalEntityVo>
    getMedicalInfoByAdmId(@RequestBody PatientDynamicMedicalIdByAdmIdVo medicalVo){
        // Looks up a record by visit id from PatientDynamicMedicalIdByAdmIdVo without validation,
        // and returns the same entity type as getMedicalInfoById.
        return BaseResponse.success(patientDynamicMedicalService.getMedicalInfoByAdmId(medicalVo));
    }


    /**
     * @param uptPatientDynamicMedicalReqVo 更新患者动态病例(新)
     * @return {@link BaseResponse<String>}
     * @description 更新患者动态病例(新)
     **/
    @ApiOperation(value = "更新病例(新)")
    @PostMapping(value = "/updateMedicalNew", produces = "application/json;charset=UTF-8")
    public BaseResponse<String> updateMedicalNew(
            @RequestBody
            @Validated
            UptPatientDynamicMedicalReqVo uptPatientDynamicMedicalReqVo, BindingResult
                                                           bindingResult) {
        // The newer update path, bound to UptPatientDynamicMedicalReqVo; on valid input the
        // service's return value becomes the success payload.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return BaseResponse.success(patientDynamicMedicalService.updateMedicalNew(uptPatientDynamicMedicalReqVo));
    }


}
