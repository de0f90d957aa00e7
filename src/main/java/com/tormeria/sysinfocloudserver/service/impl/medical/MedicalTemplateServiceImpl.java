/*
 * Manages hospital medical-record templates, the tags that can be attached to them, and the usage
 * records of those tags, each stored through its own MyBatis-Plus mapper and returned to the
 * caller as a BaseResponse. Template lookups are scoped by hospital, service type and allowed
 * status, and by department only when the service type equals ServiceEnum.FZBL; the insert, list
 * and update paths all apply this rule. Listing templates falls back from a department query to a
 * hospital-wide one. If that is still empty, it seeds the hospital from the template-data table,
 * then groups the results by input type. insertTagsRecord reads a patient record's tag, resolves
 * it with selectMedicalTemplateRecordTags, and then writes a usage record through
 * insertMedicalTemplateRecordTags. getMedicalTemplateTags later counts those records for the
 * current month.
 */
package com.tormeria.sysinfocloudserver.service.impl.medical;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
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
import com.tormeria.sysinfocloudserver.entity.MedicalTemplateDataEntity;
import com.tormeria.sysinfocloudserver.entity.MedicalTemplateEntity;
import com.tormeria.sysinfocloudserver.entity.MedicalTemplateTagsEntity;
import com.tormeria.sysinfocloudserver.entity.MedicalTemplateTagsRecordEntity;
import com.tormeria.sysinfocloudserver.entity.PatientDynamicMedicalEntity;
import com.tormeria.sysinfocloudserver.enums.ServiceEnum;
import com.tormeria.sysinfocloudserver.enums.WhetherEnum;
import com.tormeria.sysinfocloudserver.mapper.medical.MedicalTemplateDataMapper;
import com.tormeria.sysinfocloudserver.mapper.medical.MedicalTemplateMapper;
import com.tormeria.sysinfocloudserver.mapper.medical.MedicalTemplateTagsMapper;
import com.tormeria.sysinfocloudserver.mapper.medical.MedicalTemplateTagsRecordMapper;
import com.tormeria.sysinfocloudserver.mapper.medical.PatientDynamicMedicalMapper;
import com.tormeria.sysinfocloudserver.service.medical.MedicalTemplateService;
import com.tormeria.sysinfocloudserver.utils.id.UUIDUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @Description: 病历模板
 */
@Service
public class MedicalTemplateServiceImpl implements MedicalTemplateService {

    private static final Logger log = LoggerFactory.getLogger(MedicalTemplateServiceImpl.class);

    /**
     * Holds each hospital's own template rows; every template method in this class reads or writes
     * through it.
     */
    @Autowired
    private MedicalTemplateMapper medicalTemplateMapper;

    /**
     * Read only in getMedicalTemplateList, as the source of default rows copied into a hospital
     * that has no templates yet.
     */
    @Autowired
    private MedicalTemplateDataMapper medicalTemplateDataMapper;

    /**
     * Tag definitions, keyed by hospital, department, service type and tag name.
     */
    @Autowired
    private MedicalTemplateTagsMapper medicalTemplateTagsMapper;

    /**
     * Tag usage records, one row per use; insertMedicalTemplateRecordTags writes them and
     * getMedicalTemplateTags counts them per month.
     */
    @Autowired
    private MedicalTemplateTagsRecordMapper medicalTemplateTagsRecordMapper;

    /**
     * Used only by insertTagsRecord, to find the patient record whose tags field names the tag to
     * log.
     */
    @Autowired
    private PatientDynamicMedicalMapper patientDynamicMedicalMapper;

    /**
     * Log format shared by both return paths of getMedicalTemplateList.
     */
    private static final String LIST_LOG = "list:{}";

