/*
 * MyBatis-Plus mapper whose generic CRUD on medical template tag records all comes from
 * BaseMapper.
 */
package com.tormeria.sysinfocloudserver.mapper.medical;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.sysinfocloudserver.entity.MedicalTemplateTagsRecordEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MedicalTemplateTagsRecordMapper extends BaseMapper<MedicalTemplateTagsRecordEntity> {

}
