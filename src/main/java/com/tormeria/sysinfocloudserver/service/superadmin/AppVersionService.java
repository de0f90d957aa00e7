package com.tormeria.sysinfocloudserver.service.superadmin;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.dto.AppVersionDto;
import com.tormeria.sysinfocloudcommon.vo.superadmin.AppVersionReqVo;
import com.tormeria.sysinfocloudcommon.vo.superadmin.AppVersionVo;
import com.tormeria.sysinfocloudserver.pojo.entity.superadmin.AppVersionEntity;
import com.tormeria.sysinfocloudserver.pojo.entity.superadmin.PlatformNodeEntity;

import java.util.List;

/**
 * app版本相关
 *
 */
public interface AppVersionService {
    /**
     * 通过app信息获取app信息
     * @param versionName 版本代号
     */
    AppVersionEntity getAppVersionByName(String  versionName);

    /**
     * 新增
     * @param appVersionEntity 实体
     */
    int insertAppVersion(AppVersionEntity appVersionEntity);

    /**
     * 修改
     * @param appVersionEntity 实体
     */
    int updateAppVersion(AppVersionEntity appVersionEntity);

    /**
     * 删除 根据id
     * @param id
     */
    int deleteAppVersionById(Long id);

    /**
     * 获取对应平台的最新实体
     * @param platform  平台
     */
    AppVersionEntity getLatestByPlatform(String platform);

    /**
     * 根据id获取
     *
     * @param id id
     */
    BaseResponse<AppVersionEntity> getAppVersionById(Long id);

    /**
     * 分页获取app版本信息
     *
     * @param reqVo 入参
     */
    BaseResponse<PageResult<AppVersionVo>> pageList(AppVersionReqVo reqVo);

    /**
     * 根据平台查app版本信息
     *
     * @param platform 平台
     */
    BaseResponse<List<AppVersionVo>> getListByPlatform(String platform);

    /**
     * 保存app版本信息
     *
     * @param appVersionDto dto
     */
    BaseResponse saveVersion(AppVersionDto appVersionDto);

    /**
     * 根据ids 批量删除app版本信息
     *
     * @param ids ids
     */
    BaseResponse deleteBatchByIds(Long[] ids);

    /**
     * 获取最新的app版本信息
     *
     * @param platform 平台
     */
    BaseResponse getLastOneByPlatform(String platform);

    /**
     * 获取平台列表
     */
    BaseResponse<List<PlatformNodeEntity>> getPlatformList();

    /**
     * 按照platform_sort 查询平台列表
     *
     * @param sort sort
     */
    BaseResponse<List<PlatformNodeEntity>> selectBySort(String sort);
}
