/*
 * Serves patient-side questionnaire endpoints under /api/patient: submitting and editing a survey,
 * reading one patient's answers to a form, and listing survey links for a patient within an
 * application. Each handler passes its input straight to PatientFormService and returns that
 * service's BaseResponse as is, so success and error shaping live in the service. Request bodies
 * here are bound without @Validated, so no bean validation runs before the service call.
 */
package com.tormeria.sysinfocloudserver.controller.form;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.service.form.PatientFormService;
import com.tormeria.sysinfocloudserver.vo.FormExtendVO;
import com.tormeria.sysinfocloudserver.vo.GetPageFormContentRespVO;
import com.tormeria.sysinfocloudserver.vo.PatientFormEditVO;
import com.tormeria.sysinfocloudserver.vo.PatientFormReqVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 患者端-问卷表单调查功能
 */
@RestController
@RequestMapping(value = "/api/patient", produces = "application/json;charset=UTF-8")
@Api(tags = "患者端-问卷调查")
public class PatientFormController {

    private static final Logger log = LoggerFactory.getLogger(PatientFormController.class);

    @Autowired
    private PatientFormService patientFormService;

    @ApiOperation(value = "问卷调查添加", notes = "提交问卷调查，返回当前患者问卷详情Id")
    @PostMapping("/addSurvey")
    public BaseResponse<Long> addSurvey(@RequestBody PatientFormReqVO reqVO) {
        // The whole request is serialized with fastjson and written at info level before the
        // service call, so the log shows exactly what the patient submitted even if the service
        // later fails.
        log.info("患者提交表单, {} ", JSONObject.toJSONString(reqVO));
        return patientFormService.addSurvey(reqVO);
    }


    @ApiOperation("问卷调查修改")
    @PostMapping("/updateSurvey")
    public BaseResponse<String> updateSurvey(@RequestBody PatientFormEditVO reqVO) {
        return patientFormService.updateSurvey(reqVO);
    }

    @ApiOperation("患者问卷调查详情")
    @GetMapping("/detailInfo")
    public BaseResponse<GetPageFormContentRespVO> detailInfo(@RequestParam("formServiceId") Long formServiceId, @RequestParam("patientId") String patientId) {
        // Both formServiceId and patientId are required parameters; a missing one, or a
        // formServiceId that cannot be converted to Long, makes Spring reject the request before
        // the service is reached.
        return patientFormService.detailInfo(formServiceId,patientId);
    }

    @ApiOperation("问卷调查链接详情")
    @GetMapping("/getExtendInfo")
    public BaseResponse<List<FormExtendVO>> getExtendInfo(@RequestParam("appCode") String appCode, @RequestParam("patientId") String patientId) {


        return  patientFormService.getExtendInfo(appCode,patientId);
    }
}
