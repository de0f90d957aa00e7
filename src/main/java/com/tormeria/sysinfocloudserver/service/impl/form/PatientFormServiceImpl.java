/*
 * Handles patients' survey answers, stored as form content rows that link a patient to a survey
 * service read through FormServiceMapper. Adding copies the patient request and the service record
 * onto a new row. Updating replaces only the content and value of a row found by content id and
 * patient id. Reading returns a patient's content for one service, and the extend listing marks
 * which of an app's configured survey links the patient has already answered. Rule failures come
 * back as BaseResponse errors rather than exceptions.
 */
package com.tormeria.sysinfocloudserver.service.impl.form;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.entity.FormContentEntity;
import com.tormeria.sysinfocloudserver.mapper.form.FormContentMapper;
import com.tormeria.sysinfocloudserver.mapper.form.FormExtendMapper;
import com.tormeria.sysinfocloudserver.mapper.form.FormServiceMapper;
import com.tormeria.sysinfocloudserver.service.form.PatientFormService;
import com.tormeria.sysinfocloudserver.vo.FormExtendVO;
import com.tormeria.sysinfocloudserver.vo.GetPageFormContentRespVO;
import com.tormeria.sysinfocloudserver.vo.GetPageFormServiceRespVO;
import com.tormeria.sysinfocloudserver.vo.PatientFormEditVO;
import com.tormeria.sysinfocloudserver.vo.PatientFormReqVO;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class PatientFormServiceImpl implements PatientFormService {

    private static final Logger log = LoggerFactory.getLogger(PatientFormServiceImpl.class);


    @Autowired
    private FormServiceMapper formServiceMapper;

    @Autowired
    private FormContentMapper formContentMapper;

    @Autowired
    private FormExtendMapper formExtendMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Long> addSurvey(PatientFormReqVO reqVO) {

        // Only a service whose status is exactly 1 accepts answers; a missing service or any other
        // status ends the call with an error response.
        GetPageFormServiceRespVO serviceForm = formServiceMapper.queryObject(reqVO.getFormServiceId());

        //问卷服务是否存在
        if(Objects.isNull(serviceForm) || 1 != serviceForm.getStatus()){
            return BaseResponse.error("当前问卷不存在!,请联系管理员处理!");
        }

        // Patient fields are copied first and service fields second, so where both sources have a
        // property of the same name, the service's value wins.
        FormContentEntity entity = new FormContentEntity();
        // Status 1 is set before the copies, which may overwrite it; any status copied from the
        // service is also 1, since other values were rejected above.
        entity.setStatus(1);
        // 患者信息
        BeanUtils.copyProperties(reqVO,entity);
        // 服务信息
        BeanUtils.copyProperties(serviceForm,entity);
        // Clears any id brought in by either copy, so the insert creates a new row instead of
        // carrying the request's or the service's id.
        entity.setId(null);
        Long insert = formContentMapper.insertSelective(entity);

        // The row count from insertSelective must be positive to count as success; the data is the
        // new record's id, which the insert writes back into the entity.
        if (insert > 0) {
            return BaseResponse.success(entity.getId());
        }
        return BaseResponse.error("添加问卷调查失败");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> updateSurvey(PatientFormEditVO reqVO) {
        // The row is looked up by content id together with the patient id; Long.parseLong throws
        // NumberFormatException for a null or non-numeric patient id.
        FormContentEntity oldEntity = formContentMapper.selectByPatientId(reqVO.getContentId(), Long.parseLong(reqVO.getPatientId()));
        if(Objects.isNull(oldEntity)){
            return BaseResponse.error("当前问卷不存在");
        }

        // A fresh entity carries just the id plus the new content and value, and every other field
        // on it stays null.
        FormContentEntity newEntity = new FormContentEntity();
        newEntity.setId(oldEntity.getId());
        newEntity.setFormContent(reqVO.getFormContent());
        newEntity.setFormValue(reqVO.getFormValue());
        formContentMapper.update(newEntity);

        return BaseResponse.success("问卷调查修改成功");
    }

    @Override
    public BaseResponse<GetPageFormContentRespVO> detailInfo(Long formServiceId, String patientId) {
        if(Objects.isNull(formServiceId) || StringUtils.isEmpty(patientId)){
            return BaseResponse.error("非法参数!");
        }

        // A missing row is not treated as an error: success is returned with null data.
        GetPageFormContentRespVO formContent = formContentMapper.getContentByPatientId(formServiceId, Long.parseLong(patientId));

        return BaseResponse.success(formContent);
    }

    @Override
    public BaseResponse<List<FormExtendVO>> getExtendInfo(String appCode, String patientId) {
        if(StringUtils.isEmpty(appCode)){
            return BaseResponse.error("非法参数");
        }

        List<FormExtendVO> extendList = formExtendMapper.selectByAppCode(appCode);
        if(CollectionUtils.isEmpty(extendList)){
            return BaseResponse.error("问卷调查链接未配置,请联系管理员处理");
        }

        // Runs one content query per configured link and sets isActive to true when the patient
        // already has content for that link's service. A null or non-numeric patientId makes
        // Long.parseLong throw here.
        for(FormExtendVO formExtend : extendList){
            GetPageFormContentRespVO formContent = formContentMapper.getContentByPatientId(formExtend.getFormServiceId(), Long.parseLong(patientId));
            formExtend.setIsActive(Objects.nonNull(formContent));
        }

        return BaseResponse.success(extendList);
    }


}
