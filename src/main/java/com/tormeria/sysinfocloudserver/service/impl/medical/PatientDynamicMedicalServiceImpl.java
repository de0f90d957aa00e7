/*
 * Stores and reads patient medical records and builds the template forms patients fill in, all
 * through MyBatis-Plus mappers over four tables: patient records, per-hospital templates, a
 * standard template library and template tags. A record is written in one of three ways: inserted
 * as a new row with a fresh UUID, updated in place by xId, or soft-deleted by setting its status
 * to -1. List reads return only rows with status 1. Template reads fall back to the standard
 * library when a hospital has no usable templates, and in getMedicalTemplate that fallback also
 * copies the standard rows into the hospital table. Submitted answers are stored as a JSON object
 * keyed by template keywords; getMedicalUserFills maps them back onto template rows, and
 * getCardMedicalUserFills and getMedicalInfoById build on it.
 */
package com.tormeria.sysinfocloudserver.service.impl.medical;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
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
import com.tormeria.sysinfocloudserver.entity.MedicalTemplateDataEntity;
import com.tormeria.sysinfocloudserver.entity.MedicalTemplateEntity;
import com.tormeria.sysinfocloudserver.entity.MedicalTemplateTagsEntity;
import com.tormeria.sysinfocloudserver.entity.PatientDynamicMedicalEntity;
import com.tormeria.sysinfocloudserver.enums.ServiceEnum;
import com.tormeria.sysinfocloudserver.enums.WhetherEnum;
import com.tormeria.sysinfocloudserver.mapper.medical.MedicalTemplateDataMapper;
import com.tormeria.sysinfocloudserver.mapper.medical.MedicalTemplateMapper;
import com.tormeria.sysinfocloudserver.mapper.medical.MedicalTemplateTagsMapper;
import com.tormeria.sysinfocloudserver.mapper.medical.PatientDynamicMedicalMapper;
import com.tormeria.sysinfocloudserver.service.medical.PatientDynamicMedicalService;
import com.tormeria.sysinfocloudserver.utils.DateUtils;
import com.tormeria.sysinfocloudserver.utils.id.UUIDUtil;
import com.tormeria.sysinfocloudserver.vo.MedicalUserFillsVO;
import com.tormeria.sysinfocloudserver.vo.PatientMedicalTemplateResVo;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Spring service bean whose only state is the injected mappers and one shared random source, so
 * concurrent calls meet only in the database.
 */
@Service
public class PatientDynamicMedicalServiceImpl implements PatientDynamicMedicalService {

    private static final Logger log = LoggerFactory.getLogger(PatientDynamicMedicalServiceImpl.class);


    //判断插入数据库影响条数
    private static final Integer ONE_ROW = 1;
    //状态为已删除的枚举
    private static final Integer STATUS_DELETED = -1;

    /**
     * Shared SecureRandom used only by random() to pick tag positions; one instance serves every
     * call.
     */
    private static Random rand = new SecureRandom();


    /**
     * Patient record rows; selectById and updateById are given the xId value, so xId acts as the
     * row key throughout this class.
     */
    @Autowired
    private PatientDynamicMedicalMapper patientDynamicMedicalMapper;

    /**
     * Hospital-specific template rows, matched by hospitalId and servType, and for follow-up
     * records also by deptId.
     */
    @Autowired
    private MedicalTemplateMapper medicalTemplateMapper;

    /**
     * Standard template library, queried by servType alone or together with inputType, used when a
     * hospital has no templates of its own.
     */
    @Autowired
    private MedicalTemplateDataMapper medicalTemplateDataMapper;

    /**
     * Tag rows matched on dept, hospital and service type for getMedicalTags.
     */
    @Autowired
    private MedicalTemplateTagsMapper medicalTemplateTagsMapper;





    /**
     * 1*. 新增病例
     * @param savePatientDynamicMedicalReqVo
     * @return
     */
    @Override
    public String insertMedical(SavePatientDynamicMedicalReqVo savePatientDynamicMedicalReqVo) {
        //如果是复诊病例，需校验该就诊是否已提交过病例
        log.info("新增病例入参：{}" + savePatientDynamicMedicalReqVo.toString());
        // Only follow-up records (FZBL) are limited to one per admId; other service types can be
        // inserted any number of times for the same visit.
        if (ServiceEnum.FZBL.getValue().equals(savePatientDynamicMedicalReqVo.getServType())) {
            QueryWrapper queryWrapper = new QueryWrapper();
            PatientDynamicMedicalEntity entity = new PatientDynamicMedicalEntity();
            entity.setAdmId(savePatientDynamicMedicalReqVo.getAdmId());
            queryWrapper.setEntity(entity);
            // The probe matches on admId alone with no status condition, so a soft-deleted
            // follow-up record still blocks a new one; if several rows share the admId,
            // MyBatis-Plus selectOne throws instead of returning.
            PatientDynamicMedicalEntity patientDynamicMedicalEntity = patientDynamicMedicalMapper.selectOne(queryWrapper);
            if (null != patientDynamicMedicalEntity) {
                // Refusal is reported as message text, not an exception, and success returns the
                // new xId through the same String, so callers must tell the two apart by content.
                return "请勿重复提交复诊病例";
            }
        }
        PatientDynamicMedicalEntity patientDynamicMedicalEntity = new PatientDynamicMedicalEntity();
        // Every request property with a matching name is copied, including any status or
        // timestamps the caller sent; only xId is overwritten afterwards.
        BeanUtils.copyProperties(savePatientDynamicMedicalReqVo, patientDynamicMedicalEntity);
        // The key is always generated here and never taken from the request, so each call creates
        // a distinct record.
        patientDynamicMedicalEntity.setXId(UUIDUtil.getUUID());
        int num = patientDynamicMedicalMapper.insert(patientDynamicMedicalEntity);
        // insert reports affected rows; anything other than exactly one is returned as failure
        // text.
        if (num == ONE_ROW) {
            log.info("成功");
            return patientDynamicMedicalEntity.getXId();
        }
        log.info("失败");
        return "新增病例失败";

    }



    /**
     * 2*. 删除病例
     * @param patientDynamicMedicalIdVo
     */
    @Override
    public void deleteMedical(PatientDynamicMedicalIdVo patientDynamicMedicalIdVo) {
        // Soft delete: the row stays in the table and only its status becomes -1, which keeps it
        // out of getMedicalList and getMedicalListNew because both require status 1.
        PatientDynamicMedicalEntity patientDynamicMedicalEntity = new PatientDynamicMedicalEntity();
        patientDynamicMedicalEntity.setXId(patientDynamicMedicalIdVo.getId());
        patientDynamicMedicalEntity.setStatus(STATUS_DELETED);
        // An unknown xId updates zero rows; this is only logged and the caller gets no signal.
        int num = patientDynamicMedicalMapper.updateById(patientDynamicMedicalEntity);
        if (num == ONE_ROW) {
            return;
        }
        log.info("删除病例失败");
    }




