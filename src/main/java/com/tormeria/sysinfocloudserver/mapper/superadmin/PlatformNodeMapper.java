/*
 * MyBatis mapper for platform node records, read-only here: it lists all nodes, finds one by
 * platform, or lists those matching a sort value.
 */
package com.tormeria.sysinfocloudserver.mapper.superadmin;

import com.tormeria.sysinfocloudserver.pojo.entity.superadmin.PlatformNodeEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PlatformNodeMapper {

    List<PlatformNodeEntity> selectPlatformNodeList();

    PlatformNodeEntity selectByPlatform(String platform);

    List<PlatformNodeEntity> selectBySort(String sort);
}
