/*
 * Manages form types per app code through FormTypeMapper, using a status flag where 1 marks an
 * active record and 0 a soft-deleted one. Adding and renaming both require that a name is unique
 * among the active records of the same app code. Deleting only changes the status, so the row
 * stays in the table. Listing passes the app code, the active status and a search term to the
 * mapper.
 */
package com.tormeria.sysinfocloudserver.service.impl.form;

import com.tormeria.sysinfocloudserver.entity.FormTypeEntity;
import com.tormeria.sysinfocloudserver.exception.FormTypeException;
import com.tormeria.sysinfocloudserver.mapper.form.FormTypeMapper;
import com.tormeria.sysinfocloudserver.service.form.FormTypeService;
import com.tormeria.sysinfocloudserver.vo.AddFormTypeReqVo;
import com.tormeria.sysinfocloudserver.vo.DeleteFormTypeReqVo;
import com.tormeria.sysinfocloudserver.vo.GetFormTypeListResVo;
import com.tormeria.sysinfocloudserver.vo.UpdateFormTypeNameReqVo;

import java.util.List;

import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class FormTypeServiceImpl implements FormTypeService {

    private static final Logger log = org.slf4j.LoggerFactory.getLogger(FormTypeServiceImpl.class);

    /**
     * Status written on soft delete, and checked so that an already deleted record is refused.
     */
    private static final Integer STATUS_DELETE = 0;

    /**
     * Status given to newly added records; it equals STATUS, the value that the uniqueness checks
     * and the list query search by.
     */
    private static final Integer STATUS_INCREASE = 1;

    private static final Integer STATUS = 1;

    @Autowired
    private FormTypeMapper formTypeMapper;




    @Override
    public Long addFormType(AddFormTypeReqVo addFormTypeReqVo) throws FormTypeException {
        String appCode = addFormTypeReqVo.getAppCode();
        String formTypeName = addFormTypeReqVo.getFormTypeName();
        // Only active rows count as duplicates, so a name whose record was soft-deleted can be
        // added again.
        FormTypeEntity formTypeEntity = formTypeMapper.selectByAppCodeAndNameAndStatus(appCode,formTypeName,STATUS);
        if(null!= formTypeEntity){
            throw  new FormTypeException("渠道名称已存在,不能重复添加");
        }

        formTypeEntity = new FormTypeEntity();
        formTypeEntity.setStatus(STATUS_INCREASE);
        formTypeEntity.setFormTypeName(formTypeName);
        formTypeEntity.setAppCode(appCode);
        formTypeMapper.insertSelective(formTypeEntity);

        // The returned id is whatever insertSelective leaves on the entity after the insert.
        return formTypeEntity.getId();
    }

    @Override
    public void deleteFormType(DeleteFormTypeReqVo deleteFormTypeReqVo) throws FormTypeException {
        FormTypeEntity formTypeEntity = formTypeMapper.selectByPrimaryKey(deleteFormTypeReqVo.getFormTypeId());
        if(null == formTypeEntity){
            throw new FormTypeException("渠道不存在,无法删除");
        }

        // A record already at status 0 makes the call throw instead of being updated again.
        if(STATUS_DELETE.equals(formTypeEntity.getStatus())){
            throw new FormTypeException("渠道已删除，不能重复删除");
        }

        // Soft delete: updateStatusById changes only the status of the row, which remains readable
        // through selectByPrimaryKey.
        formTypeMapper.updateStatusById(deleteFormTypeReqVo.getFormTypeId(),STATUS_DELETE);
    }

    /**
     * 修改渠道的名称
     * @param updateFormTypeNameReqVo
     * @throws FormTypeException
     */
    @Override
    public void updateFormTypeNameById(UpdateFormTypeNameReqVo updateFormTypeNameReqVo) throws FormTypeException {
        String appCode = updateFormTypeNameReqVo.getAppCode();
        Long formTypeId = updateFormTypeNameReqVo.getFormTypeId();
        String formTypeName = updateFormTypeNameReqVo.getFormTypeName();
        FormTypeEntity formTypeEntity = formTypeMapper.selectByPrimaryKey(formTypeId);
        if(null == formTypeEntity){
            throw new FormTypeException("该记录不存在，无法更改");
        }

        Long id = formTypeMapper.selectIdByAppCodeAndFormTypeNameAndStatus(appCode,formTypeName,STATUS);
        // A match is a conflict only when it belongs to another record. Renaming id 5 to its own
        // current name finds id 5 and passes, while finding id 7 with that name throws.
        if(null!= id && !formTypeId.equals(id) ){
            throw new FormTypeException("渠道名称已存在，无法更改");
        }

        formTypeMapper.updateFormTypeNameById(formTypeId,formTypeName);
    }


    @Override
    public List<GetFormTypeListResVo> GetFormTypeList(String appCode, String searchParam) {
        List<GetFormTypeListResVo> getFormTypeListResVoList = formTypeMapper.selectByAppCodeOrIdOrformTypeName(appCode,STATUS,searchParam);
        // An empty result is only logged, and the mapper's list is still returned unchanged.
        if (CollectionUtils.isEmpty(getFormTypeListResVoList)){
            log.error("查询记录为空");
        }

        return getFormTypeListResVoList;
    }
}
