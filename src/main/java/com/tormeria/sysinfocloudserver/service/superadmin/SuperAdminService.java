package com.tormeria.sysinfocloudserver.service.superadmin;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.token.TokenBody;
import com.tormeria.sysinfocloudserver.pojo.entity.superadmin.SuperAdminUserEntity;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;

/**
 * Super-admin session handling. login and validateToken report failure by throwing LoginException
 * rather than through a response, and saveLoginLog takes the servlet request alongside the user
 * entity.
 */
public interface SuperAdminService {
    /**
     * 超级管理员登录
     *
     * @param account 账号
     * @param password 密码
     */
    SuperAdminUserEntity login(String account, String password) throws LoginException;

    /**
     * 校验token
     *
     * @param token token
     */
    BaseResponse<TokenBody> validateToken(String token) throws LoginException;

    /**
     * 超级管理员退出
     *
     * @param viewId 用户viewId
     */
    void logout(String viewId);

    /**
     * 保存登录日志
     *
     * @param request  request
     * @param userInfo 用户信息
     */
    void saveLoginLog(HttpServletRequest request, SuperAdminUserEntity userInfo);
}
