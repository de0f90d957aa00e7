/*
 * MyBatis mapper for app version records. It gives single lookups by id, name or platform, insert,
 * update and delete, list queries that return AppVersionVo, and a batch status update. Most
 * methods take one argument, so their statements read it directly.
 */
package com.tormeria.sysinfocloudserver.mapper.superadmin;

import com.tormeria.sysinfocloudcommon.vo.superadmin.AppVersionReqVo;
import com.tormeria.sysinfocloudcommon.vo.superadmin.AppVersionVo;
import com.tormeria.sysinfocloudserver.pojo.entity.superadmin.AppVersionEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AppVersionMapper {

    AppVersionEntity getLatestByPlatform(String platform);

    AppVersionEntity getAppVersionByName(String versionName);

    int insertAppVersion(AppVersionEntity appVersionEntity);

    int updateAppVersion(AppVersionEntity appVersionEntity);

    /**
     * Deletion also binds isOnLine, so the statement can use the online flag as well as the id.
     */
    int deleteAppVersionById(@Param(value = "id") Long id, @Param(value = "isOnLine") Integer isOnLine);

    AppVersionEntity getAppVersionById(Long id);

    List<AppVersionVo> selectAppVersionList(AppVersionReqVo appVersionReqVo);

    List<AppVersionVo> selectAppVersionListByPlatform(String platform);

    /**
     * The unannotated array is exposed by MyBatis under its default parameter name "array", which
     * the statement must use to loop over the ids.
     */
    int updateStatusBatch(Long[] ids);

    // 获取最新版本信息
    AppVersionVo getLastOneByPlatform(String platform);

    AppVersionEntity getAppVersionByPlatformAndName(String platform,String versionName);
}
