/*
 * MyBatis mapper that looks up the log mapping entity stored for a URL.
 */
package com.tormeria.sysinfocloudserver.mapper.log;

import com.tormeria.sysinfocloudserver.entity.OperationLogMappingEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface OperationLogMappingMapper {

    OperationLogMappingEntity getEntityByUrl(String url);
}
