/*
 * Saves a role's checked and unchecked permissions by changing the binding flag on existing
 * role-permission rows; it neither inserts nor deletes rows. Each id list is joined into one
 * comma-separated string. Two updates then run in order: checked ids are set to BINDING_YES, then
 * unchecked ids to BINDING_NO.
 */
package com.tormeria.sysinfocloudserver.service.impl.permissions;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.response.IError;
import com.tormeria.sysinfocloudcommon.vo.role.SaveRoleAuthParamVO;
import com.tormeria.sysinfocloudserver.exception.BusinessException;
import com.tormeria.sysinfocloudserver.mapper.permissions.AuthMapper;
import com.tormeria.sysinfocloudserver.mapper.permissions.RoleAuthMapper;
import com.tormeria.sysinfocloudserver.pojo.entity.permissions.AuthEntity;
import com.tormeria.sysinfocloudserver.pojo.entity.permissions.RoleAuthEntity;
import com.tormeria.sysinfocloudserver.pojo.entity.permissions.RoleEntity;
import com.tormeria.sysinfocloudserver.service.permissions.RoleAuthService;
import com.tormeria.sysinfocloudserver.utils.StringUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RoleAuthServiceImpl implements RoleAuthService {

    private static final Logger log = LoggerFactory.getLogger(RoleAuthServiceImpl.class);

    @Autowired
    private RoleAuthMapper roleAuthMapper;

    @Autowired
    private AuthMapper authMapper;

    @Override
    public BaseResponse<Object> saveRoleAuth(SaveRoleAuthParamVO param) {

        //页面传过来勾选的权限id 数组 和 没有勾选的权限id数组 1:绑定了 0 未绑定
        String authIds = String.join(",",param.getAuthIds());
        // An id present in both lists ends as BINDING_NO, because that update runs second. Both
        // calls parse the role id through StringUtil.toLongValue.
        String noAuthIds = String.join(",",param.getNoAuthIds());

        //修改传过来绑定了勾选 ==== 修改数据库的 1
        roleAuthMapper.uodateBindingInRoleIds(StringUtil.toLongValue(param.getRoleId()),authIds,RoleAuthEntity.BINDING_YES);


        //修改传过来的没有勾选的权限id数组========数据库 0
        roleAuthMapper.uodateBindingInRoleIds(StringUtil.toLongValue(param.getRoleId()),noAuthIds,RoleAuthEntity.BINDING_NO);


        return BaseResponse.success();
    }


    /**
     * Loads the permission rows for the given ids and attaches them to the role. If the counts
     * differ, for example three ids where one has no row, it logs both lists and throws DATA_ERROR
     * without touching the role.
     */
    private void setAuthForRole(List<String> authIds, RoleEntity roleEntity) throws BusinessException {
        List<AuthEntity> authEntities = authMapper.findAllByAuthIdIn(authIds);
        if (authEntities.size() != authIds.size()) {
            log.error("权限数据异常 -> auth_ids:{},auth_entities:{}", authIds, authEntities);
            throw new BusinessException(IError.DATA_ERROR);
        }
        roleEntity.setAuthEntities(authEntities);
    }
}
