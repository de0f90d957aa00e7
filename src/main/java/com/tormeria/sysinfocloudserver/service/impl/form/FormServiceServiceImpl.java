/*
 * Manages business forms through FormServiceMapper and wraps every result in a BaseResponse. Add
 * and update both keep names unique among status-1 business forms of one app code, and update lets
 * the match be the row being edited. The list is paged through PageHelper by app code, search text
 * and organ ids. Delete is an update that sets status 0. The lookups by id, and by name and organ
 * id, return the mapper result as it comes.
 */
package com.tormeria.sysinfocloudserver.service.impl.form;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.dto.GetFormServiceListDTO;
import com.tormeria.sysinfocloudserver.entity.FormServiceEntity;
import com.tormeria.sysinfocloudserver.mapper.form.FormServiceMapper;
import com.tormeria.sysinfocloudserver.service.form.FormServiceService;
import com.tormeria.sysinfocloudserver.vo.GetPageFormServiceReqVO;
import com.tormeria.sysinfocloudserver.vo.GetPageFormServiceRespVO;
import com.tormeria.sysinfocloudserver.vo.InsertFormServiceReqVO;
import com.tormeria.sysinfocloudserver.vo.UpdateFormServiceReqVO;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 业务表单
 *
 */
@Service
public class FormServiceServiceImpl implements FormServiceService {
    private static final Logger log = LoggerFactory.getLogger(FormServiceServiceImpl.class);

    private static final Integer STATUS_DELETE = 0;
    /**
     * Status of a live business form, used as the filter for the uniqueness checks and the list.
     */
    private static final Integer STATUS_NORMAL = 1;

    @Autowired
    private FormServiceMapper formServiceMapper;


    /**
     * 添加业务表单
     *
     */
    @Override
    public BaseResponse<String> addFormService(InsertFormServiceReqVO reqVO) {
        log.info("添加业务表单---入参{}", reqVO);
        GetFormServiceListDTO dto = new GetFormServiceListDTO();
        dto.setFormServiceName(reqVO.getFormServiceName());
        dto.setStatus(STATUS_NORMAL);
        dto.setAppCode(reqVO.getAppCode());
        // Any live business form with this name in this app code counts as a duplicate.
        FormServiceEntity serviceEntity = this.formServiceMapper.getFormServiceListByFormServiceName(dto);
        if (serviceEntity != null){
            return BaseResponse.error("业务表单名称已存在");
        }
        FormServiceEntity formServiceEntity = new FormServiceEntity();
        BeanUtils.copyProperties(reqVO, formServiceEntity);
        // Only same-named request properties are copied; a row count of zero returns an error
        // instead of throwing.
        int insert = this.formServiceMapper.insertSelective(formServiceEntity);
        if (insert != 0){
            return BaseResponse.success();
        }else {
            return BaseResponse.error("添加表单业务失败");
        }
    }

    /**
     * 修改业务表单
     *
     */
    @Override
    public BaseResponse<String> updateFormService(UpdateFormServiceReqVO reqVO) {
        log.info("修改业务表单---入参{}", reqVO);
        GetFormServiceListDTO dto = new GetFormServiceListDTO();
        dto.setFormServiceName(reqVO.getFormServiceName());
        dto.setStatus(STATUS_NORMAL);
        // Like add, the lookup covers the app code of the business form being edited.
        GetPageFormServiceRespVO oldEntity = this.formServiceMapper.queryObject(reqVO.getId());
        // An unknown id leaves the app code null for the name lookup instead of failing here.
        dto.setAppCode(oldEntity == null ? null : oldEntity.getAppCode());
        FormServiceEntity serviceEntity = this.formServiceMapper.getFormServiceListByFormServiceName(dto);
        // The match may be the row itself. Renaming form 5 to a name form 5 already holds passes,
        // while a name held by form 7 returns an error. Long.equals compares values, not boxed
        // references.
        if (serviceEntity != null && !serviceEntity.getId().equals(reqVO.getId())){
            return BaseResponse.error("业务表单名称已存在");
        }
        FormServiceEntity formServiceEntity = new FormServiceEntity();
        BeanUtils.copyProperties(reqVO, formServiceEntity);
        // Zero rows updated, for example for an id that matches nothing, returns an error.
        int updateNumber = this.formServiceMapper.updateByPrimaryKeySelective(formServiceEntity);
        if (updateNumber != 0) {
            return BaseResponse.success();
        }
        return BaseResponse.error("修改表单业务失败");
    }

    /**
     * 分页查询业务表单
     *
     */
    @Override
    public BaseResponse<PageResult<GetPageFormServiceRespVO>> getPageFormService(GetPageFormServiceReqVO reqVO) {
        log.info("分页查询业务表单---入参{}", reqVO);
        GetFormServiceListDTO dto = new GetFormServiceListDTO();
        dto.setAppCode(reqVO.getAppCode());
        dto.setSearchParam(reqVO.getSearchParam());
        dto.setStatus(STATUS_NORMAL);

        dto.setOrganIds(reqVO.getOrganIds());
        // Must directly precede getFormServiceByAppCode, because PageHelper pages only the next
        // query on this thread.
        PageHelper.startPage(reqVO.getPageNum(),reqVO.getPageSize());
        // The cast holds because PageHelper returns its Page list type for the paginated query.
        Page<GetPageFormServiceRespVO> infoRespVOS = (Page<GetPageFormServiceRespVO>) this.formServiceMapper.getFormServiceByAppCode(dto);
        List<GetPageFormServiceRespVO> records = infoRespVOS.getResult();
        PageResult<GetPageFormServiceRespVO> result = new PageResult<>();
        result.setContent(records);
        result.setPageNum(reqVO.getPageNum());
        result.setPageSize(reqVO.getPageSize());
        // The Page's own number and size replace the request values set just above, so the
        // response reports what PageHelper applied.
        result.setPageNum(infoRespVOS.getPageNum());
        result.setPageSize(infoRespVOS.getPageSize());
        result.setTotal((int) infoRespVOS.getTotal());
        log.info("分页查询业务表单---出参{}", result);
        return BaseResponse.success(result);
    }


    /**
     * 根据id删除业务表单
     *
     */
    @Override
    public BaseResponse<String> deleteFormService(Long id) {
        log.info("删除业务表单---入参{}", id);
        FormServiceEntity serviceEntity = new FormServiceEntity();
        serviceEntity.setId(id);
        // Only id and status are set on the entity passed to the selective update. Success is
        // returned whatever the row count, so an unknown id also succeeds.
        serviceEntity.setStatus(STATUS_DELETE);
        this.formServiceMapper.updateByPrimaryKeySelective(serviceEntity);
        return BaseResponse.success();
    }

    /**
     * 查询单个业务表单根据id
     */
    @Override
    public BaseResponse<GetPageFormServiceRespVO> getFormServiceEntity(Long formServiceId) {
        log.info("单个查询业务表单---入参{}", formServiceId);
        // A null result is still wrapped as a success, with null data.
        GetPageFormServiceRespVO respVO = formServiceMapper.queryObject(formServiceId);
        log.info("单个查询业务表单---出参{}", respVO);
        return BaseResponse.success(respVO);
    }

    @Override
    public BaseResponse<GetPageFormServiceRespVO> getFormByName(String formName,Long organId) {
        log.info("名称查询业务表单---入参formName{},organId={}", formName,organId);
        // The mapper result is wrapped as a success as it comes, null included.
        return BaseResponse.success(formServiceMapper.getFormByName(formName,organId));
    }
}
