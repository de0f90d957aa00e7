package com.tormeria.sysinfocloudserver.mapper.form;

import com.tormeria.sysinfocloudserver.dto.GetContentListDTO;
import com.tormeria.sysinfocloudserver.entity.FormContentEntity;
import com.tormeria.sysinfocloudserver.vo.GetPageFormContentRespVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 表单填写Dao
 */
@Mapper
public interface FormContentMapper {

    /**
     * 添加 表单填写
     */
    Long insertSelective(FormContentEntity record);

    /**
     * 获取列表
     * @param dto
     * @return
     */
    List<GetPageFormContentRespVO> getContentListByFormId(@Param("dto") GetContentListDTO dto);

    /**
     * 拿到某个人的填表
     * @param contentId  填写id
     * @param patientId  用户id
     * @return
     */
    FormContentEntity selectByPatientId(@Param("contentId") Long contentId, @Param("patientId") Long patientId);

    /**
     * 修改填写内容
     * @param record
     * @return
     */
    int update(FormContentEntity record);

    /**
     * 拿到某个人的填表
     * @param formServiceId
     * @param patientId
     * @return
     */
    GetPageFormContentRespVO getContentByPatientId(@Param("formServiceId") Long formServiceId, @Param("patientId") Long patientId);
}
