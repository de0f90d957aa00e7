/*
 * MyBatis-Plus mapper whose generic CRUD on patient dynamic medical rows all comes from
 * BaseMapper.
 */
package com.tormeria.sysinfocloudserver.mapper.medical;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.sysinfocloudserver.entity.PatientDynamicMedicalEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PatientDynamicMedicalMapper extends BaseMapper<PatientDynamicMedicalEntity> {

}
