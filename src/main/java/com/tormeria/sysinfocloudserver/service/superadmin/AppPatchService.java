package com.tormeria.sysinfocloudserver.service.superadmin;

import com.tormeria.sysinfocloudserver.pojo.entity.superadmin.AppPatchInfoEntity;

import java.util.List;

/**
 * app补丁包相关处理
 *
 */
public interface AppPatchService {
    /**
     * 新增一个补丁包信息
     *
     * @param patchInfo 补丁包信息
     */
    Integer addOne(AppPatchInfoEntity patchInfo);

    /**
     * 获取所有补丁包
     */
    List<AppPatchInfoEntity> getAll();

    /**
     * 获取对应版本的补丁包
     *
     * @param versionNum 版本
     */
    AppPatchInfoEntity getByVersionNum(String versionNum);

}
