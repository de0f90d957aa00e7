/*
 * MyBatis-Plus mapper for medical templates, inheriting BaseMapper CRUD and adding one query that
 * spans several hospitals.
 */
package com.tormeria.sysinfocloudserver.mapper.medical;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.sysinfocloudserver.entity.MedicalTemplateEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MedicalTemplateMapper extends BaseMapper<MedicalTemplateEntity> {

    /**
     * Hospital IDs arrive as Strings, bound as hospitalIds for iteration in the SQL.
     */
    List<MedicalTemplateEntity> getMedicalTemplateMoreHospital(@Param("hospitalIds") List<String> hospitalIds, @Param("serverType") Integer serverType);
}
