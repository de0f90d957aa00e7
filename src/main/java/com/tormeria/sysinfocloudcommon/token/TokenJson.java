package com.tormeria.sysinfocloudcommon.token;

import lombok.Data;

/**
 * token中携带的登录用户信息
 */
@Data
public class TokenJson {

    /**
     * 用户对外id
     */
    private String viewId;

    /**
     * 登录名
     */
    private String loginName;

    /**
     * 姓名
     */
    private String name;
}
