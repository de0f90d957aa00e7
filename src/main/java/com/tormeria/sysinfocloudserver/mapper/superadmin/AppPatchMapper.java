/*
 * MyBatis mapper for app patch records that inserts one patch, lists all patches or finds a patch
 * by its version number.
 */
package com.tormeria.sysinfocloudserver.mapper.superadmin;

import com.tormeria.sysinfocloudserver.pojo.entity.superadmin.AppPatchInfoEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AppPatchMapper {

    Integer insertOne(AppPatchInfoEntity appPatchInfoEntity);

    List<AppPatchInfoEntity> selectAll();

    AppPatchInfoEntity selectByVersionNum(String versionNum);

}
