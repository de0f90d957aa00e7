/*
 * Handles super-admin sign-in. login checks the account, builds a signed token from the user's
 * view id and names, and stores that token on the user row. validateToken parses a presented token
 * and accepts it only while it still starts with the stored one, and logout clears the stored
 * token. A token exists only after login, and each new login replaces the previous token.
 * saveLoginLog separately records the IP, client and time of a login.
 */
package com.tormeria.sysinfocloudserver.service.impl.superadmin;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.token.TokenBody;
import com.tormeria.sysinfocloudcommon.token.TokenJson;
import com.tormeria.sysinfocloudserver.entity.LoginLogEntity;
import com.tormeria.sysinfocloudserver.mapper.superadmin.SuperAdminMapper;
import com.tormeria.sysinfocloudserver.pojo.entity.superadmin.SuperAdminUserEntity;
import com.tormeria.sysinfocloudserver.service.superadmin.SuperAdminService;
import com.tormeria.sysinfocloudserver.utils.TokenUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 超级管理员登录、token校验、退出。每个用户只保留最后一次登录的token（存于用户表）。
 */
@Service
public class SuperAdminServiceImpl implements SuperAdminService {

    /**
     * 正常状态
     */
    private static final Integer STATUS_NORMAL = 1;

    @Autowired
    private SuperAdminMapper superAdminMapper;

    /**
     * Signing in login and parsing in validateToken both use this value, so the same secret must
     * apply to both.
     */
    @Value("${superadmin.token.secret}")
    private String tokenSecret;

    /**
     * Passed to TokenUtils.genJwt together with TimeUnit.MINUTES, so a configured 120 is read as
     * 120 minutes.
     */
    @Value("${superadmin.token.ttl-minutes}")
    private long tokenTtlMinutes;

    @Override
    public SuperAdminUserEntity login(String account, String password) throws LoginException {
        // A missing account and a wrong password raise the same message, so the response does not
        // reveal which check failed.
        SuperAdminUserEntity user = superAdminMapper.selectByLoginName(account);
        if (user == null || !user.getPassword().equals(password)) {
            throw new LoginException("用户名或密码错误");
        }
        // The status check runs only after the password matches. Any status other than 1,
        // including null, is rejected, because the comparison starts from the constant.
        if (!STATUS_NORMAL.equals(user.getStatus())) {
            throw new LoginException("账号已被禁用");
        }
        // The payload carries view id, login name and name; validateToken later reads the view id
        // from it to find the user row.
        TokenJson tokenJson = new TokenJson();
        tokenJson.setViewId(user.getViewId());
        tokenJson.setLoginName(user.getLoginName());
        tokenJson.setName(user.getName());
        String token = TokenUtils.genJwt(String.valueOf(user.getId()), tokenJson, tokenTtlMinutes, TimeUnit.MINUTES, tokenSecret);
        // Storing the token on the row ends every earlier token for this account, because
        // validateToken compares against this stored value.
        superAdminMapper.updateToken(user.getLoginName(), token);
        user.setToken(token);
        // The password is cleared only on the returned object so it is not handed back to the
        // caller; the database row keeps it.
        user.setPassword(null);
        return user;
    }

    @Override
    public BaseResponse<TokenBody> validateToken(String token) throws LoginException {
        TokenBody tokenBody = TokenUtils.parse(token, tokenSecret);
        // The view id read from the parsed payload selects the row whose stored token the
        // presented one is checked against.
        SuperAdminUserEntity user = superAdminMapper.selectByViewId(tokenBody.getTokenJson().getViewId());
        // 只认用户当前保存的token（可带"***"后的附加数据）；重新登录或退出后旧token失效
        if (user == null || StringUtils.isEmpty(user.getToken()) || !token.startsWith(user.getToken())) {
            throw new LoginException("token已失效");
        }
        // A token that passes both steps is returned as its parsed payload wrapped in a success
        // response.
        return BaseResponse.success(tokenBody);
    }

    @Override
    public void logout(String viewId) {
        // An unknown view id is ignored. Otherwise the stored token is set to null, and
        // validateToken then rejects every token for that user until the next login.
        SuperAdminUserEntity user = superAdminMapper.selectByViewId(viewId);
        if (user != null) {
            superAdminMapper.updateToken(user.getLoginName(), null);
        }
    }

    @Override
    public void saveLoginLog(HttpServletRequest request, SuperAdminUserEntity userInfo) {
        LoginLogEntity logEntity = new LoginLogEntity();
        logEntity.setUserId(userInfo.getId());
        logEntity.setLoginName(userInfo.getLoginName());
        // getRemoteAddr gives the address of the direct peer; behind a proxy, that is the proxy's
        // address.
        logEntity.setLoginIp(request.getRemoteAddr());
        // The header may be absent, and then null is stored.
        logEntity.setUserAgent(request.getHeader("User-Agent"));
        // The time is taken on the server when the row is built, not from the request.
        logEntity.setLoginTime(new Date());
        superAdminMapper.saveLoginLog(logEntity);
    }
}
