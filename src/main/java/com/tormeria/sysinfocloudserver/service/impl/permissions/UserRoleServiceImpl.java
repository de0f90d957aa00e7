package com.tormeria.sysinfocloudserver.service.impl.permissions;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.mapper.permissions.RoleMapper;
import com.tormeria.sysinfocloudserver.mapper.permissions.UserRoleMapper;
import com.tormeria.sysinfocloudserver.mapper.superadmin.SuperAdminMapper;
import com.tormeria.sysinfocloudserver.pojo.entity.permissions.RoleEntity;
import com.tormeria.sysinfocloudserver.pojo.entity.permissions.UserRoleEntity;
import com.tormeria.sysinfocloudserver.service.permissions.UserRoleService;
import com.tormeria.sysinfocloudserver.utils.StringUtil;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Role links between users and roles. Default-role handling uses the role that
 * roleMapper.findByIsDefault(RoleEntity.DEFAULT_MEMBER) returns.
 */
@Service
public class UserRoleServiceImpl implements UserRoleService {

    private static final Logger log = LoggerFactory.getLogger(UserRoleServiceImpl.class);

    @Autowired
    private UserRoleMapper userRoleMapper;
    @Autowired
    private RoleMapper roleMapper;
    @Autowired
    private SuperAdminMapper superAdminMapper;

    /**
     * 1. 去掉每个成员与给定角色的关联；
     * 2. 如果成员还没有绑定默认角色，就为其绑定默认角色
     *
     * @param userIds 需要修改的成员id
     * @param roleId  需要解除的角色id
     * @return
     */
    @Override
    public BaseResponse<Object> updateByUserIds(List<String> userIds, String roleId) {

        // The role is looked up once, before the loop, so every user in the batch is rebound to
        // the same role id.
        RoleEntity roleEntity = roleMapper.findByIsDefault(RoleEntity.DEFAULT_MEMBER);

        log.info("需要修改角色的用户的ID为:{}", userIds);
        // An empty userIds list changes nothing and still returns success.
        for (String userId : userIds) {
            //1.查询成员与给定角色的关联
            UserRoleEntity userRoleEntity = userRoleMapper.findByUserIdAndRoleId(userId, roleId);
            //1.1 查询成员与默认角色的关联，如果已经有绑定过，就不需要再进行绑定了
            UserRoleEntity userRoleEntityDB = userRoleMapper.findByUserIdAndRoleId(userId, roleEntity.getId().toString());
            // A user with no link to roleId is skipped here but can still receive the default role
            // below.
            if (userRoleEntity != null) {
                userRoleMapper.delete(userRoleEntity.getId().toString());
            }
            //2.还没有绑定默认角色
            // When roleId is the default role itself, its link was just removed, so it is bound again.
            if (userRoleEntityDB == null || roleEntity.getId().toString().equals(roleId)) {
                //2.1 组装数据
                UserRoleEntity defaultUserRoleEntity = new UserRoleEntity();
                // The default role's id is stored as the Long that was read, while roleId comes in
                // as a string.
                defaultUserRoleEntity.setRoleId(roleEntity.getId());
                defaultUserRoleEntity.setUserId(userId);
                //2.2 保存默认角色信息
                userRoleMapper.insert(defaultUserRoleEntity);
            }
        }

        return BaseResponse.success();
    }


    /**
     * 需要保存的权限用户id集合
     *
     * @param userIds 需要绑定的成员id
     * @param roleId  绑定的角色id
     * @return
     */
    @Override
    public BaseResponse<Object> saveByUserIds(List<String> userIds, String roleId) {
        log.info("需要绑定角色的用户的ID为:{}", userIds);
        // Every element of userIds produces one insert, repeated ids included. No existing binding
        // is checked first.
        for (String userId : userIds) {
            UserRoleEntity userRoleEntity = new UserRoleEntity();
            // roleId is converted again on each iteration and gives the same value for every user.
            userRoleEntity.setRoleId(StringUtil.toLongValue(roleId));
            userRoleEntity.setUserId(userId);

            //2.保存数据到数据库中
            userRoleMapper.insert(userRoleEntity);
        }
        return BaseResponse.success();
    }

    /**
     * 用户的角色分配
     *
     * @param roleIds 分配的角色id
     * @param userId  分配的用户
     * @return
     */
    @Override
    public BaseResponse<Object> save(List<String> roleIds, String userId) {

        log.info("传入的参数为:{}", roleIds);

        /**
         * 默认角色都是绑定的
         */
        if (Objects.isNull(roleIds)) {
            roleIds = new ArrayList<>();
        }
        // This appends to the caller's list, so roleIds must be mutable. A fixed-size list
        // such as Arrays.asList throws UnsupportedOperationException on add. The id is
        // appended only when it is not in the list yet.
        RoleEntity roleEntity = roleMapper.findByIsDefault(RoleEntity.DEFAULT_MEMBER);
        if (!roleIds.contains(roleEntity.getId().toString())) {
            roleIds.add(roleEntity.getId().toString());
        }


        //1.先去掉用户原有的角色信息
        userRoleMapper.deleteByUserId(userId);

        // Old links are deleted before inserting, so after this loop the user's roles are exactly
        // roleIds.
        for (String roleId : roleIds) {
            UserRoleEntity userRoleEntity = new UserRoleEntity();
            userRoleEntity.setRoleId(StringUtil.toLongValue(roleId));
            userRoleEntity.setUserId(userId);

            //2.保存数据到数据库中
            userRoleMapper.insert(userRoleEntity);
        }
        return BaseResponse.success();
    }

    /**
     * 1. 根据角色ID（找出存在这个角色ID关联的员工id集合）；
     * 2. 查询到以上的所有成员的信息，并返回回去；
     *
     * @param roleId
     * @return
     */
    @Override
    public BaseResponse<Object> findByRoleId(Long roleId, Integer pageNum, Integer pageSize) {

        log.info("需要查询成员ID集合的角色ID为:{}", roleId);

        //1、根据角色信息 <员工ID，员工ID，员工ID，...员工ID>
        List<String> userIdList = userRoleMapper.findUserIdsByRoleId(roleId);

        log.info("查询到的成员的id集合为:{}", userIdList);

        // With no linked users, this returns a plain empty list without paging, and getListByIds
        // never runs on an empty id string.
        if (userIdList.size() < 1) {
            return BaseResponse.success(new ArrayList<>());
        }

        //以逗号拼接字符串
        String ids = String.join(",", userIdList);

        //2、根据以上id集合查询出员工集合
        PageHelper.startPage(pageNum, pageSize);
        // PageHelper.startPage binds only to the very next query, so no other mapper call may go
        // between it and this one.
        return BaseResponse.success(superAdminMapper.getListByIds(ids));
    }
}