    /**
     * 3*. 修改病例（以新记录的方式保存）
     * @param updatePatientDynamicMedicalReqVo
     * @return
     */
    @Override
    public String updateMedical(UpdatePatientDynamicMedicalReqVo updatePatientDynamicMedicalReqVo) {
        // The stored row is read to confirm it exists and to supply ownership fields; it is never
        // modified by this method.
        PatientDynamicMedicalEntity patientDynamicMedicalEntity = patientDynamicMedicalMapper.selectById(updatePatientDynamicMedicalReqVo.getXId());
        if (null == patientDynamicMedicalEntity) {
            return "此病例在库中不存在,不能更改";
        }
        PatientDynamicMedicalEntity patientDynamicMedical = new PatientDynamicMedicalEntity();
        // Request fields fill the blank entity first, then the four setters below replace whatever
        // the request sent for hospitalId, appCode, servType and patientId with the stored values,
        // so an edit cannot move a record to another hospital, app, service type or patient.
        BeanUtils.copyProperties(updatePatientDynamicMedicalReqVo, patientDynamicMedical);
        patientDynamicMedical.setHospitalId(patientDynamicMedicalEntity.getHospitalId());
        patientDynamicMedical.setAppCode(patientDynamicMedicalEntity.getAppCode());
        patientDynamicMedical.setServType(patientDynamicMedicalEntity.getServType());
        patientDynamicMedical.setPatientId(patientDynamicMedicalEntity.getPatientId());
        // A fresh UUID makes the edit a separate row; the original row is left as it was, so after
        // an edit both rows exist and list queries return whichever of them match their filters.
        patientDynamicMedical.setXId(UUIDUtil.getUUID());
        log.info("修改病例-新增入参:" + patientDynamicMedical.toString());
        int num = patientDynamicMedicalMapper.insert(patientDynamicMedical);
        if (num == ONE_ROW) {
            return "病例修改成功";
        }
        return "病例修改失败";
    }



    /**
     * 4*. 我的病例列表
     * @param getPatientDynamicMedicalListReqVo
     * @return
     */
    @Override
    public List<GetPatientDynamicMedicalListResVo> getMedicalList(GetPatientDynamicMedicalListReqVo getPatientDynamicMedicalListReqVo) {
        QueryWrapper<PatientDynamicMedicalEntity> queryWrapper = new QueryWrapper<>();
        PatientDynamicMedicalEntity patientDynamicMedicalEntity = new PatientDynamicMedicalEntity();
        // The request's properties become the entity's equality conditions; MyBatis-Plus by
        // default builds WHERE terms only from non-null entity fields, so anything the caller
        // leaves null is not filtered on.
        BeanUtils.copyProperties(getPatientDynamicMedicalListReqVo, patientDynamicMedicalEntity);
        queryWrapper.setEntity(patientDynamicMedicalEntity);
        queryWrapper.orderByDesc("x_update_time");
        // Only active rows are listed; rows that deleteMedical marked -1 are excluded here.
        queryWrapper.eq("status", 1);
        List<PatientDynamicMedicalEntity> patientDynamicMedicalEntityList = patientDynamicMedicalMapper.selectList(queryWrapper);
        // An empty result yields a new mutable list, never null.
        if (CollectionUtils.isEmpty(patientDynamicMedicalEntityList)) {
            return new ArrayList<>();
        }
        List<GetPatientDynamicMedicalListResVo> patientDynamicMedicalList = new ArrayList<>();
        // Rows are appended in query order, so the newest-updated-first order from the query is
        // kept.
        patientDynamicMedicalEntityList.stream().forEach(
                patientDynamicMedical -> {
                    GetPatientDynamicMedicalListResVo getPatientDynamicMedicalListResVo = new GetPatientDynamicMedicalListResVo();
                    BeanUtils.copyProperties(patientDynamicMedical, getPatientDynamicMedicalListResVo);
                    patientDynamicMedicalList.add(getPatientDynamicMedicalListResVo);
                });
        return patientDynamicMedicalList;
    }


