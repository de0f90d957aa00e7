/*
 * MyBatis-Plus mapper whose generic CRUD on medical template tags all comes from BaseMapper.
 */
package com.tormeria.sysinfocloudserver.mapper.medical;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.sysinfocloudserver.entity.MedicalTemplateTagsEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MedicalTemplateTagsMapper extends BaseMapper<MedicalTemplateTagsEntity> {

}
