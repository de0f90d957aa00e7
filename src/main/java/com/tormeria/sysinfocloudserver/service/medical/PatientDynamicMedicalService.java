package com.tormeria.sysinfocloudserver.service.medical;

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
import com.tormeria.sysinfocloudserver.vo.PatientMedicalTemplateResVo;

import java.util.List;

/**
 * 病人病历service
 */
public interface PatientDynamicMedicalService {

    /**
     * 插入病历
     */
    public String insertMedical(SavePatientDynamicMedicalReqVo savePatientDynamicMedicalReqVo);

    /**
     * 删除病历
     */
    public void deleteMedical(PatientDynamicMedicalIdVo patientDynamicMedicalIdVo);

    /**
     * 修改病历
     */
    public String updateMedical(UpdatePatientDynamicMedicalReqVo updatePatientDynamicMedicalReqVo);



    /**
     *  查询病历列表
     */
   public List<GetPatientDynamicMedicalListResVo> getMedicalList(GetPatientDynamicMedicalListReqVo getPatientDynamicMedicalListReqVo);

    /***
     * 查询病历列表(new)
     */
    public List<PatientDynamicMedicalListNewResVo> getMedicalListNew(GetPatientDynamicMedicalListReqVo getPatientDynamicMedicalListReqVo);

    /**
     *  病人查询医生病历模版
     */
    public List<PatientMedicalTemplateResVo> getMedicalTemplate(PatientGetMedicalTemplateReqVo patientGetMedicalTemplateReqVo);

    /**
     *  获取病历标签
     */

   public List<GetMedicalTagsResVo>  getMedicalTags(GetMedicalTagsReqVo getMedicalTagsVo);
    /**
     *  获取病种
     */
    public List<MedicalSortVo>  getMedicalUserFills(MedicalSortReqVo medicalUserFillsReq);
    /**
     *  获取病种(卡片)
     */
    public List<MedicalSortVo>  getCardMedicalUserFills(MedicalSortReqVo medicalUserFillsReq);


    /**
     *  按id查询病历详情
     */
    PatientDynamicMedicalEntityVo getMedicalInfoById(PatientDynamicMedicalIdVo patientDynamicMedicalIdVo);

    /**
     * 病历迁移
     */
    BaseResponse<String> medicalDataTransform(MedicalTransformVo medicalTransformVo);

    /**
     * 病人查询更多医生病历模版
     */
    List<PatientMedicalTemplateResVo> getMedicalTemplateMoreHospital(PatientGetMedicalTemplateReqVo patientGetMedicalTemplateReqVo);

    /**
     * 按admId查询病历详情
     */
    PatientDynamicMedicalEntityVo getMedicalInfoByAdmId(PatientDynamicMedicalIdByAdmIdVo patientDynamicMedicalIdByAdmIdVo);

    /**
     * 修改病历new
     */
    String updateMedicalNew(UptPatientDynamicMedicalReqVo uptPatientDynamicMedicalReqVo);

}
