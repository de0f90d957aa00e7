/*
 * Menu tree node for one role; binding marks whether the role holds each item, and child nodes of
 * the same type nest in authEntityVoList to any depth.
 */
package com.tormeria.sysinfocloudcommon.vo.auth;

import java.util.List;

import lombok.Data;

/**
 * 角色的菜单树节点 (带绑定状态)
 */
@Data
public class AuthEntityVo {

    private Long id;

    private Long parentId;

    private String authName;

    private String authUrl;

    private Integer authLevel;

    private Integer authLocation;

    private String appCode;

    /**
     * 是否绑定（1：绑定，0：不绑定）
     */
    private Integer binding;

    /**
     * 子菜单
     */
    private List<AuthEntityVo> authEntityVoList;
}
