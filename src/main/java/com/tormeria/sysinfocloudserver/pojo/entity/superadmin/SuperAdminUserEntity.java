package com.tormeria.sysinfocloudserver.pojo.entity.superadmin;

import com.tormeria.framework.model.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 超级管理员用户（status 1 正常）
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class SuperAdminUserEntity extends BaseEntity {

    /**
     * 对外id
     */
    private String viewId;
    /**
     * 登录名
     */
    private String loginName;
    /**
     * 密码
     */
    private String password;
    /**
     * 姓名
     */
    private String name;
    /**
     * 当前登录token
     */
    private String token;
}