    /**
     * Creates a template after two duplicate checks in the same scope, first on title and then on
     * keywords. The scope is hospital, service type and allowed status, plus department only for
     * FZBL. For other service types, a title or keyword used in any department of the hospital
     * therefore blocks the insert. Returns the new id when exactly one row is inserted.
     */
    @Override
    public BaseResponse<String> insertMedicalTemplate(AddMedicalTemplateReqVo addMedicalTemplateReqVo) {
        MedicalTemplateEntity medicalTemplateEntity = new MedicalTemplateEntity();
        // setEntity turns the probe's populated fields into equality conditions, so only the
        // fields set below take part in the match.
        QueryWrapper queryWrapper = new QueryWrapper();
        medicalTemplateEntity.setTitleContent(addMedicalTemplateReqVo.getTitleContent());
        medicalTemplateEntity.setHospitalId(addMedicalTemplateReqVo.getHospitalId());
        if (ServiceEnum.FZBL.getValue().equals(addMedicalTemplateReqVo.getServType())) {
            medicalTemplateEntity.setDeptId(addMedicalTemplateReqVo.getDeptId());
        }
        medicalTemplateEntity.setServType(addMedicalTemplateReqVo.getServType());
        medicalTemplateEntity.setStatus(WhetherEnum.ALLOW.getValue());
        queryWrapper.setEntity(medicalTemplateEntity);
        // selectOne expects at most one match; MyBatis raises an exception rather than returning
        // null if several rows match.
        MedicalTemplateEntity entity = medicalTemplateMapper.selectOne(queryWrapper);
        if (null != entity) {
            return BaseResponse.error("项目名称已存在");
        }

        // The second probe leaves the title out and matches on keywords in the same scope, so the
        // two checks can fail independently with different messages.
        MedicalTemplateEntity medicalTemplate = new MedicalTemplateEntity();
        QueryWrapper query = new QueryWrapper();
        medicalTemplate.setKeywords(addMedicalTemplateReqVo.getKeywords());
        medicalTemplate.setHospitalId(addMedicalTemplateReqVo.getHospitalId());
        if (ServiceEnum.FZBL.getValue().equals(addMedicalTemplateReqVo.getServType())) {
            medicalTemplate.setDeptId(addMedicalTemplateReqVo.getDeptId());
        }
        medicalTemplate.setServType(addMedicalTemplateReqVo.getServType());
        medicalTemplate.setStatus(WhetherEnum.ALLOW.getValue());
        query.setEntity(medicalTemplate);
        MedicalTemplateEntity templateEntity = medicalTemplateMapper.selectOne(query);
        if (null != templateEntity) {
            return BaseResponse.error("添加的keyWords已存在");
        }
        // The title probe is reused as the row to insert. copyProperties overwrites its fields
        // with the request's matching properties, and the id, timestamps and status set afterwards
        // override anything copied.
        BeanUtils.copyProperties(addMedicalTemplateReqVo, medicalTemplateEntity);
        log.info("medicalTemplateEntity:{}",medicalTemplateEntity.toString());
        medicalTemplateEntity.setId(UUIDUtil.getUUID());
        medicalTemplateEntity.setCreateTime(new Date());
        medicalTemplateEntity.setUpdateTime(new Date());
        // Status is set again after the copy, so the new row starts as ALLOW whatever the copy
        // carried.
        medicalTemplateEntity.setStatus(WhetherEnum.ALLOW.getValue());
        int result = medicalTemplateMapper.insert(medicalTemplateEntity);

        // insert reports the affected row count; any value other than 1 is treated as failure.
        if (result == 1) {
            return BaseResponse.success(medicalTemplateEntity.getId());
        }
        return BaseResponse.error("添加病历记录失败");
    }

    /**
     * The row stays in the table with only its status set to FORBID. It then drops out of the
     * ALLOW-filtered list and the duplicate checks, so its title and keywords can be reused.
     * getMedicalTemplate still returns it by id.
     */
    @Override
    public BaseResponse<String> deleteMedicalTemplate(MedicalTemplateReqVo medicalTemplateReqVo) {
        // 逻辑删除：将状态置为禁用
        MedicalTemplateEntity medicalTemplateEntity = new MedicalTemplateEntity();
        medicalTemplateEntity.setStatus(WhetherEnum.FORBID.getValue());
        medicalTemplateEntity.setId(medicalTemplateReqVo.getMedicalTemplateId());
        // Success requires exactly one updated row; an unknown id updates nothing and yields the
        // error response.
        Integer count = medicalTemplateMapper.updateById(medicalTemplateEntity);
        if (count == 1) {
            return BaseResponse.success("删除病历记录成功");
        }
        return BaseResponse.error("删除病历记录失败");
    }

