package com.tormeria.sysinfocloudserver.service.permissions;

import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.vo.role.DeleteRoleParamVO;
import com.tormeria.sysinfocloudcommon.vo.role.FetchListParamVO;
import com.tormeria.sysinfocloudcommon.vo.role.RoleInfoVO;
import com.tormeria.sysinfocloudcommon.vo.role.SaveRoleParamVO;
import com.tormeria.sysinfocloudcommon.vo.role.UpdateRoleParamVO;

import java.util.List;

/**
 * 角色模块
 */
public interface RoleService {

    /**
     * 创建角色
     */
    BaseResponse<Object> saveRole(SaveRoleParamVO roleParamVO);

    /**
     * 修改角色
     */
    BaseResponse<Object> updateRole(UpdateRoleParamVO roleParamVO);

    /**
     * 删除角色
     */
    BaseResponse<Object> deleteRole(DeleteRoleParamVO roleParamVO);

    /**
     * 分页获取角色列表
     */
    BaseResponse<PageResult<RoleInfoVO>> fetchList(PageRequest<FetchListParamVO> request);

    /**
     * 查询所有角色
     */
    BaseResponse<List<RoleInfoVO>> findAll();

    /**
     * 根据用户ID查询关联角色
     */
    BaseResponse<List<RoleInfoVO>> findByUserId(String userId);

    /**
     * 根据名称模糊查询角色
     */
    BaseResponse<List<RoleInfoVO>> findLikeRoleName(String roleName);
}
