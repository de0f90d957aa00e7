/*
 * MyBatis mapper for permission (auth) rows: lookups by ID, level and parent, joins through roles,
 * paging, and update and delete; SQL is kept in XML bound to this interface. IDs appear as String
 * in some signatures and Long in others, so callers must pass the type each method declares.
 */
package com.tormeria.sysinfocloudserver.mapper.permissions;

import com.tormeria.framework.page.PageRequest;
import com.tormeria.sysinfocloudcommon.vo.auth.AuthEntityVo;
import com.tormeria.sysinfocloudcommon.vo.role.FetchListParamVO;
import com.tormeria.sysinfocloudserver.pojo.entity.permissions.AuthEntity;
import com.github.pagehelper.Page;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AuthMapper {
    /**
     * The IDs are bound as authIds, the collection a foreach in the SQL must iterate.
     */
    List<AuthEntity> findAllByAuthIdIn(@Param("authIds") List<String> authIds);

    AuthEntity findByAuthId(@Param("authId") Long authId);

    /**
     * A boxed Integer is null when the query returns no row, so unboxing it without a check can
     * throw.
     */
    Integer checkCanClose(@Param("authId") String authId);

    void update(AuthEntity authEntity);

    void delete(String authLocation);

    /**
     * Paging works through PageHelper, which only fills the returned Page when paging is set up
     * for this query on the current thread.
     */
    Page<AuthEntity> findPageAll(PageRequest<FetchListParamVO> pageRequest);

   List<AuthEntity> findByRoleId(@Param("roleId") Integer roleId);

    List<AuthEntity> findByAuthLevel(@Param("authLevel") Integer authLevel, @Param("parentId") Long parentId,
                                     @Param("appCode") String appCode);

    /**
     * Every filter is bound by name; whether a null filter is skipped depends on the SQL.
     */
    List<AuthEntity> findByRoleIdsAndLevelDistinct(@Param("roleIds") List<String> roleIds,
                                                   @Param("parentId") Long parentId,
                                                   @Param("authLevel") Integer authLevel,
                                                   @Param("authLocation") Integer authLocation,
                                                   @Param("binding") Integer binding);

    /**
     * Mapped straight into AuthEntityVo rather than the entity, so the SQL's result mapping must
     * target that type.
     */
    List<AuthEntityVo> findByRoleIdAndLevel(@Param("roleId") String roleId, @Param("parentId") Long parentId,
                                            @Param("authLevel")Integer authLevel, @Param("authLocation") Integer authLocation);

    List<Long> findAllId();
}
