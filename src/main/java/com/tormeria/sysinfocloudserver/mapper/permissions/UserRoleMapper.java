/*
 * MyBatis mapper for user-to-role link rows, used to add, change and remove links and to list them
 * by user or by role.
 */
package com.tormeria.sysinfocloudserver.mapper.permissions;

import com.tormeria.sysinfocloudserver.pojo.entity.permissions.UserRoleEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserRoleMapper {
    void insert(UserRoleEntity userRoleEntity);

    void update(UserRoleEntity userRoleEntity);

    void deleteByUserId(@Param("userId") String userId);

    void delete(@Param("id") String id);

    List<UserRoleEntity> findByRoleId(@Param("roleId") String roleId);

    /**
     * Returns role IDs as Strings, while findUserIdsByRoleId takes a Long role ID, so callers may
     * have to convert between the two.
     */
    List<String> findRoleIdsByUserId(@Param("userId") String userId);

    List<String> findUserIdsByRoleId(@Param("roleId") Long roleId);

    /**
     * Gives null when the user holds no link to the role, and throws if the SQL yields more than
     * one row.
     */
    UserRoleEntity findByUserIdAndRoleId(@Param("userId") String userId, @Param("roleId") String roleId);
}
