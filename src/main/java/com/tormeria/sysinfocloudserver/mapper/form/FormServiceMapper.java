package com.tormeria.sysinfocloudserver.mapper.form;

import com.tormeria.sysinfocloudserver.dto.GetFormServiceListDTO;
import com.tormeria.sysinfocloudserver.entity.FormServiceEntity;
import com.tormeria.sysinfocloudserver.vo.GetPageFormServiceRespVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 表单任务Dao
 */
@Mapper
public interface FormServiceMapper {

    /**
     * 新增任务
     */
    int insertSelective(FormServiceEntity record);

    /**
     * 获取单条信息
     */
    GetPageFormServiceRespVO queryObject(@Param("formServiceId") Long formServiceId);

    /**
     * 根据任务名称获取任务
     */
    FormServiceEntity getFormServiceListByFormServiceName(@Param("dto") GetFormServiceListDTO dto);

    /**
     * 更新任务（状态、发布时间）
     */
    int updateByPrimaryKeySelective(FormServiceEntity record);

    /**
     * 获取某医院的任务列表
     */
    List<GetPageFormServiceRespVO> getFormServiceByAppCode(@Param("dto") GetFormServiceListDTO dto);


    /**
     * 通过表单名称查询表单实例
     * @param formServiceName
     * @param organId
     * @return
     */
    GetPageFormServiceRespVO getFormByName(@Param("formName") String formServiceName,@Param("organId")Long organId);
}
