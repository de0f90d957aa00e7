/*
 * Builds permission menu trees as nested lists. findOperationModule walks two levels for one app
 * code. selectByRoleId and selectByUserId each build a left tree and an up tree of three levels,
 * chosen by the last numeric argument passed to the mapper (1 for left, 2 for up). Each level is
 * fetched by its own mapper call using the parent's id, with 0 as the parent id of top-level
 * entries, so a tree costs one query for the top level plus one for every node not on the deepest
 * level. An empty tree comes back as an empty list, or as a map missing that key, inside
 * BaseResponse.success; only a user with no roles gets an error.
 */
package com.tormeria.sysinfocloudserver.service.impl.permissions;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.vo.auth.AuthEntityVo;
import com.tormeria.sysinfocloudcommon.vo.auth.AuthInfoVO;
import com.tormeria.sysinfocloudserver.mapper.permissions.AuthMapper;
import com.tormeria.sysinfocloudserver.mapper.permissions.RoleAuthMapper;
import com.tormeria.sysinfocloudserver.mapper.permissions.UserRoleMapper;
import com.tormeria.sysinfocloudserver.pojo.entity.permissions.AuthEntity;
import com.tormeria.sysinfocloudserver.pojo.entity.permissions.RoleAuthEntity;
import com.tormeria.sysinfocloudserver.service.permissions.AuthService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AuthServiceImpl implements AuthService {


    @Autowired
    private AuthMapper authMapper;

    @Autowired
    private RoleAuthMapper roleAuthMapper;

    @Autowired
    private UserRoleMapper userRoleMapper;


    @Override
    public BaseResponse findOperationModule(String appCode) {

        //获取父级菜单
        List<AuthEntity> parentAuthEntityList = authMapper.findByAuthLevel(1,0L,appCode);

        List<AuthInfoVO> authInfoVOList = new ArrayList<>();

        //如果左侧父级菜单集合中没有数据，不在执行查询子级菜单
        if(parentAuthEntityList == null || parentAuthEntityList.size() == 0){
            // With no parents, no child queries run and the caller gets success with an empty
            // list, not an error.
            return BaseResponse.success(authInfoVOList);
        }

        for(AuthEntity authEntity : parentAuthEntityList){

            AuthInfoVO authInfoVO = new AuthInfoVO();
            // Each node gets its own empty child list before copying, so children can be appended
            // without a null check, and a parent with no children still reaches the caller with an
            // empty list.
            authInfoVO.setAuthInfoVOList(new ArrayList<>());
            BeanUtils.copyProperties(authEntity,authInfoVO);

            //根据父级菜单ID 查询子级菜单
            List<AuthEntity> childAuthEntityList = authMapper.findByAuthLevel(2,authEntity.getId(),appCode);
            // Both branches add the parent exactly once: this one when it has no children, and the
            // add after the loop otherwise.
            if(childAuthEntityList == null || childAuthEntityList.size() == 0 ){
                authInfoVOList.add(authInfoVO);
                continue;
            }else{
                // Children keep the mapper's order and get no query of their own, so this tree
                // stops at two levels.
                for (AuthEntity entity : childAuthEntityList){
                    AuthInfoVO childAuthInfoVO = new AuthInfoVO();
                    childAuthInfoVO.setAuthInfoVOList(new ArrayList<>());
                    BeanUtils.copyProperties(entity,childAuthInfoVO);

                    authInfoVO.getAuthInfoVOList().add(childAuthInfoVO);
                }
            }

            authInfoVOList.add(authInfoVO);
        }

        return BaseResponse.success(authInfoVOList);
    }

    @Override
    public BaseResponse<Map<String, Object>> selectByRoleId(Long roleId) {
        //左侧资源
        List<AuthEntityVo> leftAuthEntityVoList = authMapper.findByRoleIdAndLevel(roleId.toString(),0L,1,1);


        Map<String, Object>  map = new HashMap<>();
        //如果左侧父级菜单集合中没有数据，不在执行查询子级菜单
        if(leftAuthEntityVoList != null && leftAuthEntityVoList.size() != 0){
            // Unlike the other two builders, this one nests the mapper's own AuthEntityVo objects
            // in place instead of copying them into new view objects.
            for(AuthEntityVo authEntityVO : leftAuthEntityVoList){
                authEntityVO.setAuthEntityVoList(new ArrayList<>());

                List<AuthEntityVo> childAuthEntityVoList = authMapper.findByRoleIdAndLevel(roleId.toString(),authEntityVO.getId(),2,1);
                if(childAuthEntityVoList != null && childAuthEntityVoList.size() != 0 ){
                    for (AuthEntityVo entity : childAuthEntityVoList){
                        entity.setAuthEntityVoList(new ArrayList<>());
                        List<AuthEntityVo> grandchildAuthEntityVoList = authMapper.findByRoleIdAndLevel(roleId.toString(),entity.getId(),3,1);
                        entity.setAuthEntityVoList(grandchildAuthEntityVoList);
                    }
                }
                // This replaces the empty list set at the top of the loop with the query result,
                // so a parent's child list is whatever the mapper returned, null included.
                authEntityVO.setAuthEntityVoList(childAuthEntityVoList);
            }
            // The key is added only when roots exist, so a role with no left menu yields a map
            // without a "left" key.
            map.put("left",leftAuthEntityVoList);
        }

        //上侧菜单
        List<AuthEntityVo> upAuthEntityVoList = authMapper.findByRoleIdAndLevel(roleId.toString(),0L,1,2);
        if(upAuthEntityVoList != null && upAuthEntityVoList.size() != 0){
            for(AuthEntityVo authEntity : upAuthEntityVoList){
                authEntity.setAuthEntityVoList(new ArrayList<>());
                List<AuthEntityVo> childAuthEntityVoList = authMapper.findByRoleIdAndLevel(roleId.toString(),authEntity.getId(),2,2);
                if(childAuthEntityVoList != null && childAuthEntityVoList.size() != 0 ){
                    for (AuthEntityVo authEntityVo  : childAuthEntityVoList){
                        authEntityVo.setAuthEntityVoList(new ArrayList<>());

                        List<AuthEntityVo> grandchildAuthEntityVoList = authMapper.findByRoleIdAndLevel(roleId.toString(),authEntityVo.getId(),3,2);
                        authEntityVo.setAuthEntityVoList(grandchildAuthEntityVoList);
                    }
                }

                authEntity.setAuthEntityVoList(childAuthEntityVoList);
            }
            map.put("up",upAuthEntityVoList);
        }
        return BaseResponse.success(map);
    }

    @Override
    public BaseResponse<Map<String, Object>> selectByUserId(String userId) {

        // The user's role ids are passed to every query below, so one query covers all of the
        // user's roles at each level.
        List<String> roleIdList = userRoleMapper.findRoleIdsByUserId(userId);
        // A user without roles gets an error response instead of an empty menu.
        if(roleIdList.size() < 1 || roleIdList == null){
            return BaseResponse.error("该用户暂未绑定角色!!!");
        }

        //获取左侧一级菜单
        List<AuthEntity> leftAuthEntityList = authMapper.findByRoleIdsAndLevelDistinct(roleIdList,0L,1,1,RoleAuthEntity.BINDING_YES);

        Map<String, Object>  map = new HashMap<>();
        //如果左侧父级菜单集合中没有数据，不在执行查询子级菜单
        if(leftAuthEntityList != null && leftAuthEntityList.size() != 0){

            List<AuthInfoVO> leftAuthInfoVOList = new ArrayList<>();

            for (AuthEntity authEntity : leftAuthEntityList) {

                AuthInfoVO authInfoVO = new AuthInfoVO();
                // The child list must exist before the add() below, since nothing else creates it.
                authInfoVO.setAuthInfoVOList(new ArrayList<>());
                BeanUtils.copyProperties(authEntity,authInfoVO);

                //根据父级菜单ID 查询子级菜单
                List<AuthEntity> childAuthEntityList = authMapper.findByRoleIdsAndLevelDistinct(roleIdList,authEntity.getId(),2,1,RoleAuthEntity.BINDING_YES);
                if(childAuthEntityList != null && childAuthEntityList.size() != 0 ){
                    for (AuthEntity  entity : childAuthEntityList){
                        AuthInfoVO  childAuthInfoVO = new AuthInfoVO();
                        childAuthInfoVO.setAuthInfoVOList(new ArrayList<>());
                        BeanUtils.copyProperties(entity,childAuthInfoVO);

                        //根据父级菜单ID 查询子级菜单的菜单（三级）
                        List<AuthEntity> grandchildAuthEntityList = authMapper.findByRoleIdsAndLevelDistinct(roleIdList,entity.getId(),3,1,RoleAuthEntity.BINDING_YES);

                        if(grandchildAuthEntityList != null && grandchildAuthEntityList.size() != 0 ){
                            for(AuthEntity authEntityDb : grandchildAuthEntityList){
                                AuthInfoVO  grandchildAuthInfoVO = new AuthInfoVO();
                                // Third-level nodes are leaves: no further query is made for them.
                                // Unlike the levels above, they are not given an empty child list
                                // before copying.
                                BeanUtils.copyProperties(authEntityDb,grandchildAuthInfoVO);

                                childAuthInfoVO.getAuthInfoVOList().add(grandchildAuthInfoVO);
                            }
                        }

                        authInfoVO.getAuthInfoVOList().add(childAuthInfoVO);
                    }
                }
                leftAuthInfoVOList.add(authInfoVO);
            }
            // The key is stored only when roots exist; an empty result leaves it out.
            map.put("left",leftAuthInfoVOList);
        }

        //上侧菜单
        List<AuthEntity> upAuthEntityList = authMapper.findByRoleIdsAndLevelDistinct(roleIdList,0L,1,2,RoleAuthEntity.BINDING_YES);
        if(upAuthEntityList != null && upAuthEntityList.size() != 0){

            List<AuthInfoVO> upAuthInfoVOList = new ArrayList<>();
            for(AuthEntity authEntity : upAuthEntityList){

                AuthInfoVO  authInfoVO = new AuthInfoVO();
                authInfoVO.setAuthInfoVOList(new ArrayList<>());
                BeanUtils.copyProperties(authEntity,authInfoVO);

                List<AuthEntity> childAuthEntityList = authMapper.findByRoleIdsAndLevelDistinct(roleIdList,authEntity.getId(),2,2,RoleAuthEntity.BINDING_YES);
                if(childAuthEntityList != null && childAuthEntityList.size() != 0 ){
                    for (AuthEntity entity : childAuthEntityList){
                        AuthInfoVO childAuthInfoVO = new AuthInfoVO();
                        childAuthInfoVO.setAuthInfoVOList(new ArrayList<>());
                        BeanUtils.copyProperties(entity,childAuthInfoVO);

                        //根据菜单ID 查询此菜单对应的子集菜单（三级）
                        List<AuthEntity> grandchildAuthEntityList = authMapper.findByRoleIdsAndLevelDistinct(roleIdList,entity.getId(),3,2,RoleAuthEntity.BINDING_YES);
                        if(grandchildAuthEntityList != null && grandchildAuthEntityList.size() != 0 ){
                            for(AuthEntity authEntityDb : grandchildAuthEntityList){
                                AuthInfoVO grandchildAuthInfoVO = new AuthInfoVO();
                                BeanUtils.copyProperties(authEntityDb,grandchildAuthInfoVO);

                                childAuthInfoVO.getAuthInfoVOList().add(grandchildAuthInfoVO);
                            }
                        }
                        authInfoVO.getAuthInfoVOList().add(childAuthInfoVO);
                    }
                }

                upAuthInfoVOList.add(authInfoVO);
            }
            map.put("up",upAuthInfoVOList);
        }
        // Success is returned even when both keys are missing, so an empty map means the user has
        // roles but no menus matched.
        return BaseResponse.success(map);
    }
}
