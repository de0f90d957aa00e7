package com.tormeria.sysinfocloudserver.service.form;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.vo.FormExtendVO;
import com.tormeria.sysinfocloudserver.vo.GetPageFormContentRespVO;
import com.tormeria.sysinfocloudserver.vo.PatientFormEditVO;
import com.tormeria.sysinfocloudserver.vo.PatientFormReqVO;

import java.util.List;

/**
 * 患者端表单服务
 */
public interface PatientFormService {

    /**
     * 前端创建调查表
     *
     * @param formReqVO
     * @return 编号
     */
    BaseResponse<Long> addSurvey(PatientFormReqVO formReqVO);


    /**
     * 修改表单内容
     *
     * @param editVO 编辑表单信息 vo
     */
    BaseResponse<String> updateSurvey(PatientFormEditVO editVO);

    /**
     * 查看表单详情
     * @param  formServiceId
     */
    BaseResponse<GetPageFormContentRespVO> detailInfo(Long formServiceId, String patientId);

    /**
     * 获取额外的信息
     * @param appCode
     * @return
     */
    BaseResponse<List<FormExtendVO>> getExtendInfo(String appCode, String patientId);
}
