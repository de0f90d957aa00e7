/*
 * MyBatis mapper for super-admin accounts. It loads a user by login name, id or view id, inserts,
 * updates, deletes and changes status, stores a login token, and writes login log entries.
 */
package com.tormeria.sysinfocloudserver.mapper.superadmin;

import com.tormeria.sysinfocloudserver.entity.LoginLogEntity;
import com.tormeria.sysinfocloudserver.pojo.entity.superadmin.SuperAdminUserEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SuperAdminMapper {


    /**
     * 通过登录名查询
     * @param loginName 用户名
     * @return 用户实体
     */
    SuperAdminUserEntity selectByLoginName(String loginName);

    SuperAdminUserEntity selectById(Long id);


    /**
     * A separate lookup by the public viewId, kept apart from the numeric id.
     */
    SuperAdminUserEntity selectByViewId(String viewId);

    int updateByIdSelective(SuperAdminUserEntity superAdminUserEntity);

    int insert(SuperAdminUserEntity superAdminUserEntity);

    int insertSelective(SuperAdminUserEntity superAdminUserEntity);

    /**
     * 更新Token
     */
    Integer updateToken(@Param(value = "loginName")String loginName, @Param(value = "token")String token);

    int deleteById(Long id);

    void updateStatusById(@Param(value = "status") Integer status, @Param(value = "id") Long id);

    /**
     * The ids arrive as one String bound as ids, not as a list, so the statement works with that
     * single text value.
     */
    List<SuperAdminUserEntity> getListByIds(@Param(value = "ids") String ids);

    /**
     * Login log rows are written through this mapper as well, using LoginLogEntity from another
     * package.
     */
    void saveLoginLog(LoginLogEntity logEntity);
}
