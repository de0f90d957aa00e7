/*
 * Handles super-admin sessions: password login in plain and encoded form, token checking, and
 * logout. Both login endpoints end in the same login method, which asks SuperAdminService for the
 * user and then records a login log. That method turns a LoginException into an error response.
 * Token checks and logout are passed to the service, and the token check also maps LoginException
 * to a no-permission error.
 */
package com.tormeria.sysinfocloudserver.controller.superadmin;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.enums.ErrorEnum;
import com.tormeria.sysinfocloudserver.pojo.entity.superadmin.SuperAdminUserEntity;
import com.tormeria.sysinfocloudserver.service.superadmin.SuperAdminService;
import com.tormeria.sysinfocloudserver.utils.RSAUtils;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description：系统超管操作
 */
@RestController
@RequestMapping(value = "/super_admin", produces = "application/json;charset=UTF-8")
public class SuperAdminController {

    private final static Logger log = LoggerFactory.getLogger(SuperAdminController.class);

    @Autowired
    private SuperAdminService adminService;

    /**
     * Description: 登录
     */
    @PostMapping("/login")
    public BaseResponse<SuperAdminUserEntity> login(@RequestParam(value = "userName") String userName,
                                                    @RequestParam(value = "password") String password,
                                                    HttpServletRequest httpServletRequest){
        SuperAdminUserEntity superAdminUserEntity;
        // The log is written only after login returns a user, so a failed login throws before
        // saveLoginLog and leaves no log entry. A LoginException from either call becomes an error
        // carrying its message, while other exceptions propagate.
        try{
            //业务类接口
            superAdminUserEntity =  adminService.login(userName,password);
            //登录成功之后，记录操作日志
            adminService.saveLoginLog(httpServletRequest,superAdminUserEntity);
        }catch (LoginException e){
            log.error("出现异常:"+e.getMessage(),e);
            return BaseResponse.error(e.getMessage());
        }
        return BaseResponse.success(superAdminUserEntity);
    }

    /**
     * Description: 登录v2,使用加密过的数据
     */
    @PostMapping("/v2/login")
    public BaseResponse<SuperAdminUserEntity> loginV2(@RequestParam(value = "userName") String userName,
                                                    @RequestParam(value = "password") String password,
                                                    HttpServletRequest httpServletRequest){
        // The incoming password is run through RSAUtils.decode and then sent down the plain login
        // path, so both versions share lookup, logging and error handling.
        password = RSAUtils.decode(password);
        return this.login(userName,password,httpServletRequest);
    }

    /**
     * Description: 校验token
     */
    @PostMapping("/validate_token")
    public BaseResponse validateToken(@RequestParam(value = "token") String token){
        try{
            // The service builds the response for the token. A LoginException is logged and
            // reported with the NO_PERMISSION code plus its message.
            return adminService.validateToken(token);
        }catch (LoginException e){
            log.error("出现异常:"+e.getMessage(),e);
            return BaseResponse.error(ErrorEnum.NO_PERMISSION, e.getMessage());
        }
    }

    /**
     * 退出登录
     */
    @PostMapping("/logout")
    public BaseResponse logout(@RequestParam("viewId") String viewId){
        // Success is returned whenever logout returns without throwing, because the service call
        // gives back no result to check.
        adminService.logout(viewId);
        return BaseResponse.success();
    }


}
