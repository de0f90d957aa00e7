package com.tormeria.sysinfocloudserver.mapper.sysconfig;

import com.tormeria.sysinfocloudserver.pojo.entity.sysconfig.SysConfigEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SysConfigMapper {

    /**
     * The key must match at most one row.
     */
    SysConfigEntity getByKey(String key);

}
