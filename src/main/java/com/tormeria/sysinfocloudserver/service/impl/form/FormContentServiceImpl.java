/*
 * Stores and pages the records users submit against a business form. The two insert paths differ.
 * addFormContent copies the request onto the entity. insertFormContent first loads the business
 * form through FormServiceMapper, rejects it unless its status is 1, and copies that form's ids
 * and names onto the record. The paged list filters by business form id and status 1, and relies
 * on PageHelper.startPage running just before the mapper query. Both inserts are transactional and
 * turn a zero row count into an error response.
 */
package com.tormeria.sysinfocloudserver.service.impl.form;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.dto.GetContentListDTO;
import com.tormeria.sysinfocloudserver.entity.FormContentEntity;
import com.tormeria.sysinfocloudserver.mapper.form.FormContentMapper;
import com.tormeria.sysinfocloudserver.mapper.form.FormServiceMapper;
import com.tormeria.sysinfocloudserver.service.form.FormContentService;
import com.tormeria.sysinfocloudserver.vo.FormContentVO;
import com.tormeria.sysinfocloudserver.vo.GetPageFormContentReqVO;
import com.tormeria.sysinfocloudserver.vo.GetPageFormContentRespVO;
import com.tormeria.sysinfocloudserver.vo.GetPageFormServiceRespVO;
import com.tormeria.sysinfocloudserver.vo.InsertFormContentReqVO;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 表单记录
 *
 */
@Service
public class FormContentServiceImpl implements FormContentService {
    private static final Logger log = LoggerFactory.getLogger(FormContentServiceImpl.class);

    private static final Integer STATUS_DELETE = 0;
    /**
     * Status of a live record; the paged list filters on it and insertFormContent writes it.
     */
    private static final Integer STATUS_NORMAL = 1;

    @Autowired
    private FormContentMapper formContentMapper;

    @Autowired
    private FormServiceMapper formServiceMapper;


    /**
     * 用户添加填写表单
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> addFormContent(InsertFormContentReqVO reqVO) {
        log.info("添加用户填写表单---入参{}", reqVO);
        FormContentEntity formContentEntity = new FormContentEntity();
        BeanUtils.copyProperties(reqVO, formContentEntity);
        // Spring's copyProperties matches only same-named properties, so participantName must be
        // moved to patientName by hand.
        formContentEntity.setPatientName(reqVO.getParticipantName());
        Long insert = this.formContentMapper.insertSelective(formContentEntity);
        // A positive row count means the record was stored. Zero becomes an error response without
        // throwing, so the transaction still commits.
        if (insert > 0){
            return BaseResponse.success();
        }else {
            return BaseResponse.error("添加表单记录失败");
        }
    }

    /**
     * 分页查询用户填写表单
     *
     */
    @Override
    public BaseResponse<PageResult<GetPageFormContentRespVO>> getPageFormContentList(GetPageFormContentReqVO reqVO) {
        log.info("分页查询用户填写表单---入参{}", reqVO);
        GetContentListDTO dto = new GetContentListDTO();
        dto.setFormServiceId(reqVO.getFormServiceId());
        dto.setStatus(STATUS_NORMAL);
        // PageHelper pages only the next query run on this thread, so nothing may run between this
        // call and getContentListByFormId.
        PageHelper.startPage(reqVO.getPageNum(),reqVO.getPageSize());
        List<GetPageFormContentRespVO> records = this.formContentMapper.getContentListByFormId(dto);
        // PageInfo takes its list and total from the Page that PageHelper returns for the
        // paginated query.
        PageInfo<GetPageFormContentRespVO> pageInfo = new PageInfo(records);
        PageResult<GetPageFormContentRespVO> result = new PageResult<>();
        result.setContent(pageInfo.getList());
        // Page number and size echo the request; the total comes from PageInfo and is narrowed
        // from long to int.
        result.setPageNum(reqVO.getPageNum());
        result.setPageSize(reqVO.getPageSize());
        result.setTotal((int) pageInfo.getTotal());
        log.info("分页查询用户填写表单---出参{}", result);
        return BaseResponse.success(result);
    }


    /**
     * 用户添加填写表单
     *
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> insertFormContent(FormContentVO reqVO) {
        log.info("添加用户填写表单---入参{}", reqVO);
        FormContentEntity formContentEntity = new FormContentEntity();
        //根据业务表单ID查询表单名称、表单类别
        GetPageFormServiceRespVO getPageFormServiceRespVO = this.formServiceMapper.queryObject(reqVO.getId());
        // Only a business form with status exactly 1 accepts submissions; a missing form or status
        // 0 returns an error before anything is written.
        if (getPageFormServiceRespVO == null || 1 != getPageFormServiceRespVO.getStatus()) {
            return BaseResponse.error("当前问卷不存在!,请联系管理员处理!");
        }
        // The form id, type and names are copied from the business form so the record carries them
        // itself.
        formContentEntity.setFormId(getPageFormServiceRespVO.getFormId());
        formContentEntity.setFormTypeId(getPageFormServiceRespVO.getFormTypeId());
        // In this request the id is the business form id, not a record id.
        formContentEntity.setFormServiceId(reqVO.getId());
        formContentEntity.setFormName(getPageFormServiceRespVO.getFormName());
        formContentEntity.setFormTypeName(getPageFormServiceRespVO.getFormTypeName());
        formContentEntity.setFormContent(reqVO.getFormContent());
        // Live status, so the new record appears in getPageFormContentList.
        formContentEntity.setStatus(STATUS_NORMAL);
        formContentEntity.setFormValue(reqVO.getFormValue());
        Long insert = this.formContentMapper.insertSelective(formContentEntity);
        if (insert > 0){
            return BaseResponse.success();
        }else {
            return BaseResponse.error("添加表单记录失败");
        }
    }
}
