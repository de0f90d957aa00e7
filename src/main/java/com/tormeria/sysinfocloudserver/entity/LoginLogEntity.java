/*
 * One login record: which user signed in, under what login name, from which IP and client, and
 * when; SuperAdminServiceImpl.saveLoginLog fills it after each login.
 */
package com.tormeria.sysinfocloudserver.entity;

import lombok.Data;

import java.util.Date;

/**
 * 登录日志
 */
@Data
public class LoginLogEntity {

    private Long id;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 登录名
     */
    private String loginName;

    /**
     * 登录ip
     */
    private String loginIp;

    /**
     * 浏览器/客户端标识
     */
    private String userAgent;

    /**
     * 登录时间
     */
    private Date loginTime;
}
