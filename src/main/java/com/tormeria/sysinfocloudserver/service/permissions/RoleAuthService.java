/*
 * Declares the creation of role permissions from a SaveRoleAuthParamVO, returning a BaseResponse.
 */
package com.tormeria.sysinfocloudserver.service.permissions;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.vo.role.SaveRoleAuthParamVO;

public interface RoleAuthService {

    /**
     * 新增角色权限
     */
    BaseResponse<Object> saveRoleAuth(SaveRoleAuthParamVO paramVO);
}
