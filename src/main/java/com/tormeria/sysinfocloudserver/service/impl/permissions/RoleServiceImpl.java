/*
 * Manages roles and their links to permissions and users through four mappers. Creating a role
 * gives it a link row to every permission. Updating can replace those links and rename the role,
 * and deleting a role moves each user left without a role onto the default role. The read methods
 * copy RoleEntity rows into RoleInfoVO objects, paged or as full lists. Name uniqueness is checked
 * here before writes, and create and update run in a transaction that rolls back on any exception.
 */
package com.tormeria.sysinfocloudserver.service.impl.permissions;

import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.response.IError;
import com.tormeria.sysinfocloudcommon.vo.role.DeleteRoleParamVO;
import com.tormeria.sysinfocloudcommon.vo.role.FetchListParamVO;
import com.tormeria.sysinfocloudcommon.vo.role.RoleInfoVO;
import com.tormeria.sysinfocloudcommon.vo.role.SaveRoleParamVO;
import com.tormeria.sysinfocloudcommon.vo.role.UpdateRoleParamVO;
import com.tormeria.sysinfocloudserver.exception.BusinessException;
import com.tormeria.sysinfocloudserver.mapper.permissions.AuthMapper;
import com.tormeria.sysinfocloudserver.mapper.permissions.RoleAuthMapper;
import com.tormeria.sysinfocloudserver.mapper.permissions.RoleMapper;
import com.tormeria.sysinfocloudserver.mapper.permissions.UserRoleMapper;
import com.tormeria.sysinfocloudserver.pojo.entity.permissions.AuthEntity;
import com.tormeria.sysinfocloudserver.pojo.entity.permissions.RoleAuthEntity;
import com.tormeria.sysinfocloudserver.pojo.entity.permissions.RoleEntity;
import com.tormeria.sysinfocloudserver.pojo.entity.permissions.UserRoleEntity;
import com.tormeria.sysinfocloudserver.service.permissions.RoleService;
import com.tormeria.sysinfocloudserver.utils.PageConertUtil;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class RoleServiceImpl implements RoleService {

    private static final Logger log = LoggerFactory.getLogger(RoleServiceImpl.class);

    @Autowired
    private RoleMapper roleMapper;

    @Autowired
    private AuthMapper authMapper;

    @Autowired
    private RoleAuthMapper roleAuthMapper;

    @Autowired
    private UserRoleMapper userRoleMapper;


    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> saveRole(SaveRoleParamVO param) {
        log.info("输入的角色名称:{}",param.getRoleName());
        // Any existing role with this name blocks creation before anything is written.
        RoleEntity roleEntityDb = roleMapper.findByRoleName(param.getRoleName());
        if (roleEntityDb != null){
            return  BaseResponse.error("该角色名称已经存在");
        }

        RoleEntity roleEntity = new RoleEntity();
        // Set before copyProperties, so a same-named property in param overrides it.
        roleEntity.setIsDefault(RoleEntity.NOT_DEFAULT);
        BeanUtils.copyProperties(param,roleEntity);
        roleMapper.save(roleEntity);
        roleMapper.findByViewId(roleEntity.getViewId());

        // Every permission gets a link row for the new role, so the binding updates in
        // RoleAuthServiceImpl have a row to change for each permission.
        List<Long> authIds = authMapper.findAllId();

        for(Long authId : authIds){
            RoleAuthEntity roleAuthEntity = new RoleAuthEntity();
            roleAuthEntity.setAuthId(authId);
            // getId is read after save, so save must have set the generated id on the entity.
            roleAuthEntity.setRoleId(roleEntity.getId());
            // Links are inserted one at a time; if one fails partway, the transaction undoes the
            // role insert and the earlier links.
            roleAuthMapper.batchSave(roleAuthEntity);
        }

        return BaseResponse.success();
    }

    /**
     * Permission links change only when authIds is non-empty. Null or empty authIds leaves the
     * existing links as they are. A refused name rolls the link changes back.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> updateRole(UpdateRoleParamVO param) {
        // 根据id, 查询这个role
        log.info("需要修改的角色ID:{},角色名称:{},拥有的权限的ID集合:{}",param.getRoleId(),param.getRoleName(),param.getAuthIds());
        RoleEntity roleEntity = roleMapper.findByRoleId(param.getRoleId());
        log.info("根据角色ID查询到的角色:{}",roleEntity);
        if (roleEntity == null){
            // An unknown role id returns before any write.
            return BaseResponse.error(IError.DATA_NOT_EXIST);
        }

        // 设置属性
        if (param.getAuthIds() != null && !param.getAuthIds().isEmpty()) {
            // setAuthForRole throws BusinessException when any id has no permission row. The
            // exception leaves this method and the transaction rolls back, so the old links stay
            // untouched.
            setAuthForRole(param.getAuthIds(), roleEntity);

            List<AuthEntity> authEntityList = roleEntity.getAuthEntities();
            List<RoleAuthEntity> roleAuthEntityList = convertAuthEntityListToRoleAuthEntityList(authEntityList, roleEntity.getId());

            // Existing links are deleted and rebuilt from the loaded permissions, so the role ends
            // with only the submitted permissions.
            roleAuthMapper.deleteByRoleId(roleEntity.getId());
            for(RoleAuthEntity roleAuthEntity : roleAuthEntityList){
                roleAuthMapper.batchSave(roleAuthEntity);
            }
        }
        RoleEntity roleEntitydb = roleMapper.findByRoleName(param.getRoleName());
        // 名称未被其他角色占用时才更新
        if (roleEntitydb == null || Objects.equals(roleEntitydb.getId(), roleEntity.getId())){
            roleEntity.setRoleName(param.getRoleName());
            roleMapper.update(roleEntity);
            return BaseResponse.success();
        }
        // The permission links replaced above are rolled back with the refused name.
        TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        return  BaseResponse.error("该角色名称已经存在");

    }

    /**
     * Removes the role from each of its users. A user left with no role is given the role whose
     * isDefault is 2, if there is one, then the role itself is deleted. That default role itself
     * cannot be deleted.
     */
    @Override
    public BaseResponse<Object> deleteRole(DeleteRoleParamVO param) {

        // Links are fetched before the default-role check, but nothing changes until that check
        // passes.
        List<UserRoleEntity> userRoleEntities = userRoleMapper.findByRoleId(param.getRoleId());

        RoleEntity roleEntity = roleMapper.findByIsDefault(RoleEntity.DEFAULT_MEMBER);
        // The param's role id is a string, so the default role's id is compared as text: id 3
        // matches "3" but not "03".
        if (roleEntity != null && roleEntity.getId().toString().equals(param.getRoleId())) {
            return BaseResponse.error("默认角色不能删除");
        }
        for (UserRoleEntity userRoleEntity : userRoleEntities) {
            // The link is deleted by its own id before the user's remaining roles are counted, so
            // the count below excludes the role being deleted.
            userRoleMapper.delete(userRoleEntity.getId().toString());

            //根据userId查询角色id集合
            List<String> roleIdList = userRoleMapper.findRoleIdsByUserId(userRoleEntity.getUserId());
            // Example: a user with roles 4 and 7 who loses 7 keeps 4 and gets nothing more, while
            // a user with only 7 gets the default role. With no default role, that user is left
            // with no role.
            if(roleIdList.size() <1 && roleEntity != null){
                //新增值如userRole中
                UserRoleEntity defaultUserRoleEntity = new UserRoleEntity();
                defaultUserRoleEntity.setRoleId(roleEntity.getId());
                defaultUserRoleEntity.setUserId(userRoleEntity.getUserId());
                userRoleMapper.insert(defaultUserRoleEntity);
            }
        }

        RoleEntity sourceRole = roleMapper.findByRoleId(param.getRoleId());
        // The role row is looked up only after the user links were handled. If it is missing, the
        // response is DATA_NOT_EXIST and those link changes are not reverted here.
        if (sourceRole == null ){
            return BaseResponse.error(IError.DATA_NOT_EXIST);
        }


        roleMapper.delete(sourceRole.getId());

        return BaseResponse.success();
    }

    @Override
    public BaseResponse<PageResult<RoleInfoVO>> fetchList(PageRequest<FetchListParamVO> param) {
        // startPage applies to the next query run on this thread, so nothing may run between it
        // and findPageAll.
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        Page<RoleEntity> page = roleMapper.findPageAll(param);
        return BaseResponse.success(PageConertUtil.getPageResponse(param, page, RoleInfoVO.class));
    }

    @Override
    public BaseResponse<List<RoleInfoVO>> findAll() {

        List<RoleEntity> roleEntityList = roleMapper.findAll();
        List<RoleInfoVO> roleInfoVOList = new ArrayList<>();
        for (RoleEntity roleEntity  : roleEntityList){
            RoleInfoVO roleInfoVO = new RoleInfoVO();
            // copyProperties copies same-named properties only; RoleInfoVO fields with no match in
            // RoleEntity keep their defaults.
            BeanUtils.copyProperties(roleEntity,roleInfoVO);
            roleInfoVOList.add(roleInfoVO);
        }
        log.info("查询到的角色集合数据:{}",roleInfoVOList);
        return BaseResponse.success(roleInfoVOList);
    }

    @Override
    public BaseResponse<List<RoleInfoVO>> findByUserId(String userId) {
        //根据userId查询角色id集合
        List<String> roleIdList = userRoleMapper.findRoleIdsByUserId(userId);
        log.info("查询到用户的角色id集合,用户id为:{},角色id集合为:{}",userId,roleIdList);
        List<RoleInfoVO> roleInfoVOList = new ArrayList<>();
        // A user without roles gets success with an empty list, unlike
        // AuthServiceImpl.selectByUserId, which answers with an error.
        if(roleIdList == null || roleIdList.size() < 1){
            return BaseResponse.success(roleInfoVOList);
        }

        // Role ids go to the mapper as one comma-separated string; for example, ids 3 and 7 become
        // "3,7".
        String roleIds = String.join(",",roleIdList);
        //根据角色ids转成，分割的字符串  查询出 所有的角色
        List<RoleEntity> roleEntityList = roleMapper.findAllByRoleIds(roleIds);

        for(RoleEntity roleEntity : roleEntityList){
            RoleInfoVO roleInfoVO = new RoleInfoVO();
            BeanUtils.copyProperties(roleEntity,roleInfoVO);

            roleInfoVOList.add(roleInfoVO);
        }
        return BaseResponse.success(roleInfoVOList);
    }

    @Override
    public BaseResponse<List<RoleInfoVO>> findLikeRoleName(String roleName) {
        List<RoleEntity> roleEntityList = roleMapper.findLikeRoleName(roleName);


        List<RoleInfoVO> roleInfoVOList = new ArrayList<>();
        // Same entity-to-view copy as findAll, over the rows the name query returned.
        for(RoleEntity roleEntity : roleEntityList){
            RoleInfoVO roleInfoVO = new RoleInfoVO();
            BeanUtils.copyProperties(roleEntity,roleInfoVO);

            roleInfoVOList.add(roleInfoVO);
        }
        return BaseResponse.success(roleInfoVOList);
    }


    private void setAuthForRole(List<String> authIds, RoleEntity roleEntity) throws BusinessException {
        // One row per id is expected: for ids 1, 2 and 9 with no row for 9, two entities come
        // back, the sizes differ and DATA_ERROR is thrown before the role is changed.
        List<AuthEntity> authEntities = authMapper.findAllByAuthIdIn(authIds);
        if (authEntities.size() != authIds.size()) {
            log.error("权限数据异常 -> auth_ids:{},auth_entities:{}", authIds, authEntities);
            throw new BusinessException(IError.DATA_ERROR);
        }
        roleEntity.setAuthEntities(authEntities);
    }

    /**
     * Builds one unsaved link per permission, in the list's order, each pointing at roleId; only
     * authId and roleId are set.
     */
    private List<RoleAuthEntity> convertAuthEntityListToRoleAuthEntityList(List<AuthEntity> authEntityList, Long roleId) {
        return authEntityList.stream()
                .map(authEntity -> {
                    RoleAuthEntity roleAuthEntity = new RoleAuthEntity();
                    roleAuthEntity.setAuthId(authEntity.getId());
                    roleAuthEntity.setRoleId(roleId);
                    return roleAuthEntity;
                })
                .collect(Collectors.toList());
    }
}
