/*
 * Manages form definitions through FormInfoMapper, using FormTypeMapper to turn a type name into
 * an id when a form is created. The admin list is paged by app code and search text. The patient
 * list is unpaged and keeps only forms with status 1 and formStatus 2. Create rejects a name
 * already used by a status-1 form of the same app. Edit refuses a missing form or one with status
 * 0. Delete hands the ids to the mapper with status 0 and form status 1. A detail lookup for a
 * missing id yields an empty object, not null.
 */
package com.tormeria.sysinfocloudserver.service.impl.form;

import com.tormeria.framework.page.PageResult;
import com.tormeria.sysinfocloudcommon.vo.form.FindFormInfoDetailResVo;
import com.tormeria.sysinfocloudserver.entity.FormInfoEntity;
import com.tormeria.sysinfocloudserver.enums.FormStatusEnum;
import com.tormeria.sysinfocloudserver.exception.FormException;
import com.tormeria.sysinfocloudserver.mapper.form.FormInfoMapper;
import com.tormeria.sysinfocloudserver.mapper.form.FormTypeMapper;
import com.tormeria.sysinfocloudserver.service.form.FormInfoService;
import com.tormeria.sysinfocloudserver.utils.DateUtils;
import com.tormeria.sysinfocloudserver.vo.EditFormReqVo;
import com.tormeria.sysinfocloudserver.vo.FormIdVo;
import com.tormeria.sysinfocloudserver.vo.GetPageMgrFormListReqVo;
import com.tormeria.sysinfocloudserver.vo.GetPageMgrFormListResVo;
import com.tormeria.sysinfocloudserver.vo.GetPatientFormListResVo;
import com.tormeria.sysinfocloudserver.vo.IncreaseFormReqVo;
import com.tormeria.sysinfocloudserver.vo.UpdateFormStatusReqVo;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class FormInfoServiceImpl implements FormInfoService {
    private static final Logger log = LoggerFactory.getLogger(FormInfoServiceImpl.class);

    private static final Integer STATUS_DELETE = 0;
    private static final Integer STATUS_INCREASE = 1;
    /**
     * Status filter for live forms in the listings and the duplicate-name check; STATUS_INCREASE
     * holds the same value for writing on create.
     */
    private static final Integer STATUS = 1;
    /**
     * formStatus a form must have to appear in the patient list.
     */
    private static final Integer FORM_STATUS = 2;
    /**
     * formStatus passed along with the delete.
     */
    private static final Integer FORM_STATUS_OFFLINE = 1;
    @Autowired
    private FormInfoMapper formInfoMapper;
    @Autowired
    private FormTypeMapper formTypeMapper;

    @Override
    public PageResult<GetPageMgrFormListResVo> getPageMgrFormList(GetPageMgrFormListReqVo getPageMgrFormListReqVo) {
        log.info("查询管理端表单列表,入参{}", getPageMgrFormListReqVo);
        String appCode = getPageMgrFormListReqVo.getAppCode();
        String searchParam = getPageMgrFormListReqVo.getSearchParam();

        PageHelper.startPage(getPageMgrFormListReqVo.getPageNum(), getPageMgrFormListReqVo.getPageSize());

        // PageHelper pages only the next query run on this thread, so this call must directly
        // precede selectFormInfoListByNameOrId.
        PageHelper.startPage(getPageMgrFormListReqVo.getPageNum(), getPageMgrFormListReqVo.getPageSize());
        // The paginated query returns a PageHelper Page: getResult holds the current page and
        // getTotal the count across all pages.
        Page<FormInfoEntity> formInfoEntityPage = formInfoMapper.selectFormInfoListByNameOrId(appCode, searchParam, STATUS);
        List<FormInfoEntity> formInfoEntityList = formInfoEntityPage.getResult();
        if (CollectionUtils.isEmpty(formInfoEntityList)) {
            // An empty page gets a fresh PageResult with no content list and no total set.
            return new PageResult<>();
        }
        List<GetPageMgrFormListResVo> getPageMgrFormListResVos = new ArrayList<>();
        for (int i = 0; i < formInfoEntityList.size(); i++) {
            GetPageMgrFormListResVo getPageMgrFormListResVo = new GetPageMgrFormListResVo();
            getPageMgrFormListResVo.setId(formInfoEntityList.get(i).getId());
            getPageMgrFormListResVo.setCreator(formInfoEntityList.get(i).getCreator());
            getPageMgrFormListResVo.setCreatorUserId(formInfoEntityList.get(i).getCreatorUserId());
            getPageMgrFormListResVo.setName(formInfoEntityList.get(i).getName());
            getPageMgrFormListResVo.setFormTypeName(formInfoEntityList.get(i).getFormTypeName());
            getPageMgrFormListResVo.setCreateTime(formInfoEntityList.get(i).getCreateTime());
            getPageMgrFormListResVo.setFormStatus(formInfoEntityList.get(i).getFormStatus());
            getPageMgrFormListResVos.add(getPageMgrFormListResVo);
        }
        // Only content and total are filled; page number and size stay unset.
        PageResult<GetPageMgrFormListResVo> pageResult = new PageResult<>();
        pageResult.setContent(getPageMgrFormListResVos);
        pageResult.setTotal((int) formInfoEntityPage.getTotal());
        log.info("查询管理端表单列表,---出参{}", getPageMgrFormListResVos);
        return pageResult;
    }


    @Override
    public FindFormInfoDetailResVo findFormInfoDetail(Long id) {
        FindFormInfoDetailResVo findFormInfoDetailResVo = new FindFormInfoDetailResVo();
        FormInfoEntity formInfoEntity = formInfoMapper.selectByPrimaryKey(id);
        if (null == formInfoEntity) {
            // A missing id gives an empty detail object, so callers cannot tell it from a form
            // with no data by null checks.
            return new FindFormInfoDetailResVo();
        }
        BeanUtils.copyProperties(formInfoEntity, findFormInfoDetailResVo);
        return findFormInfoDetailResVo;
    }

    @Override
    public void updateFormById(UpdateFormStatusReqVo updateFormStatusReqVo) {
        // The request goes straight to the mapper with no existence or status check here.
        formInfoMapper.updateFormById(updateFormStatusReqVo);
    }

    @Override
    public void deleteFormById(FormIdVo formIdVo) {
        // All ids go to the mapper in one call, together with status 0 and form status 1.
        formInfoMapper.deleteFormById(formIdVo.getIds(), STATUS_DELETE, FORM_STATUS_OFFLINE);
    }


    @Override
    public Long addForm(IncreaseFormReqVo increaseFormReqVo) throws FormException {
        //判断表单名称是否重复
        List<FormInfoEntity> formInfoEntityList = formInfoMapper.selectByStatusAndAppcode(STATUS, increaseFormReqVo.getAppCode());
        // Names are compared in Java against every status-1 form of this app. equals is exact and
        // case-sensitive, so an existing "Intake" rejects "Intake" but lets "intake" through.
        if (!CollectionUtils.isEmpty(formInfoEntityList)) {
            for (FormInfoEntity formInfoEntity : formInfoEntityList) {
                if (formInfoEntity.getName().equals(increaseFormReqVo.getName())) {
                    throw new FormException("表单名已存在");
                }
            }
        }

        FormInfoEntity formInfoEntity = new FormInfoEntity();
        BeanUtils.copyProperties(increaseFormReqVo, formInfoEntity);

        //根据表单类型名称和appcode从表单类别表获取id
        Long formTypeId = formTypeMapper.selectIdByAppCodeAndFormTypeNameAndStatus(increaseFormReqVo.getAppCode(), increaseFormReqVo.getFormTypeName(), STATUS_INCREASE);
        // These are set after copyProperties so values from the request cannot override status,
        // type id or formStatus.
        formInfoEntity.setStatus(STATUS_INCREASE);
        formInfoEntity.setFormTypeId(formTypeId);
        formInfoEntity.setFormStatus(FormStatusEnum.NO_ISSUE.getValue());
        formInfoMapper.insertSelective(formInfoEntity);
        // The id is read back from the entity after the insert, so it is only present if the
        // mapper writes the generated key back.
        return formInfoEntity.getId();
    }

    @Override
    public List<GetPatientFormListResVo> getPatientFormList(String appCode, String formTypeName, String formName) {
        // Filters by app code, type name and form name, plus status 1 and formStatus 2.
        List<FormInfoEntity> formInfoEntityList = formInfoMapper.selectByAppCodeAndFormType(appCode, formTypeName, formName, STATUS, FORM_STATUS);
        if (CollectionUtils.isEmpty(formInfoEntityList)) {
            return new ArrayList<>();
        }

        List<GetPatientFormListResVo> getPatientFormListResVos = new ArrayList<>();
        for (int i = 0; i < formInfoEntityList.size(); i++) {
            GetPatientFormListResVo getPatientFormListResVo = new GetPatientFormListResVo();
            getPatientFormListResVo.setId(formInfoEntityList.get(i).getId());
            getPatientFormListResVo.setName(formInfoEntityList.get(i).getName());
            getPatientFormListResVo.setContent(formInfoEntityList.get(i).getContent());
            getPatientFormListResVo.setFormTypeId(formInfoEntityList.get(i).getFormTypeId());
            getPatientFormListResVo.setFormTypeName(formInfoEntityList.get(i).getFormTypeName());
            // The patient list formats createTime into a string with DateUtils, while the admin
            // list passes the raw value through.
            getPatientFormListResVo.setCreateTime(DateUtils.getStrByTimestamp(formInfoEntityList.get(i).getCreateTime()));
            getPatientFormListResVos.add(getPatientFormListResVo);
        }
        return getPatientFormListResVos;
    }

    @Override
    public String editFormById(EditFormReqVo editFormReqVo) throws FormException {
        FormInfoEntity formInfoEntity = formInfoMapper.selectByPrimaryKey(editFormReqVo.getId());
        if (formInfoEntity == null) {
            throw new FormException("表单不存在");
        }
        // Integer.equals is false for null, so a form with no status counts as not deleted and can
        // be edited.
        if (STATUS_DELETE.equals(formInfoEntity.getStatus())) {
            throw new FormException("表单已删除");
        }
        // Spring's copyProperties also copies nulls, so any same-named request property left null
        // replaces the loaded value on the entity before the update.
        BeanUtils.copyProperties(editFormReqVo, formInfoEntity);
        formInfoMapper.updateByPrimaryKeySelective(formInfoEntity);
        return "编辑成功";
    }
}