    /**
     * Returns a hospital's allowed templates for one service type, grouped by input type, with
     * each group sorted by sort. Three fallbacks apply in order: a department-scoped query for
     * FZBL, then a hospital-wide query, then seeding from the template-data table. The isShow
     * filter and the FZBL-without-department isNull filter run after the rows are loaded.
     */
    @Override
    public BaseResponse<List<GetMedicalTemplateResVo>> getMedicalTemplateList(GetMedicalTemplateReqVo getMedicalTemplateReqVo) {
        //查询 (未删除的)
        QueryWrapper queryWrapper = new QueryWrapper();
        MedicalTemplateEntity medicalTemplateEntity = new MedicalTemplateEntity();
        medicalTemplateEntity.setHospitalId(getMedicalTemplateReqVo.getHospitalId());
        medicalTemplateEntity.setServType(getMedicalTemplateReqVo.getSeverType());
        if (ServiceEnum.FZBL.getValue().equals(getMedicalTemplateReqVo.getSeverType())) {
            medicalTemplateEntity.setDeptId(getMedicalTemplateReqVo.getDeptId());
        }
        medicalTemplateEntity.setStatus(WhetherEnum.ALLOW.getValue());
        queryWrapper.setEntity(medicalTemplateEntity);

        // For non-FZBL types no deptId condition is added, so this first query is already
        // hospital-wide and the retry below only repeats it.
        List<MedicalTemplateEntity> medicalTemplateEntityList = medicalTemplateMapper.selectList(queryWrapper);
        if (CollectionUtils.isEmpty(medicalTemplateEntityList)) {
            // 按科室查不到时，不限科室再查一次

            QueryWrapper allDeptWrapper = new QueryWrapper();
            // The retry drops only the department condition. An FZBL department with no templates
            // of its own therefore sees the hospital's templates from every department.
            MedicalTemplateEntity allDeptEntity = new MedicalTemplateEntity();
            allDeptEntity.setHospitalId(getMedicalTemplateReqVo.getHospitalId());
            allDeptEntity.setServType(getMedicalTemplateReqVo.getSeverType());
            allDeptEntity.setStatus(WhetherEnum.ALLOW.getValue());
            allDeptWrapper.setEntity(allDeptEntity);
            medicalTemplateEntityList = medicalTemplateMapper.selectList(allDeptWrapper);
        }

        // Both queries found nothing, so the hospital receives its own copies of the default rows
        // for this service type.
        if (CollectionUtils.isEmpty(medicalTemplateEntityList)) {
            log.info("查询的信息为空", medicalTemplateEntity.toString());
            //初始化模板数据表查询最新病历
            MedicalTemplateDataEntity entity = new MedicalTemplateDataEntity();
            entity.setServType(getMedicalTemplateReqVo.getSeverType());
            QueryWrapper dataWrapper = new QueryWrapper();
            dataWrapper.setEntity(entity);
            // Only servType filters the data table, so every default row of that type is copied.
            // If the table has none, the list stays empty and the method answers with no groups.
            List<MedicalTemplateDataEntity> medicalTemplateDataEntityList = medicalTemplateDataMapper.selectList(dataWrapper);

            for (MedicalTemplateDataEntity medicalTemplateDataEntity : medicalTemplateDataEntityList) {
                MedicalTemplateEntity medicalTemplate = new MedicalTemplateEntity();

                // Each copy gets a fresh id and version 0. Field values come from the data row,
                // but hospital, status and, for FZBL, department come from the request.
                medicalTemplate.setId(UUIDUtil.getUUID());
                medicalTemplate.setCreateTime(new Date());
                medicalTemplate.setUpdateTime(new Date());
                medicalTemplate.setVersion(0L);

                medicalTemplate.setHospitalId(getMedicalTemplateReqVo.getHospitalId());
                medicalTemplate.setServType(medicalTemplateDataEntity.getServType());
                medicalTemplate.setTitleContent(medicalTemplateDataEntity.getTitleContent());
                medicalTemplate.setBackgroundDescription(medicalTemplateDataEntity.getBackgroundDescription());
                medicalTemplate.setInputType(medicalTemplateDataEntity.getInputType());
                medicalTemplate.setIsCard(medicalTemplateDataEntity.getIsCard());
                medicalTemplate.setIsEdit(medicalTemplateDataEntity.getIsEdit());
                medicalTemplate.setIsHis(medicalTemplateDataEntity.getIsHis());
                medicalTemplate.setIsNull(medicalTemplateDataEntity.getIsNull());
                medicalTemplate.setKeywords(medicalTemplateDataEntity.getKeywords());
                medicalTemplate.setPatientHint(medicalTemplateDataEntity.getPatientHint());
                medicalTemplate.setRemark(medicalTemplateDataEntity.getRemark());
                medicalTemplate.setSort(medicalTemplateDataEntity.getSort());
                medicalTemplate.setTitleTypeContent(medicalTemplateDataEntity.getTitleTypeContent());
                medicalTemplate.setTitleType(medicalTemplateDataEntity.getTitleType());
                medicalTemplate.setTitleTypeLimit(medicalTemplateDataEntity.getTitleTypeLimit());
                medicalTemplate.setIsShow(medicalTemplateDataEntity.getIsShow());
                medicalTemplate.setStatus(WhetherEnum.ALLOW.getValue());
                if (ServiceEnum.FZBL.getValue().equals(getMedicalTemplateReqVo.getSeverType())) {
                    medicalTemplate.setDeptId(getMedicalTemplateReqVo.getDeptId());
                }
                log.info("medicalTemplate:{}", medicalTemplate.toString());
                Integer count = medicalTemplateMapper.insert(medicalTemplate);
                log.info("count:{}", count.toString());
                // Each copy is appended to the list already in hand, so the seeding call answers
                // with the new templates without querying again.
                medicalTemplateEntityList.add(medicalTemplate);
            }
        }
        log.info("medicalTemplateEntityList:{}",JSON.toJSONString(medicalTemplateEntityList));



        // This filter only runs when the request sets isShow. Any value other than ALLOW is
        // rejected with an error; ALLOW removes templates whose own isShow is FORBID and keeps all
        // others.
        if (!StringUtils.isEmpty(getMedicalTemplateReqVo.getIsShow())) {
            if (!getMedicalTemplateReqVo.getIsShow().equals(WhetherEnum.ALLOW.getValue())) {
                return BaseResponse.error("传入的isShow字段错误");
            }
            Iterator<MedicalTemplateEntity> it = medicalTemplateEntityList.iterator();
            while (it.hasNext()) {
                MedicalTemplateEntity entity = it.next();
                if (entity.getIsShow().equals(WhetherEnum.FORBID.getValue())) {
                    it.remove();
                }
            }
            log.info("处理后的medicalTemplateEntityList:{}", JSON.toJSONString(medicalTemplateEntityList));
        }

        // Keeps only ALLOW-status templates. The queries already required ALLOW, and the seeded
        // copies are set to ALLOW, so this pass keeps every row that reached it.
        medicalTemplateEntityList =  medicalTemplateEntityList.stream().filter(medicalTemplate ->{
            if(WhetherEnum.ALLOW.getValue().equals(medicalTemplate.getStatus())){
                return true;
            }
            return false;
        }).collect(Collectors.toList());
        log.info("过滤后的medicalTemplateEntityList:{}",JSON.toJSONString(medicalTemplateEntityList));
        // Response objects are built by property copy, so they carry the same field values as the
        // entities.
        List<MedicalTemplateEntityVo> medicalTemplateEntityVoList = new ArrayList<>();
        for (MedicalTemplateEntity templateEntity : medicalTemplateEntityList) {
            MedicalTemplateEntityVo medicalTemplateEntityVo = new MedicalTemplateEntityVo();
            BeanUtils.copyProperties(templateEntity, medicalTemplateEntityVo);
            medicalTemplateEntityVoList.add(medicalTemplateEntityVo);
        }



        // An FZBL request without a department takes this branch, where templates with isNull
        // equal to -1 are left out before grouping. Requests that give a department, and all other
        // service types, fall through to the unfiltered grouping below.
        if(ServiceEnum.FZBL.getValue().equals(getMedicalTemplateReqVo.getSeverType()) && StringUtils.isEmpty(getMedicalTemplateReqVo.getDeptId())){
           List<MedicalTemplateEntityVo> listNew =  medicalTemplateEntityVoList.stream().filter(templateVo ->{
                if(templateVo.getIsNull() ==-1){
                    return false;
                }
                return true;
            }).collect(Collectors.toList());
            // Grouping example: templates with (inputType, sort) of (1,3), (2,2) and (1,1) give
            // two groups. Input type 1 holds sorts 1 then 3, and input type 2 holds sort 2.
            Map<Integer, List<MedicalTemplateEntityVo>> map = listNew.stream().collect(Collectors.groupingBy(MedicalTemplateEntityVo::getInputType));
            log.info("map:{}"+ JSON.toJSONString(map));
            List<GetMedicalTemplateResVo> list = new ArrayList<>();
            for(Integer key :map.keySet()){
                GetMedicalTemplateResVo getMedicalTemplateResVo = new GetMedicalTemplateResVo();
                getMedicalTemplateResVo.setInputType(key);
                List<MedicalTemplateEntityVo> voList = map.get(key);
                // Each group is sorted ascending by sort. The groups themselves are not sorted by
                // input type; their order follows the map's key iteration.
                voList = voList.stream().sorted(Comparator.comparing(MedicalTemplateEntityVo::getSort)).collect(Collectors.toList());
                getMedicalTemplateResVo.setMedicalTemplateEntityVoList(voList);
                list.add(getMedicalTemplateResVo);
            }

            log.info(LIST_LOG, JSON.toJSONString(list));
            return BaseResponse.success(list);

        }


        // Same grouping and per-group sort as the branch above, but without the isNull filter.
        Map<Integer, List<MedicalTemplateEntityVo>> map = medicalTemplateEntityVoList.stream().collect(Collectors.groupingBy(MedicalTemplateEntityVo::getInputType));
        log.info("map:{}",JSON.toJSONString(map));
        List<GetMedicalTemplateResVo> list = new ArrayList<>();
        for(Integer key: map.keySet()){
            GetMedicalTemplateResVo getMedicalTemplateResVo = new GetMedicalTemplateResVo();
            getMedicalTemplateResVo.setInputType(key);

            List<MedicalTemplateEntityVo> voList = map.get(key);
            voList = voList.stream().sorted(Comparator.comparing(MedicalTemplateEntityVo::getSort)).collect(Collectors.toList());
            getMedicalTemplateResVo.setMedicalTemplateEntityVoList(voList);

            list.add(getMedicalTemplateResVo);
        }

        log.info(LIST_LOG, JSON.toJSONString(list));

        return BaseResponse.success(list);
    }

