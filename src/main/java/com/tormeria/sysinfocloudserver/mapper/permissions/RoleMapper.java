/*
 * MyBatis mapper for role rows: lookups by ID, name, view, default flag and linked permission,
 * plus save, update, delete and PageHelper paging.
 */
package com.tormeria.sysinfocloudserver.mapper.permissions;

import com.tormeria.framework.page.PageRequest;
import com.tormeria.sysinfocloudcommon.vo.role.FetchListParamVO;
import com.tormeria.sysinfocloudserver.pojo.entity.permissions.RoleEntity;
import com.github.pagehelper.Page;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RoleMapper {
    RoleEntity findByRoleId(String roleId);

    List<RoleEntity> findAllByAuthId(@Param("authId") String authId);

    /**
     * Takes every role ID in one String, so how the SQL splits or matches them governs the result.
     */
    List<RoleEntity> findAllByRoleIds(@Param("roleIds") String roleIds);

    List<RoleEntity> findAll();

    void save(RoleEntity roleEntity);

    void update(RoleEntity roleEntity);

    void delete(@Param("id") Long id);

    /**
     * As with the other paged queries, the Page holds totals only if PageHelper paging was started
     * first on this thread.
     */
    Page<RoleEntity> findPageAll(PageRequest<FetchListParamVO> pageRequest);

    /**
     * A single-row result means MyBatis throws when more than one role carries the given flag.
     */
    RoleEntity findByIsDefault(@Param("isDefault") int isDefault);

    RoleEntity findByViewId(@Param("viewId") String viewId);

    List<RoleEntity> findLikeRoleName(@Param("roleName") String roleName);

    RoleEntity findByRoleName(@Param("roleName") String roleName);
}
