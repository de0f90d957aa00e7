/*
 * MyBatis mapper that saves, deletes, reads and updates role-to-permission link rows, with SQL
 * held in XML.
 */
package com.tormeria.sysinfocloudserver.mapper.permissions;

import com.tormeria.sysinfocloudserver.pojo.entity.permissions.RoleAuthEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RoleAuthMapper {
    void batchSave(RoleAuthEntity roleAuthEntity);

    void deleteByRoleId(Long roleId);

    List<RoleAuthEntity> findByRoleId(@Param("roleId") Long roleId);

    /**
     * The permission IDs come in one String, so the SQL decides how they are split or matched.
     */
    void uodateBindingInRoleIds(@Param("roleId") Long roleId,@Param("authIds") String authIds,
                                @Param("binding") Integer binding);
}