    /**
     * Fetches one template by primary key with no status check, so a template disabled by
     * deleteMedicalTemplate is still returned. An absent id yields an error response.
     */
    @Override
    public BaseResponse<MedicalTemplateEntityVo> getMedicalTemplate(MedicalTemplateReqVo medicalTemplateReqVo) {
        MedicalTemplateEntity entity = medicalTemplateMapper.selectById(medicalTemplateReqVo.getMedicalTemplateId());
        if (null == entity) {
            return BaseResponse.error("查询的结果为空");
        }
        MedicalTemplateEntityVo medicalTemplateEntityVo = new MedicalTemplateEntityVo();
        BeanUtils.copyProperties(entity, medicalTemplateEntityVo);
        return BaseResponse.success(medicalTemplateEntityVo);
    }

    /**
     * Updates a template unless the stored row has isEdit set to FORBID. Title and keyword
     * duplicate checks run only when the request supplies a title, and each runs only for a value
     * that differs from the stored one.
     */
    @Override
    public BaseResponse<String> updateMedicalTemplate(MedicalTemplateEntityVo medicalTemplateEntityVo) {
        MedicalTemplateEntity entity = medicalTemplateMapper.selectById(medicalTemplateEntityVo.getId());
        if (entity == null) {
            return BaseResponse.error("传入的id没有对应的数据库记录");
        }
        if (entity.getIsEdit().equals(WhetherEnum.FORBID.getValue())) {
            return BaseResponse.error("此字段禁止修改");
        }
        // With no title in the request, the update goes straight to updateById and skips both the
        // title and the keyword checks.
        if (StringUtils.isEmpty(medicalTemplateEntityVo.getTitleContent())) {
            MedicalTemplateEntity medicalTemplateEntity = new MedicalTemplateEntity();
            BeanUtils.copyProperties(medicalTemplateEntityVo, medicalTemplateEntity);
            Integer count = medicalTemplateMapper.updateById(medicalTemplateEntity);
            if (count == 1) {
                return BaseResponse.success("更新病历记录成功");
            }
            return BaseResponse.error("更新病历记录失败");
        }
        // Reads the same row a second time, still before any write, so templateEntity holds the
        // stored title and keywords to compare against.
        MedicalTemplateEntity templateEntity = medicalTemplateMapper.selectById(medicalTemplateEntityVo.getId());
        // The title is checked only if it changes, in the same scope as insertMedicalTemplate.
        // Hospital, service type and department are taken from the request body rather than the
        // stored row.
        if (!medicalTemplateEntityVo.getTitleContent().equals(templateEntity.getTitleContent())) {
            //查询是否存在
            MedicalTemplateEntity queryEntity = new MedicalTemplateEntity();
            queryEntity.setServType(medicalTemplateEntityVo.getServType());
            if (ServiceEnum.FZBL.getValue().equals(medicalTemplateEntityVo.getServType())) {
                queryEntity.setDeptId(medicalTemplateEntityVo.getDeptId());
            }
            queryEntity.setHospitalId(medicalTemplateEntityVo.getHospitalId());
            queryEntity.setTitleContent(medicalTemplateEntityVo.getTitleContent());
            queryEntity.setStatus(WhetherEnum.ALLOW.getValue());
            QueryWrapper queryWrapper = new QueryWrapper();
            queryWrapper.setEntity(queryEntity);
            MedicalTemplateEntity checkEntity = medicalTemplateMapper.selectOne(queryWrapper);
            // A match counts as a duplicate only when it is another row; finding the row's own id
            // passes.
            if (null != checkEntity && !checkEntity.getId().equals(medicalTemplateEntityVo.getId())) {
                return BaseResponse.error("病历名称重复");
            }
        }
        // Keywords follow the same rule and scope as the title check: checked only when they
        // differ from the stored value, and rejected only when another row holds them.
        if (!medicalTemplateEntityVo.getKeywords().equals(templateEntity.getKeywords())) {
            MedicalTemplateEntity queryEntity = new MedicalTemplateEntity();
            queryEntity.setServType(medicalTemplateEntityVo.getServType());
            if (ServiceEnum.FZBL.getValue().equals(medicalTemplateEntityVo.getServType())) {
                queryEntity.setDeptId(medicalTemplateEntityVo.getDeptId());
            }
            queryEntity.setHospitalId(medicalTemplateEntityVo.getHospitalId());
            queryEntity.setKeywords(medicalTemplateEntityVo.getKeywords());
            queryEntity.setStatus(WhetherEnum.ALLOW.getValue());
            QueryWrapper queryWrapper = new QueryWrapper();
            queryWrapper.setEntity(queryEntity);
            MedicalTemplateEntity checkEntity = medicalTemplateMapper.selectOne(queryWrapper);
            if (null != checkEntity && !checkEntity.getId().equals(medicalTemplateEntityVo.getId())) {
                return BaseResponse.error("病历keyWords重复");
            }
        }
        // A fresh entity is filled from the whole request, so the id that updateById targets is
        // the one in the request body.
        MedicalTemplateEntity medicalTemplateEntity = new MedicalTemplateEntity();
        BeanUtils.copyProperties(medicalTemplateEntityVo, medicalTemplateEntity);
        Integer count = medicalTemplateMapper.updateById(medicalTemplateEntity);
        if (count == 1) {
            return BaseResponse.success("更新病历记录成功");
        }

        return BaseResponse.error("更新病历记录失败");
    }

