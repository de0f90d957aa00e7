package com.tormeria.sysinfocloudserver.service.permissions;

import com.tormeria.framework.response.BaseResponse;

import java.util.List;

/**
 * Assigns roles to users in batches. roleIds is one comma-separated string of role IDs, as
 * updateByUserIds documents.
 */
public interface UserRoleService {

    /**
     * 批量修改用户角色
     * @param roleIds   多角色逗号隔开
     */
    BaseResponse<Object> updateByUserIds(List<String> userIds, String roleIds);

    /**
     * 批量新增用户角色
     */
    BaseResponse<Object> saveByUserIds(List<String> userIds, String roleIds);

    /**
     * 修改人员角色
     */
    BaseResponse<Object> save(List<String> userIds, String roleIds);

    /**
     * 根据角色分页查询关联人员
     */
    BaseResponse<Object> findByRoleId(Long roleId, Integer pageNo, Integer pageSize);
}
