package com.tormeria.sysinfocloudserver.service.permissions;

import com.tormeria.framework.response.BaseResponse;

import java.util.Map;

/**
 * 权限模块
 */
public interface AuthService {

    /**
     * 根据模块名查询模块相关信息
     */
    BaseResponse findOperationModule(String appCode);

    /**
     * 查询当前角色权限
     */
    BaseResponse<Map<String,Object>> selectByRoleId(Long roleId);

    /**
     * 查询当前用户权限
     */
    BaseResponse<Map<String,Object>> selectByUserId(String userId);

}