    /**
     * Creates a tag definition, rejecting a blank tag name before any query. Unlike templates, the
     * duplicate scope always includes deptId, whatever the service type.
     */
    @Override
    public BaseResponse<String> insertMedicalTemplateTags(AddMedicalTemplateTags addMedicalTemplateTags) {
        if (StringUtils.isEmpty(addMedicalTemplateTags.getTagName())) {
            return BaseResponse.error("传入的标签名称为空");
        }
        //tags  医院id 服务类型 科室
        MedicalTemplateTagsEntity medicalTemplateTagsEntity = new MedicalTemplateTagsEntity();
        medicalTemplateTagsEntity.setHospitalId(addMedicalTemplateTags.getHospitalId());
        medicalTemplateTagsEntity.setDeptId(addMedicalTemplateTags.getDeptId());
        medicalTemplateTagsEntity.setServType(addMedicalTemplateTags.getServType());
        medicalTemplateTagsEntity.setTagName(addMedicalTemplateTags.getTagName());
        QueryWrapper queryWrapper = new QueryWrapper();
        queryWrapper.setEntity(medicalTemplateTagsEntity);
        MedicalTemplateTagsEntity entity = medicalTemplateTagsMapper.selectOne(queryWrapper);
        if (null != entity) {
            return BaseResponse.error("添加的病历标签已经存在");
        }
        // The duplicate probe becomes the inserted row once id and timestamps are added, so the
        // stored scope matches the scope that was checked.
        medicalTemplateTagsEntity.setId(UUIDUtil.getUUID());
        medicalTemplateTagsEntity.setCreateTime(new Date());
        medicalTemplateTagsEntity.setUpdateTime(new Date());
        Integer count = medicalTemplateTagsMapper.insert(medicalTemplateTagsEntity);
        if (count == 1) {
            return BaseResponse.success(medicalTemplateTagsEntity.getId());
        }

        return BaseResponse.error("添加失败");
    }

