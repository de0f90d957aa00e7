package com.tormeria.sysinfocloudserver.service.medical;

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

import java.util.List;

/**
 *  病历模版service
 */
public interface MedicalTemplateService {

    /**
     * 插入病历模版
     */
    BaseResponse<String> insertMedicalTemplate(AddMedicalTemplateReqVo addMedicalTemplateReqVo);

    /**
     * 删除病历模版
     */
    BaseResponse<String> deleteMedicalTemplate(MedicalTemplateReqVo medicalTemplateReqVo);

    /**
     * 修改病历模版
     */
    BaseResponse<String> updateMedicalTemplate(MedicalTemplateEntityVo medicalTemplateEntityVo);

    /**
     * 查询病历模版集合
     */
    BaseResponse<List<GetMedicalTemplateResVo>> getMedicalTemplateList(GetMedicalTemplateReqVo getMedicalTemplateReqVo);

    /**
     * 查询病历模版
     */
    BaseResponse<MedicalTemplateEntityVo> getMedicalTemplate(MedicalTemplateReqVo medicalTemplateReqVo);

    /**
     * 插入标签
     */
    BaseResponse<String> insertMedicalTemplateTags(AddMedicalTemplateTags addMedicalTemplateTags);

    /**
     * 查询标签
     */
    BaseResponse<List<MedicalTemplateTagsReqVo>>  getMedicalTemplateTags(AddMedicalTemplateTags addMedicalTemplateTags);

    /**
     * 删除标签
     */
    BaseResponse<String> deleteMedicalTemplateTags(GetMedicalTemplateTagsReqVo getMedicalTemplateTagsReqVo);


    /**
     * 医生的品字诊插入
     */
    String insertMedicalTemplateRecordTags(InsertMedicalTemplateTagsRecordReqVo insertMedicalTemplateTagsRecordReqVo);

    /**
     * 根据标签查询病历模版
     */

    BaseResponse<MedicalTemplateTagsEntityVo> selectMedicalTemplateRecordTags(MedicalTemplateTagsVo medicalTemplateTagsVo);

    /**
     *  医生自有品字诊插入
     */
    BaseResponse<String> insertTagsRecord(InsertTagsRecordVo insertTagsRecordVo);
}
