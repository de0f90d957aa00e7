/*
 * MyBatis-Plus mapper whose generic CRUD on medical template data all comes from BaseMapper.
 */
package com.tormeria.sysinfocloudserver.mapper.medical;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.sysinfocloudserver.entity.MedicalTemplateDataEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MedicalTemplateDataMapper extends BaseMapper<MedicalTemplateDataEntity> {

}