    /**
     * Lists the tags of one hospital, service type and department, each with its usage count for
     * the current calendar month, newest tag first.
     */
    @Override
    public BaseResponse<List<MedicalTemplateTagsReqVo>> getMedicalTemplateTags(AddMedicalTemplateTags addMedicalTemplateTags) {

        List<MedicalTemplateTagsReqVo> list = new ArrayList<>();
        MedicalTemplateTagsEntity medicalTemplateTagsEntity = new MedicalTemplateTagsEntity();
        medicalTemplateTagsEntity.setHospitalId(addMedicalTemplateTags.getHospitalId());
        medicalTemplateTagsEntity.setServType(addMedicalTemplateTags.getServType());
        medicalTemplateTagsEntity.setDeptId(addMedicalTemplateTags.getDeptId());
        QueryWrapper wrapper = new QueryWrapper();
        wrapper.setEntity(medicalTemplateTagsEntity);
        // No status condition is needed here, because deleteMedicalTemplateTags removes tag rows
        // with deleteById rather than flagging them.
        List<MedicalTemplateTagsEntity> medicalTemplateTagsEntities = medicalTemplateTagsMapper.selectList(wrapper);
        log.info("medicalTemplateTagsEntities:{}", medicalTemplateTagsEntities.toString());
        for (MedicalTemplateTagsEntity entity : medicalTemplateTagsEntities) {
            MedicalTemplateTagsReqVo medicalTemplateTagsReqVo = new MedicalTemplateTagsReqVo();
            medicalTemplateTagsReqVo.setDeptId(entity.getDeptId());
            medicalTemplateTagsReqVo.setHospitalId(entity.getHospitalId());
            medicalTemplateTagsReqVo.setId(entity.getId());
            medicalTemplateTagsReqVo.setServType(entity.getServType());
            medicalTemplateTagsReqVo.setTagName(entity.getTagName());
            medicalTemplateTagsReqVo.setCreateTime(entity.getCreateTime());
            list.add(medicalTemplateTagsReqVo);
        }
        log.info("list为：{}", list.toString());
        // 当前月份的使用记录
        //查询本月的 添加的标签的记录, 然后按名称分组,
        MedicalTemplateTagsRecordEntity recordEntity = new MedicalTemplateTagsRecordEntity();
        // Usage records are loaded for the same scope without any date condition; the month filter
        // runs in memory afterwards.
        recordEntity.setHospitalId(addMedicalTemplateTags.getHospitalId());
        recordEntity.setServType(addMedicalTemplateTags.getServType());
        recordEntity.setDeptId(addMedicalTemplateTags.getDeptId());
        QueryWrapper queryWrapper = new QueryWrapper();
        queryWrapper.setEntity(recordEntity);
        List<MedicalTemplateTagsRecordEntity> recordEntityList = medicalTemplateTagsRecordMapper.selectList(queryWrapper);
        log.info("查询的recordEntityList为：{}", recordEntityList.toString());

        recordEntityList = recordEntityList.stream().filter(tagsRecord -> {
            // Month matching compares the first six characters of the yyyyMMdd form, that is year
            // and month, for the record time and for now. The same month in another year differs
            // in its year digits and is dropped. Both formats use the JVM default time zone.
            String createTime = new SimpleDateFormat("yyyyMMdd").format(tagsRecord.getCreateTime()).substring(0, 6);
            log.info("createTime:{}", createTime);
            String currentTime = new SimpleDateFormat("yyyyMMdd").format(new Date()).substring(0, 6);
            log.info("currentTime:{}", currentTime);
            if (!createTime.equals(currentTime)) {
                return false;
            }
            return true;
        }).collect(Collectors.toList());

        log.info("去除本月的记录", recordEntityList.toString());
        // Records are grouped by tag name, not by templateTagsId, so a record counts toward
        // whichever listed tag has the same name.
        Map<String, List<MedicalTemplateTagsRecordEntity>> recordEntityMap = recordEntityList.stream().collect(Collectors.groupingBy(MedicalTemplateTagsRecordEntity::getTagName));
        log.info("分组完的recordEntityMap:{}", recordEntityMap.toString());
        //查询 每月当前月使用的标签的次数
        for (MedicalTemplateTagsReqVo vo : list) {
            // Tags without records this month get a count of 0, so every returned item has a
            // count. Example: three records named A and one named B give A 3, B 1 and every other
            // tag 0.
            List<MedicalTemplateTagsRecordEntity> monthRecords = recordEntityMap.get(vo.getTagName());
            if (CollectionUtils.isEmpty(monthRecords)) {
                vo.setCount(0);
                continue;
            }
            vo.setCount(monthRecords.size());
        }

        // Newest tag first; reversed() turns the ascending createTime comparator into a descending
        // one.
        list = list.stream()
                .sorted(Comparator.comparing(MedicalTemplateTagsReqVo::getCreateTime).reversed())
                .collect(Collectors.toList());
        log.info("list:{}", list.toString());
        return BaseResponse.success(list);
    }


