package com.tormeria.sysinfocloudserver.service.permissions;

import com.tormeria.framework.response.BaseResponse;

import java.util.List;

/**
 * Assigns roles to users: one role to or from a batch of users, or a list of roles to one user.
 */
public interface UserRoleService {

    /**
     * 批量修改用户角色
     * @param roleId   需要解除的角色id
     */
    BaseResponse<Object> updateByUserIds(List<String> userIds, String roleId);

    /**
     * 批量新增用户角色
     */
    BaseResponse<Object> saveByUserIds(List<String> userIds, String roleId);

    /**
     * 修改人员角色
     */
    BaseResponse<Object> save(List<String> roleIds, String userId);

    /**
     * 根据角色分页查询关联人员
     */
    BaseResponse<Object> findByRoleId(Long roleId, Integer pageNo, Integer pageSize);
}