    /**
     * 5*. 我的病例列表(带上图片的张数)
     * @param getPatientDynamicMedicalListReqVo
     * @return
     */
    @Override
    public List<PatientDynamicMedicalListNewResVo> getMedicalListNew(GetPatientDynamicMedicalListReqVo getPatientDynamicMedicalListReqVo) {

        log.info("getMedicalListNew:{}", JSON.toJSONString(getPatientDynamicMedicalListReqVo));

        QueryWrapper<PatientDynamicMedicalEntity> queryWrapper = new QueryWrapper<>();
        PatientDynamicMedicalEntity patientDynamicMedicalEntity = new PatientDynamicMedicalEntity();
        // Same filter rules as getMedicalList: non-null request fields, status 1, newest update
        // first.
        BeanUtils.copyProperties(getPatientDynamicMedicalListReqVo, patientDynamicMedicalEntity);
        queryWrapper.setEntity(patientDynamicMedicalEntity);
        queryWrapper.orderByDesc("x_update_time");
        queryWrapper.eq("status", 1);
        List<PatientDynamicMedicalEntity> patientDynamicMedicalEntityList = patientDynamicMedicalMapper.selectList(queryWrapper);
        if (CollectionUtils.isEmpty(patientDynamicMedicalEntityList)) {
            return new ArrayList<>();
        }

        log.info("patientDynamicMedicalEntityList,{}",JSON.toJSONString(patientDynamicMedicalEntityList));


        List<PatientDynamicMedicalListNewResVo> patientDynamicMedicalListNewResVoList = new ArrayList<>();
        for (PatientDynamicMedicalEntity medicalRecord : patientDynamicMedicalEntityList) {
            PatientDynamicMedicalListNewResVo patientDynamicMedicalListNewResVo = new PatientDynamicMedicalListNewResVo();
            BeanUtils.copyProperties(medicalRecord, patientDynamicMedicalListNewResVo);
            // The display date comes from the update timestamp, not the creation time.
            String date = DateUtils.getStrByTimestamp(medicalRecord.getXUpdateTime());
            patientDynamicMedicalListNewResVo.setDate(date);
            String medicalUserFills = medicalRecord.getMedicalUserFills();
            Gson gson = new Gson();
            // medicalUserFills is parsed as a generic JSON object; a null string gives a null map,
            // which the next line handles.
            HashMap<String, Object> fillsMap = gson.fromJson(medicalUserFills, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // When present, uploadData must be a JSON array, since it is cast straight to List.
            List uploadData = fillsMap == null ? null : (List) fillsMap.get("uploadData");
            log.info("uploadData的结果为:{}", JSON.toJSONString(uploadData));
            // pictureNum is the number of entries in uploadData; for example
            // {"uploadData":[{...},{...}]} gives 2. When the key or the whole JSON is absent it
            // stays null rather than 0.
            Integer pictureNum = null;
            if (null != uploadData) {
                pictureNum = uploadData.size();
            }
            patientDynamicMedicalListNewResVo.setPictureNum(pictureNum);
            patientDynamicMedicalListNewResVoList.add(patientDynamicMedicalListNewResVo);
        }
        return patientDynamicMedicalListNewResVoList;

    }



    /**
     * 6*. 患者获取病例模板列表
     * @param patientGetMedicalTemplateReqVo
     * @return
     */
    @Override
    public List<PatientMedicalTemplateResVo> getMedicalTemplate(PatientGetMedicalTemplateReqVo patientGetMedicalTemplateReqVo) {
        QueryWrapper<MedicalTemplateEntity> queryWrapper = new QueryWrapper<>();
        MedicalTemplateEntity medicalTemplateEntity = new MedicalTemplateEntity();
        medicalTemplateEntity.setHospitalId(patientGetMedicalTemplateReqVo.getHospitalId());
        medicalTemplateEntity.setServType(patientGetMedicalTemplateReqVo.getServType());
        // Department narrows the query only for follow-up templates, and not for the single
        // hospital id compared here; for that hospital, all departments' follow-up templates
        // match.
        if (ServiceEnum.FZBL.getValue().equals(patientGetMedicalTemplateReqVo.getServType()) && !"130305".equals(patientGetMedicalTemplateReqVo.getHospitalId())) {
            medicalTemplateEntity.setDeptId(patientGetMedicalTemplateReqVo.getDeptId());
        }
        // Only templates that are both allowed and shown count; if none match, the hospital is
        // treated as having no templates at all.
        medicalTemplateEntity.setStatus(WhetherEnum.ALLOW.getValue());

        medicalTemplateEntity.setIsShow(WhetherEnum.ALLOW.getValue());
        queryWrapper.setEntity(medicalTemplateEntity);
        List<MedicalTemplateEntity> medicalTemplateEntityList = medicalTemplateMapper.selectList(queryWrapper);


        List<PatientMedicalTemplateResVo> patientMedicalTemplateResVoList = new ArrayList<>();
        // Empty-hospital path: seeds the hospital table from the standard library, then builds the
        // answer from standard-library rows rather than from the inserted copies.
        if (CollectionUtils.isEmpty(medicalTemplateEntityList)) {
            //从标准库查出信息,并为该医院新插入默认模板
            log.info("查询的信息为空" + medicalTemplateEntity.toString());
            //这里按照服务类型去查标准库的数据
            MedicalTemplateDataEntity entity = new MedicalTemplateDataEntity();
            // Standard rows are selected by servType only, so rows with any isShow value are
            // copied into the hospital table, while the response below keeps only shown ones.
            entity.setServType(patientGetMedicalTemplateReqVo.getServType());
            QueryWrapper dataWrapper = new QueryWrapper<>();
            dataWrapper.setEntity(entity);
            List<MedicalTemplateDataEntity> medicalTemplateDataEntityList = medicalTemplateDataMapper.selectList(dataWrapper);

            //标准库查出的数据插入医院模板表中
            for (MedicalTemplateDataEntity medicalTemplateData : medicalTemplateDataEntityList) {
                MedicalTemplateEntity medicalTemplate = new MedicalTemplateEntity();
                medicalTemplate.setId(UUIDUtil.getUUID());
                // Each copy gets a new UUID, version 0, allowed status and the caller's deptId;
                // isShow and the remaining form fields come from the standard row.
                medicalTemplate.setCreateTime(new Date());
                medicalTemplate.setUpdateTime(new Date());
                medicalTemplate.setVersion(0L);
                medicalTemplate.setHospitalId(patientGetMedicalTemplateReqVo.getHospitalId());
                medicalTemplate.setServType(medicalTemplateData.getServType());
                medicalTemplate.setTitleContent(medicalTemplateData.getTitleContent());
                medicalTemplate.setBackgroundDescription(medicalTemplateData.getBackgroundDescription());
                medicalTemplate.setInputType(medicalTemplateData.getInputType());
                medicalTemplate.setIsCard(medicalTemplateData.getIsCard());
                medicalTemplate.setIsEdit(medicalTemplateData.getIsEdit());
                medicalTemplate.setIsHis(medicalTemplateData.getIsHis());
                medicalTemplate.setIsNull(medicalTemplateData.getIsNull());
                medicalTemplate.setKeywords(medicalTemplateData.getKeywords());
                medicalTemplate.setPatientHint(medicalTemplateData.getPatientHint());
                medicalTemplate.setRemark(medicalTemplateData.getRemark());
                medicalTemplate.setSort(medicalTemplateData.getSort());
                medicalTemplate.setTitleTypeContent(medicalTemplateData.getTitleTypeContent());
                medicalTemplate.setTitleType(medicalTemplateData.getTitleType());
                medicalTemplate.setTitleTypeLimit(medicalTemplateData.getTitleTypeLimit());
                medicalTemplate.setIsShow(medicalTemplateData.getIsShow());
                medicalTemplate.setStatus(WhetherEnum.ALLOW.getValue());
                medicalTemplate.setDeptId(patientGetMedicalTemplateReqVo.getDeptId());

                log.info("medicalTemplate:{}" + medicalTemplate.toString());
                Integer count = medicalTemplateMapper.insert(medicalTemplate);
                log.info("count:{}" + count.toString());
                // Appending to the selected list does not feed the response; the loop below
                // queries the standard library again.
                medicalTemplateEntityList.add(medicalTemplate);
            }


            // Passes run for inputType 1, 2 and 3 in turn, so the combined list is grouped by
            // inputType in ascending order, and each group is sorted by sort inside the helper.
            // FORBID makes the helper read the standard library.
            for (int inputType = 1; inputType <= 3; inputType++) {
                List<PatientMedicalTemplateResVo> patientMedicalTemplateList = getPatientMedicalTemplateResVo(patientGetMedicalTemplateReqVo.getHospitalId(), patientGetMedicalTemplateReqVo.getServType(), inputType, WhetherEnum.FORBID.getValue(), patientGetMedicalTemplateReqVo.getDeptId());
                if (!CollectionUtils.isEmpty(patientMedicalTemplateList)) {
                    patientMedicalTemplateList.stream().forEach(patientMedicalTemplateResVo -> {
                        patientMedicalTemplateResVoList.add(patientMedicalTemplateResVo);
                        log.info("标准模板查出的数据:" + patientMedicalTemplateResVo.toString());
                    });
                }
            }

        } else {
            log.info("医院模板:" + JSON.toJSONString(medicalTemplateEntityList));
            for (int inputType = 1; inputType <= 3; inputType++) {
                log.info("循环值:" + inputType);
                // Same three-pass assembly, but ALLOW makes the helper read the hospital's own
                // rows with the same department rule as above.
                List<PatientMedicalTemplateResVo> patientMedicalTemplateList = getPatientMedicalTemplateResVo(patientGetMedicalTemplateReqVo.getHospitalId(), patientGetMedicalTemplateReqVo.getServType(), inputType, WhetherEnum.ALLOW.getValue(), patientGetMedicalTemplateReqVo.getDeptId());
                if (!CollectionUtils.isEmpty(patientMedicalTemplateList)) {
                    patientMedicalTemplateList.stream().forEach(patientMedicalTemplateResVo -> {
                        patientMedicalTemplateResVoList.add(patientMedicalTemplateResVo);
                        log.info("某医院查出的数据:" + patientMedicalTemplateResVo.toString());
                    });
                }
            }
        }

        //复诊病例按必填、非必填重新排列
        if (ServiceEnum.FZBL.getValue().equals(patientGetMedicalTemplateReqVo.getServType())) {


            // Follow-up layout uses four buckets by inputType (1 or 3) and isNull (1 required, -1
            // optional). Rows with inputType 2, or an isNull other than 1 or -1, fall into no
            // bucket and are left out of the follow-up response. The == comparisons unbox the
            // Integers, so a null inputType or isNull throws.
            List<PatientMedicalTemplateResVo> voListFirst = new ArrayList<>();
            List<PatientMedicalTemplateResVo> voListFirstOptional = new ArrayList<>();
            List<PatientMedicalTemplateResVo> voListSecond = new ArrayList<>();
            List<PatientMedicalTemplateResVo> voListSecondOptional = new ArrayList<>();

            List<PatientMedicalTemplateResVo> list = new ArrayList<>();
            for (PatientMedicalTemplateResVo patientMedicalTemplateResVo : patientMedicalTemplateResVoList){
                // Kept rows are copied into new VOs, so the buckets hold copies, not the objects
                // in patientMedicalTemplateResVoList.
                PatientMedicalTemplateResVo vo = new PatientMedicalTemplateResVo();
                //第一部分必填
                if (patientMedicalTemplateResVo.getInputType() == 1 && patientMedicalTemplateResVo.getIsNull() == 1){
                    BeanUtils.copyProperties(patientMedicalTemplateResVo,vo);
                    voListFirst.add(vo);
                }

                //第一部分非必填
                if(patientMedicalTemplateResVo.getInputType() == 1 && patientMedicalTemplateResVo.getIsNull() == -1){
                    BeanUtils.copyProperties(patientMedicalTemplateResVo,vo);
                    voListFirstOptional.add(vo);
                }

                //第二部分必填
                if (patientMedicalTemplateResVo.getInputType() == 3 && patientMedicalTemplateResVo.getIsNull() == 1){
                    BeanUtils.copyProperties(patientMedicalTemplateResVo,vo);
                    voListSecond.add(vo);
                }
                //第二部分非必填
                if(patientMedicalTemplateResVo.getInputType() == 3 && patientMedicalTemplateResVo.getIsNull() == -1){
                    BeanUtils.copyProperties(patientMedicalTemplateResVo,vo);
                    voListSecondOptional.add(vo);
                }
            }


            //各自排序
            voListFirst.sort(Comparator.comparing(PatientMedicalTemplateResVo::getSort));
            // Each bucket is sorted by its own sort value; Comparator.comparing throws on a null
            // sort.
            voListFirstOptional.sort(Comparator.comparing(PatientMedicalTemplateResVo::getSort));
            voListSecondOptional.sort(Comparator.comparing(PatientMedicalTemplateResVo::getSort));
            voListSecond.sort(Comparator.comparing(PatientMedicalTemplateResVo::getSort));
            log.info("第一部分信息必填：{}",JSONObject.toJSONString(voListFirst));
            log.info("第一部分信息非必填：{}",JSONObject.toJSONString(voListFirstOptional));
            log.info("第二部分信息必填：{}",JSONObject.toJSONString(voListSecond));
            log.info("第二部分信息非必填：{}",JSONObject.toJSONString(voListSecondOptional));

            //合并：先必填项，后非必填项
            for (PatientMedicalTemplateResVo firstVo : voListFirst){
                list.add(firstVo);
            }
            // Merge order: part-one required, part-two required, part-one optional, then part-two
            // optional. For example, (type 1, optional, sort 1), (type 3, required, sort 1) and
            // (type 1, required, sort 2) come out as type 1 required, type 3 required, type 1
            // optional.
            for (PatientMedicalTemplateResVo secondVo : voListSecond){
                list.add(secondVo);
            }
            for (PatientMedicalTemplateResVo firstOptionalVo : voListFirstOptional){
                list.add(firstOptionalVo);
            }
            for (PatientMedicalTemplateResVo secondOptionalVo : voListSecondOptional){
                list.add(secondOptionalVo);
            }
            log.info("按照必填非必填排序后:{}",JSON.toJSONString(list));

            //过滤掉状态不为启用的模板
            List<PatientMedicalTemplateResVo> patientMedicalTemplateList=list.stream().filter(medicalTemplate -> {
                // Only templates with allowed status survive; standard-library rows bring their
                // own status through copyProperties and the helper does not filter it, so a
                // standard row without allowed status is dropped here.
                if(WhetherEnum.ALLOW.getValue().equals(medicalTemplate.getStatus())){
                    return true;
                }
                return false;
            }).collect(Collectors.toList());
            log.info("过滤后的patientMedicalTemplateList:{}"+JSON.toJSONString(patientMedicalTemplateList));
            log.info("出参" + JSON.toJSONString(patientMedicalTemplateList));
            // The follow-up path returns here and never reaches the tag-moving step below.
            return patientMedicalTemplateList;
        }




        // Both indexes start at 0, and the check below treats 0 as not found, so a tag or
        // description in the very first position leaves the order unchanged.
        int indexDescrip = 0;
        int indexTag = 0;
        PatientMedicalTemplateResVo patientMedicalTemplateTag = new PatientMedicalTemplateResVo();
        PatientMedicalTemplateResVo patientMedicalTemplateDesp = new PatientMedicalTemplateResVo();

        //查找病历标签的位置以及病情描述的位置,并把病历标签移到病情描述之前
        for (PatientMedicalTemplateResVo patientMedicalTemplateResVo : patientMedicalTemplateResVoList) {
            // Keywords are compared by calling equals on the row's value, so a row with null
            // keywords throws here.
            if (patientMedicalTemplateResVo.getKeywords().equals("medicalRecordLabel")) {
                // If several rows share a keyword, the assignments from the last matching row met
                // in the loop are the ones kept.
                indexTag = patientMedicalTemplateResVoList.indexOf(patientMedicalTemplateResVo);
                BeanUtils.copyProperties(patientMedicalTemplateResVo, patientMedicalTemplateTag);
                log.info(JSON.toJSONString(patientMedicalTemplateTag));

            }
            if (patientMedicalTemplateResVo.getKeywords().equals("conditionDescription")) {
                indexDescrip = patientMedicalTemplateResVoList.indexOf(patientMedicalTemplateResVo);
                BeanUtils.copyProperties(patientMedicalTemplateResVo, patientMedicalTemplateDesp);
                log.info(JSON.toJSONString(patientMedicalTemplateDesp));
            }
        }

        // The tag moves only when it sits after the description. For example, with the description
        // at 2 and the tag at 5, removing index 5 and inserting at 2 puts the tag at 2 and shifts
        // the description to 3. If the tag already comes first, nothing moves.
        if (indexDescrip < indexTag && indexDescrip != 0 && indexTag != 0) {
            patientMedicalTemplateResVoList.remove(indexTag);
            // The inserted element is the copy made in the loop, not the object that was removed.
            patientMedicalTemplateResVoList.add(indexDescrip, patientMedicalTemplateTag);
        }
        //过滤掉状态不为启用的模板
        List<PatientMedicalTemplateResVo> patientMedicalTemplateList=patientMedicalTemplateResVoList.stream().filter(medicalTemplate -> {
            // Same allowed-status filter as the follow-up branch, applied after the reordering.
            if(WhetherEnum.ALLOW.getValue().equals(medicalTemplate.getStatus())){
                return true;
            }
            return false;
        }).collect(Collectors.toList());
        log.info("过滤后的patientMedicalTemplateList:{}" + JSON.toJSONString(patientMedicalTemplateList));
        log.info("出参" + JSON.toJSONString(patientMedicalTemplateList));
        return patientMedicalTemplateList;
    }





    //获取模板对象
    private List<PatientMedicalTemplateResVo> getPatientMedicalTemplateResVo(String hospitalId, Integer servType, Integer
            inputType, Integer fromHospital, String deptId) {
        // fromHospital picks the source: ALLOW reads hospital templates and FORBID reads the
        // standard library; any other value returns an empty list.
        List<PatientMedicalTemplateResVo> patientMedicalTemplateResVoList = new ArrayList<>();
        if (fromHospital.equals(WhetherEnum.ALLOW.getValue())) {
            QueryWrapper<MedicalTemplateEntity> queryWrapper = new QueryWrapper<>();
            MedicalTemplateEntity medicalTemplateEntity = new MedicalTemplateEntity();
            medicalTemplateEntity.setHospitalId(hospitalId);
            medicalTemplateEntity.setServType(servType);
            // Keeps the same department rule as getMedicalTemplate, so each per-inputType query
            // matches the same rows the caller's existence check found.
            if (ServiceEnum.FZBL.getValue().equals(servType) && !"130305".equals(hospitalId)) {
                medicalTemplateEntity.setDeptId(deptId);
            }
            medicalTemplateEntity.setInputType(inputType);
            medicalTemplateEntity.setIsShow(WhetherEnum.ALLOW.getValue());
            medicalTemplateEntity.setStatus(WhetherEnum.ALLOW.getValue());
            queryWrapper.setEntity(medicalTemplateEntity);
            List<MedicalTemplateEntity> medicalTemplateEntityList = medicalTemplateMapper.selectList(queryWrapper);
            if (CollectionUtils.isEmpty(medicalTemplateEntityList)) {
                return new ArrayList<>();
            }
            // Rows are sorted in memory by sort, ascending; a null sort throws.
            medicalTemplateEntityList.sort(Comparator.comparing(MedicalTemplateEntity::getSort));
            log.info("某医院模板排序后的集合:" + medicalTemplateEntityList.toString());

            medicalTemplateEntityList.stream().forEach(
                    medicalTemplate -> {
                        PatientMedicalTemplateResVo patientMedicalTemplateResVo = new PatientMedicalTemplateResVo();
                        // Properties with matching names are copied onto the VO, including status,
                        // which the caller filters on later.
                        BeanUtils.copyProperties(medicalTemplate, patientMedicalTemplateResVo);
                        patientMedicalTemplateResVoList.add(patientMedicalTemplateResVo);
                    });
        }
        // The standard-library query ignores hospital and status and requires only servType,
        // inputType and shown.
        if (fromHospital.equals(WhetherEnum.FORBID.getValue())) {
            QueryWrapper<MedicalTemplateDataEntity> dataWrapper = new QueryWrapper<>();
            MedicalTemplateDataEntity medicalTemplateDataEntity = new MedicalTemplateDataEntity();
            medicalTemplateDataEntity.setServType(servType);
            medicalTemplateDataEntity.setInputType(inputType);
            medicalTemplateDataEntity.setIsShow(WhetherEnum.ALLOW.getValue());
            dataWrapper.setEntity(medicalTemplateDataEntity);
            List<MedicalTemplateDataEntity> medicalTemplateDataEntityList = medicalTemplateDataMapper.selectList(dataWrapper);
            if (CollectionUtils.isEmpty(medicalTemplateDataEntityList)) {
                return new ArrayList<>();
            }
            // Same in-memory ascending sort as the hospital branch.
            medicalTemplateDataEntityList.sort(Comparator.comparing(MedicalTemplateDataEntity::getSort));
            log.info("标准模板排序后的集合:" + medicalTemplateDataEntityList.toString());

            medicalTemplateDataEntityList.stream().forEach(
                    medicalTemplateData -> {
                        PatientMedicalTemplateResVo patientMedicalTemplateResVo = new PatientMedicalTemplateResVo();
                        BeanUtils.copyProperties(medicalTemplateData, patientMedicalTemplateResVo);
                        patientMedicalTemplateResVoList.add(patientMedicalTemplateResVo);
                    });


        }
        log.info("出参:" + patientMedicalTemplateResVoList.toString());
        return patientMedicalTemplateResVoList;

    }





    /**
     * 7*. 病例标签集合（最多随机返回4个标签）
     *
     * @param getMedicalTagsReqVo
     * @return
     */
    @Override
    public List<GetMedicalTagsResVo> getMedicalTags(GetMedicalTagsReqVo getMedicalTagsReqVo) {
        QueryWrapper<MedicalTemplateTagsEntity> queryWrapper = new QueryWrapper<>();
        MedicalTemplateTagsEntity medicalTemplateTagsEntity = new MedicalTemplateTagsEntity();
        // All three request fields are equality conditions; a field left null on the request is
        // not filtered on by default, which widens the match.
        medicalTemplateTagsEntity.setDeptId(getMedicalTagsReqVo.getDeptId());
        medicalTemplateTagsEntity.setHospitalId(getMedicalTagsReqVo.getHospitalId());
        medicalTemplateTagsEntity.setServType(getMedicalTagsReqVo.getServType());
        queryWrapper.setEntity(medicalTemplateTagsEntity);
        List<MedicalTemplateTagsEntity> medicalTemplateTagsEntityList = medicalTemplateTagsMapper.selectList(queryWrapper);
        log.info("病例标签集合:" + JSON.toJSONString(medicalTemplateTagsEntityList));
        List<GetMedicalTagsResVo> getMedicalTagsResVoList = new ArrayList<>();
        if (CollectionUtils.isEmpty(medicalTemplateTagsEntityList)) {
            return new ArrayList<>();
        }
        //根据长度随机展示前端数量
        if (medicalTemplateTagsEntityList.size() <= 4) {
            medicalTemplateTagsEntityList.stream().forEach(
                    medicalTemplateTags -> {
                        GetMedicalTagsResVo getMedicalTagsResVo = new GetMedicalTagsResVo();
                        BeanUtils.copyProperties(medicalTemplateTags, getMedicalTagsResVo);
                        getMedicalTagsResVoList.add(getMedicalTagsResVo);
                    });
        } else {
            // The list holds more than four rows here, so random() has at least five positions for
            // four picks and always ends. Results follow draw order, not list order.
            List<Integer> randomList = random(medicalTemplateTagsEntityList.size(), 4);
            System.out.println(randomList);
            randomList.stream().forEach(i -> {
                GetMedicalTagsResVo getMedicalTagsResVo = new GetMedicalTagsResVo();
                BeanUtils.copyProperties(medicalTemplateTagsEntityList.get(i), getMedicalTagsResVo);
                getMedicalTagsResVoList.add(getMedicalTagsResVo);
            });
        }
        return getMedicalTagsResVoList;
    }


    /**
     * 病例json串拼接的表单传过来,排序
     *
     * @param medicalSortReqVo
     * @return
     */
    @Override
    public List<MedicalSortVo> getMedicalUserFills(MedicalSortReqVo medicalSortReqVo) {
        log.info(Objects.toString(medicalSortReqVo, "getMedicalUserFills 入参为null"));
        //json串转map
        List<MedicalUserFillsVO> list = new ArrayList<>();
        // The answers string must be a JSON object whose keys are template keywords and whose
        // values are the patient's answers.
        Map<String, Object> map = (Map<String, Object>) JSON.parse(medicalSortReqVo.getMedicalUserFills());
        log.info("map:{}" + Objects.toString(map, "I am null"));
        // Iteration here follows the parsed map's order; the final order is set later by inputType
        // groups and sort.
        map.forEach((k, v) -> {
            MedicalUserFillsVO vo = new MedicalUserFillsVO();
            vo.setValue(v);
            vo.setName(k);
            list.add(vo);
        });
        log.info("填写的病例:" + JSON.toJSONString(list));
        List<MedicalSortVo> medicalSortVoList = new ArrayList<>();

        //map循环取值,到数据库对应模板组装
        for (MedicalUserFillsVO medicalUserFillsVO : list) {
            log.info("入参:" + medicalUserFillsVO.toString());
            QueryWrapper queryWrapper = new QueryWrapper();
            MedicalTemplateEntity medicalTemplateEntity = new MedicalTemplateEntity();
            // Each answer is looked up by keyword, hospital and service type, and follow-up
            // records also match the department. There is no status or isShow filter, so disabled
            // or hidden templates still map an answer.
            medicalTemplateEntity.setKeywords(medicalUserFillsVO.getName());
            medicalTemplateEntity.setHospitalId(medicalSortReqVo.getHospitalId());
            medicalTemplateEntity.setServType(medicalSortReqVo.getServType());
            if (ServiceEnum.FZBL.getValue().equals(medicalSortReqVo.getServType())) {
                medicalTemplateEntity.setDeptId(medicalSortReqVo.getDeptId());
            }
            queryWrapper.setEntity(medicalTemplateEntity);
            List<MedicalTemplateEntity> medicalTemplateList = medicalTemplateMapper.selectList(queryWrapper);
            // If nothing matched, the lookup repeats without the department and requires dept_id
            // to be null or empty, so hospital-wide templates cover answers from a department that
            // has no template of its own.
            if(CollectionUtils.isEmpty(medicalTemplateList)){
                QueryWrapper<MedicalTemplateEntity> noDeptWrapper = new QueryWrapper<>();
                MedicalTemplateEntity noDeptEntity = new MedicalTemplateEntity();
                noDeptEntity.setKeywords(medicalUserFillsVO.getName());
                noDeptEntity.setHospitalId(medicalSortReqVo.getHospitalId());
                noDeptEntity.setServType(medicalSortReqVo.getServType());
                noDeptWrapper.setEntity(noDeptEntity);
                noDeptWrapper.isNull("dept_id").or().eq("dept_id", "");
                medicalTemplateList = medicalTemplateMapper.selectList(noDeptWrapper);
                // A single unmatched keyword aborts the whole mapping and returns an empty list,
                // even if other answers matched; callers treat that as nothing to show.
                if (CollectionUtils.isEmpty(medicalTemplateList)) {
                    log.info("历史病例keywords,数据库不存在");
                    return new ArrayList<>();
                }
            }
            // With several matches, the first row returned is used; the query sets no order.
            MedicalTemplateEntity medicalTemplate = medicalTemplateList.get(0);
            log.info("某Keywords详情:" + JSON.toJSONString(medicalTemplate));
            MedicalSortVo medicalSortVo = new MedicalSortVo();
            medicalSortVo.setInputType(medicalTemplate.getInputType());
            medicalSortVo.setIsCard(medicalTemplate.getIsCard());
            medicalSortVo.setIsNull(medicalTemplate.getIsNull());
            medicalSortVo.setSort(medicalTemplate.getSort());
            medicalSortVo.setTitleContent(medicalTemplate.getTitleContent());
            medicalSortVo.setTitleType(medicalTemplate.getTitleType());
            // The answer value is the only field taken from the input; every other field comes
            // from the template row.
            medicalSortVo.setValue(medicalUserFillsVO.getValue());
            medicalSortVo.setKeywords(medicalTemplate.getKeywords());
            log.info("medicalSortVo:" + JSON.toJSONString(medicalSortVo));
            medicalSortVoList.add(medicalSortVo);
        }
        log.info("封装的出参:" + medicalSortVoList.toString());

        //过滤 病历标签为空的
        for (MedicalSortVo medicalSortVo : medicalSortVoList) {
            log.info("medicalSortVoList1" + JSON.toJSONString(medicalSortVoList));
            // Removes only the first medicalRecordLabel entry whose value is null or an empty
            // string. The break leaves the for-each right after the removal, before its iterator
            // would move on over the changed list.
            if (medicalSortVo.getKeywords().equals("medicalRecordLabel") && StringUtils.isEmpty(medicalSortVo.getValue())) {
                medicalSortVoList.remove(medicalSortVo);
                log.info("medicalSortVoList2" + JSON.toJSONString(medicalSortVoList));
                break;
            }
        }
        log.info("medicalSortVoList:{}" + JSON.toJSONString(medicalSortVoList));

        //排序
        Map<Integer, List<MedicalSortVo>> resultList = medicalSortVoList.stream().collect(Collectors.groupingBy(MedicalSortVo::getInputType));
        log.info("出参转map:" + resultList.toString());
        resultList.entrySet().stream().sorted(Map.Entry.<Integer, List<MedicalSortVo>>comparingByKey().reversed()).forEachOrdered(e -> resultList.put(e.getKey(), e.getValue()));
        log.info("map根据key排序:" + resultList.toString());

        //遍历map,按照sort排序,
        List<MedicalSortVo> medicalSortList = new ArrayList<>();
        // Groups are emitted in resultList's iteration order, and within each inputType group by
        // ascending sort; for example, sorts 3 and 1 in one group come out as 1 then 3.
        resultList.forEach((k, v) ->
                {
                    // Sorts the group list in place; a null sort throws.
                    v.sort(Comparator.comparing(MedicalSortVo::getSort));
                    v.stream().forEach(
                            medicalSortVo -> medicalSortList.add(medicalSortVo)
                    );
                }
        );
        log.info("遍历map得到value:" + medicalSortList.toString());
        return medicalSortList;
    }


    /**
     * 从[0, bound)中随机取num个不重复的数
     *
     * @param bound
     * @param num
     * @return
     */
    private List<Integer> random(int bound, int num) {
        // Rejection sampling: draws from [0, bound) and skips repeats until num distinct values
        // are collected, returned in draw order. It ends only when bound >= num and num >= 1.
        List<Integer> indexes = new ArrayList<>();
        while (true) {
            int index = rand.nextInt(bound);
            if (indexes.contains(index)) {
                continue;
            }
            indexes.add(index);
            if (indexes.size() == num) {
                return indexes;
            }
        }
    }


    /**
     * 病例json串拼接的表单传过来,排序后只保留卡片项
     *
     * @param medicalSortReqVo
     * @return
     */
    @Override
    public List<MedicalSortVo> getCardMedicalUserFills(MedicalSortReqVo medicalSortReqVo) {

        // Reuses the full mapping and ordering, then drops non-card rows; an empty result from an
        // unmatched keyword stays empty.
        List<MedicalSortVo> medicalSortList = this.getMedicalUserFills(medicalSortReqVo);
        log.info("遍历map得到value:" + medicalSortList.toString());

        List<MedicalSortVo> voList = medicalSortList.stream().filter(
                medicalSortVo -> {
                    // Only rows whose isCard equals FORBID are removed; any other value, including
                    // one outside the enum, is kept, and a null isCard throws.
                    if (medicalSortVo.getIsCard().equals(WhetherEnum.FORBID.getValue())) {
                        return false;
                    }
                    return true;
                }).collect(Collectors.toList());
        log.info("voList:" + voList.toString());

        return voList;
    }




    /**
     * 10*. 根据id获取病例详情
     * @param patientDynamicMedicalIdVo
     * @return
     */
    @Override
    public PatientDynamicMedicalEntityVo getMedicalInfoById(PatientDynamicMedicalIdVo patientDynamicMedicalIdVo) {
        log.info("patientDynamicMedicalIdVo入参:" + JSON.toJSONString(patientDynamicMedicalIdVo));
        // Looks up by xId with no status condition, so a soft-deleted record is still returned,
        // carrying its status.
        QueryWrapper queryWrapper = new QueryWrapper();
        PatientDynamicMedicalEntity patientDynamicMedical = new PatientDynamicMedicalEntity();
        patientDynamicMedical.setXId(patientDynamicMedicalIdVo.getId());
        queryWrapper.setEntity(patientDynamicMedical);
        PatientDynamicMedicalEntity patientDynamicMedicalEntity = patientDynamicMedicalMapper.selectOne(queryWrapper);
        if (null == patientDynamicMedicalEntity) {
            log.info("患者病例为空");
            return null;
        }
        log.info("病例实体:" + patientDynamicMedicalEntity.toString());
        PatientDynamicMedicalEntityVo patientDynamicMedicalEntityVo = new PatientDynamicMedicalEntityVo();
        // Fields are copied one by one; medicalDetail and medicalUserFills pass through as the
        // stored strings.
        patientDynamicMedicalEntityVo.setAppCode(patientDynamicMedicalEntity.getAppCode());
        patientDynamicMedicalEntityVo.setDescription(patientDynamicMedicalEntity.getDescription());
        patientDynamicMedicalEntityVo.setHospitalId(patientDynamicMedicalEntity.getHospitalId());
        patientDynamicMedicalEntityVo.setMedicalDetail(patientDynamicMedicalEntity.getMedicalDetail());
        patientDynamicMedicalEntityVo.setMedicalUserFills(patientDynamicMedicalEntity.getMedicalUserFills());
        patientDynamicMedicalEntityVo.setPatientId(patientDynamicMedicalEntity.getPatientId());
        patientDynamicMedicalEntityVo.setServType(patientDynamicMedicalEntity.getServType());
        patientDynamicMedicalEntityVo.setXId(patientDynamicMedicalEntity.getXId());
        patientDynamicMedicalEntityVo.setTags(patientDynamicMedicalEntity.getTags());
        patientDynamicMedicalEntityVo.setStatus(patientDynamicMedicalEntity.getStatus());
        patientDynamicMedicalEntityVo.setXCreateTime(patientDynamicMedicalEntity.getXCreateTime());
        patientDynamicMedicalEntityVo.setXUpdateTime(patientDynamicMedicalEntity.getXUpdateTime());
        patientDynamicMedicalEntityVo.setDeptId(patientDynamicMedicalEntity.getDeptId());
        patientDynamicMedicalEntityVo.setAdmId(patientDynamicMedicalEntity.getAdmId());
        patientDynamicMedicalEntityVo.setMainSuit(patientDynamicMedicalEntity.getMainSuit());
        patientDynamicMedicalEntityVo.setPrimaryDiagno(patientDynamicMedicalEntity.getPrimaryDiagno());

        // Only follow-up records get the parsed, ordered answer list; for other service types
        // medicalUserFillsList is left unset.
        if (ServiceEnum.FZBL.getValue().equals(patientDynamicMedicalEntity.getServType())) {
            MedicalSortReqVo medicalSortReqVo = new MedicalSortReqVo();
            // The record's own hospital, department and service type drive the lookup, so answers
            // are matched against that hospital's and department's templates.
            medicalSortReqVo.setDeptId(patientDynamicMedicalEntity.getDeptId());
            medicalSortReqVo.setHospitalId(patientDynamicMedicalEntity.getHospitalId());
            medicalSortReqVo.setServType(patientDynamicMedicalEntity.getServType());
            medicalSortReqVo.setMedicalUserFills(patientDynamicMedicalEntity.getMedicalUserFills());
            List<MedicalSortVo> medicalSortVoList = this.getMedicalUserFills(medicalSortReqVo);
            // An empty mapping, including the unmatched-keyword case, becomes an explicit empty
            // list, so follow-up callers always get a list.
            if (CollectionUtils.isEmpty(medicalSortVoList)) {
                log.info("病例解析失败");
                patientDynamicMedicalEntityVo.setMedicalUserFillsList(new ArrayList<>());
            } else {
                patientDynamicMedicalEntityVo.setMedicalUserFillsList(medicalSortVoList);
            }
        }
        return patientDynamicMedicalEntityVo;
    }



    /**
     * 11*. 病例数据迁移
     * @param medicalTransformVo
     * @return
     */
    @Override
    public BaseResponse<String> medicalDataTransform(MedicalTransformVo medicalTransformVo) {
        // Migration keeps the caller's id; an id that already exists is rejected with
        // BaseResponse.error before any insert.
        PatientDynamicMedicalEntity patientDynamicMedicalEntity = patientDynamicMedicalMapper.selectById(medicalTransformVo.getId());
        if (null != patientDynamicMedicalEntity) {
            log.info("病例ID已存在");
            return BaseResponse.error("病例ID已存在");
        }
        PatientDynamicMedicalEntity patientDynamicMedical = new PatientDynamicMedicalEntity();
        BeanUtils.copyProperties(medicalTransformVo, patientDynamicMedical);
        // The key and both timestamps come from the request, unlike insertMedical, which always
        // generates the key.
        patientDynamicMedical.setXId(medicalTransformVo.getId());
        patientDynamicMedical.setXCreateTime(medicalTransformVo.getCreateTime());
        patientDynamicMedical.setXUpdateTime(medicalTransformVo.getUpdateTime());
        log.info("病例迁移入参:" + patientDynamicMedical.toString());
        int num = patientDynamicMedicalMapper.insert(patientDynamicMedical);
        if (num == ONE_ROW) {
            return BaseResponse.success("病例迁移成功");
        }
        return BaseResponse.error("病例迁移失败");

    }


    /**
     * 12*. 患者多个医院获取病历模板列表
     *
     * @param patientGetMedicalTemplateReqVo
     * @return
     */
    @Override
    public List<PatientMedicalTemplateResVo> getMedicalTemplateMoreHospital(PatientGetMedicalTemplateReqVo patientGetMedicalTemplateReqVo) {

        List<PatientMedicalTemplateResVo> patientMedicalTemplateResVoList = new ArrayList<>();
        // A null or empty hospital list is replaced on the caller's request object with a single
        // "0" entry, so the mapper query always receives at least one id.
        if(CollectionUtils.isEmpty(patientGetMedicalTemplateReqVo.getHospitalIdList())){
            List<String> hosIds = new ArrayList<>();
            hosIds.add("0");
            patientGetMedicalTemplateReqVo.setHospitalIdList(hosIds);
        }

        // The custom mapper method decides which templates across the listed hospitals match; rows
        // are copied in the order it returns them.
        List<MedicalTemplateEntity> medicalTemplateEntityLists = medicalTemplateMapper.getMedicalTemplateMoreHospital(patientGetMedicalTemplateReqVo.getHospitalIdList(),patientGetMedicalTemplateReqVo.getServType());

        if (!CollectionUtils.isEmpty(medicalTemplateEntityLists)) {
            for(MedicalTemplateEntity medicalTemplateEntity :medicalTemplateEntityLists){
                PatientMedicalTemplateResVo patientMedicalTemplateResVo = new PatientMedicalTemplateResVo();
                BeanUtils.copyProperties(medicalTemplateEntity,patientMedicalTemplateResVo);
                patientMedicalTemplateResVoList.add(patientMedicalTemplateResVo);
            }
        } else {
            //从标准库查询信息
            MedicalTemplateDataEntity entity = new MedicalTemplateDataEntity();
            entity.setServType(patientGetMedicalTemplateReqVo.getServType());
            QueryWrapper wrapper = new QueryWrapper<>();
            wrapper.setEntity(entity);
            List<MedicalTemplateDataEntity> medicalTemplateDataEntityList = medicalTemplateDataMapper.selectList(wrapper);
            for(MedicalTemplateDataEntity medicalTemplateDataEntity :medicalTemplateDataEntityList){
                PatientMedicalTemplateResVo patientMedicalTemplateResVo = new PatientMedicalTemplateResVo();
                BeanUtils.copyProperties(medicalTemplateDataEntity,patientMedicalTemplateResVo);
                patientMedicalTemplateResVoList.add(patientMedicalTemplateResVo);
            }
        }

        return patientMedicalTemplateResVoList;
    }



    /**
     * 9*. 根据就诊id获取病例详情
     * @param patientDynamicMedicalIdByAdmIdVo
     * @return
     */
    @Override
    public PatientDynamicMedicalEntityVo getMedicalInfoByAdmId(PatientDynamicMedicalIdByAdmIdVo patientDynamicMedicalIdByAdmIdVo) {
        log.info("patientDynamicMedicalIdByAdmIdVo入参:" + JSON.toJSONString(patientDynamicMedicalIdByAdmIdVo));
        // Looks up by admId with no status condition; if more than one record shares the admId,
        // MyBatis-Plus selectOne throws. insertMedical keeps one follow-up record per admId, but
        // other service types can have several.
        QueryWrapper queryWrapper = new QueryWrapper();
        PatientDynamicMedicalEntity patientDynamicMedical = new PatientDynamicMedicalEntity();
        patientDynamicMedical.setAdmId(patientDynamicMedicalIdByAdmIdVo.getAdmId());
        queryWrapper.setEntity(patientDynamicMedical);
        PatientDynamicMedicalEntity patientDynamicMedicalEntity = patientDynamicMedicalMapper.selectOne(queryWrapper);
        if (null == patientDynamicMedicalEntity) {
            log.info("根据就诊id查询的病例记录为空");
            return null;
        }
        log.info("病例实体:" + patientDynamicMedicalEntity.toString());
        PatientDynamicMedicalEntityVo patientDynamicMedicalEntityVo = new PatientDynamicMedicalEntityVo();
        // Same field copy as getMedicalInfoById, but medicalUserFillsList is never filled here,
        // even for follow-up records.
        patientDynamicMedicalEntityVo.setAppCode(patientDynamicMedicalEntity.getAppCode());
        patientDynamicMedicalEntityVo.setDescription(patientDynamicMedicalEntity.getDescription());
        patientDynamicMedicalEntityVo.setHospitalId(patientDynamicMedicalEntity.getHospitalId());
        patientDynamicMedicalEntityVo.setMedicalDetail(patientDynamicMedicalEntity.getMedicalDetail());
        patientDynamicMedicalEntityVo.setMedicalUserFills(patientDynamicMedicalEntity.getMedicalUserFills());
        patientDynamicMedicalEntityVo.setPatientId(patientDynamicMedicalEntity.getPatientId());
        patientDynamicMedicalEntityVo.setServType(patientDynamicMedicalEntity.getServType());
        patientDynamicMedicalEntityVo.setXId(patientDynamicMedicalEntity.getXId());
        patientDynamicMedicalEntityVo.setTags(patientDynamicMedicalEntity.getTags());
        patientDynamicMedicalEntityVo.setStatus(patientDynamicMedicalEntity.getStatus());
        patientDynamicMedicalEntityVo.setXCreateTime(patientDynamicMedicalEntity.getXCreateTime());
        patientDynamicMedicalEntityVo.setXUpdateTime(patientDynamicMedicalEntity.getXUpdateTime());
        patientDynamicMedicalEntityVo.setDeptId(patientDynamicMedicalEntity.getDeptId());
        patientDynamicMedicalEntityVo.setAdmId(patientDynamicMedicalEntity.getAdmId());
        patientDynamicMedicalEntityVo.setMainSuit(patientDynamicMedicalEntity.getMainSuit());
        patientDynamicMedicalEntityVo.setPrimaryDiagno(patientDynamicMedicalEntity.getPrimaryDiagno());
        return patientDynamicMedicalEntityVo;
    }



    /**
     * 13*. 修改病例（新)
     * @param uptPatientDynamicMedicalReqVo
     * @return
     */
    @Override
    public String updateMedicalNew(UptPatientDynamicMedicalReqVo uptPatientDynamicMedicalReqVo) {
        // Edits in place, unlike updateMedical, which inserts a new row.
        PatientDynamicMedicalEntity patientDynamicMedicalEntity = patientDynamicMedicalMapper.selectById(uptPatientDynamicMedicalReqVo.getXId());
        if (null == patientDynamicMedicalEntity) {
            return "此病例在库中不存在,不能更改";
        }
        PatientDynamicMedicalEntity patientDynamicMedical = new PatientDynamicMedicalEntity();
        BeanUtils.copyProperties(uptPatientDynamicMedicalReqVo, patientDynamicMedical);
        // medicalDetail is overwritten with the new answers JSON, so after this update both
        // columns hold the same text.
        patientDynamicMedical.setMedicalDetail(patientDynamicMedical.getMedicalUserFills());
        // The update time is set on the server; list queries order by it, so the edited record
        // moves to the top.
        patientDynamicMedical.setXUpdateTime(new Date());

        log.info("修改病例(新)-修改入参:{}" + patientDynamicMedical.toString());


        UpdateWrapper<PatientDynamicMedicalEntity> updateWrapper = Wrappers.update();
        //根据X_id
        updateWrapper.lambda().eq(PatientDynamicMedicalEntity::getXId, uptPatientDynamicMedicalReqVo.getXId());
        int num = patientDynamicMedicalMapper.update(patientDynamicMedical, updateWrapper);

        // Zero affected rows is returned as failure text rather than thrown.
        if (num == ONE_ROW) {
            return "病例修改成功";
        }
        return "病例修改失败";
    }









    //按key排序
    public static <K extends Comparable<? super K>, V> Map<K, V> sortByKey(Map<K, V> map, boolean isDesc) {
        // Returns a new LinkedHashMap whose insertion order is the sorted key order, ascending or,
        // with isDesc, descending; the input map is only read. For example, {3=a, 1=b} comes back
        // as 1, 3 or as 3, 1.
        Map<K, V> result = Maps.newLinkedHashMap();
        if (isDesc) {
            map.entrySet().stream()
                    .sorted(Map.Entry.<K, V>comparingByKey().reversed())
                    .forEachOrdered(e -> result.put(e.getKey(), e.getValue()));
        } else {
            map.entrySet().stream()
                    .sorted(Map.Entry.<K, V>comparingByKey())
                    .forEachOrdered(e -> result.put(e.getKey(), e.getValue()));
        }
        return result;
    }

}