    /**
     * Physically deletes the tag row by id. Usage records that reference it are not touched here.
     * Because counting goes by name, a tag re-created under the same name picks their counts up
     * again.
     */
    @Override
    public BaseResponse<String> deleteMedicalTemplateTags(GetMedicalTemplateTagsReqVo getMedicalTemplateTagsReqVo) {
        Integer count = medicalTemplateTagsMapper.deleteById(getMedicalTemplateTagsReqVo.getMedicalTemplateTagsId());
        if (count == 1) {
            return BaseResponse.success("删除病历标签成功");
        }
        return BaseResponse.error("删除病历标签失败");
    }

    /**
     * Writes one usage record with a new id and both timestamps set to now, and returns that id.
     * It returns null when the insert does not report exactly one row; insertTagsRecord treats a
     * null or empty id as failure.
     */
    @Override
    public String insertMedicalTemplateRecordTags(InsertMedicalTemplateTagsRecordReqVo insertMedicalTemplateTagsRecordReqVo) {
        MedicalTemplateTagsRecordEntity recordEntity = new MedicalTemplateTagsRecordEntity();
        recordEntity.setHospitalId(insertMedicalTemplateTagsRecordReqVo.getHospitalId());
        recordEntity.setServType(insertMedicalTemplateTagsRecordReqVo.getServType());
        recordEntity.setDeptId(insertMedicalTemplateTagsRecordReqVo.getDeptId());
        recordEntity.setTagName(insertMedicalTemplateTagsRecordReqVo.getTagName());
        recordEntity.setTemplateTagsId(insertMedicalTemplateTagsRecordReqVo.getTemplateTagsId());
        recordEntity.setId(UUIDUtil.getUUID());
        recordEntity.setCreateTime(new Date());
        recordEntity.setUpdateTime(new Date());
        Integer count = medicalTemplateTagsRecordMapper.insert(recordEntity);
        if (count == 1) {
            return recordEntity.getId();
        }
        return null;
    }

    /**
     * Resolves a tag definition by name within hospital, department and service type, returning an
     * error response when nothing matches. insertTagsRecord tests the response's data for null
     * rather than checking its status.
     */
    @Override
    public BaseResponse<MedicalTemplateTagsEntityVo> selectMedicalTemplateRecordTags(MedicalTemplateTagsVo medicalTemplateTagsVo) {
        QueryWrapper queryWrapper = new QueryWrapper();
        MedicalTemplateTagsEntity entity = new MedicalTemplateTagsEntity();
        entity.setTagName(medicalTemplateTagsVo.getTagName());
        entity.setHospitalId(medicalTemplateTagsVo.getHospitalId());
        entity.setDeptId(medicalTemplateTagsVo.getDeptId());
        entity.setServType(medicalTemplateTagsVo.getServType());
        queryWrapper.setEntity(entity);
        // selectOne expects at most one match; insertMedicalTemplateTags refuses a second tag with
        // the same name in this scope.
        MedicalTemplateTagsEntity tagsEntity = medicalTemplateTagsMapper.selectOne(queryWrapper);
        if (tagsEntity == null) {
            return BaseResponse.error("查询失败");
        }
        log.info("tagsEntity:{}", JSON.toJSONString(tagsEntity));
        MedicalTemplateTagsEntityVo vo = new MedicalTemplateTagsEntityVo();
        BeanUtils.copyProperties(tagsEntity, vo);
        log.info("vo:{}", vo.toString());
        return BaseResponse.success(vo);
    }

    /**
     * Logs one use of the tag stored on a patient record. The steps are: find the record, resolve
     * its tag name to a tag definition in the request's hospital, department and service type,
     * then insert a usage record. The returned id is what getMedicalTemplateTags later counts by
     * name.
     */
    @Override
    public BaseResponse<String> insertTagsRecord(InsertTagsRecordVo insertTagsRecordVo) {
        log.info("insertTagsRecordVo:", JSON.toJSONString(insertTagsRecordVo));
        QueryWrapper queryWrapper = new QueryWrapper();
        PatientDynamicMedicalEntity patientDynamicMedical = new PatientDynamicMedicalEntity();
        // The patient record is matched on its XId field against the request's medicalRecordId.
        patientDynamicMedical.setXId(insertTagsRecordVo.getMedicalRecordId());
        queryWrapper.setEntity(patientDynamicMedical);
        PatientDynamicMedicalEntity patientDynamicMedicalEntity = patientDynamicMedicalMapper.selectOne(queryWrapper);
        if (null == patientDynamicMedicalEntity) {
            return BaseResponse.error("查询病例id为空");
        }
        // An empty tags field ends with a success response and no usage record written.
        if (org.apache.commons.lang.StringUtils.isNotEmpty(patientDynamicMedicalEntity.getTags())) {
            //查询标签表的信息
            //插入标签-管理表的记录
            MedicalTemplateTagsVo tagsVo = new MedicalTemplateTagsVo();
            tagsVo.setHospitalId(insertTagsRecordVo.getHospitalId());
            tagsVo.setServType(insertTagsRecordVo.getServType());
            // deptId arrives as a string and is parsed here and again below; a non-numeric or null
            // value throws NumberFormatException out of this method.
            tagsVo.setDeptId(Integer.valueOf(insertTagsRecordVo.getDeptId()));
            // The whole tags string is used as a single tag name, so it must equal a definition's
            // name exactly to be found.
            tagsVo.setTagName(patientDynamicMedicalEntity.getTags());
            BaseResponse<MedicalTemplateTagsEntityVo> dataVo = selectMedicalTemplateRecordTags(tagsVo);

            if (null == dataVo.getData()) {
                return BaseResponse.error("查询病例标签记录为空");
            }
            log.info("dataVo:{}", dataVo.toString());
            //插入语句

            InsertMedicalTemplateTagsRecordReqVo recordEntity = new InsertMedicalTemplateTagsRecordReqVo();
            recordEntity.setDeptId(Integer.valueOf(insertTagsRecordVo.getDeptId()));
            recordEntity.setHospitalId(insertTagsRecordVo.getHospitalId());
            recordEntity.setServType(insertTagsRecordVo.getServType());
            recordEntity.setTagName(patientDynamicMedicalEntity.getTags());
            // The record links to the resolved tag by id and also stores its name, which is what
            // getMedicalTemplateTags groups on.
            recordEntity.setTemplateTagsId(dataVo.getData().getId());
            String id = insertMedicalTemplateRecordTags(recordEntity);

            if (org.apache.commons.lang.StringUtils.isEmpty(id)) {
                return BaseResponse.error("插入失败");
            }
            log.info("count:{}", JSON.toJSONString(id));
            return BaseResponse.success(id);
        }
        log.info("病历标签的为空，不保存标签的使用记录");
        return BaseResponse.success("病历标签的为空，不保存标签的使用记录");
    }
}
