/*
 * Menu tree node without binding state; parentId points to the parent node and authInfoVOList
 * holds child nodes of the same type.
 */
package com.tormeria.sysinfocloudcommon.vo.auth;

import java.util.List;

import lombok.Data;

/**
 * 菜单树节点
 */
@Data
public class AuthInfoVO {

    private Long id;

    private Long parentId;

    private String authName;

    private String authUrl;

    private Integer authLevel;

    private Integer authLocation;

    private String appCode;

    /**
     * 子菜单
     */
    private List<AuthInfoVO> authInfoVOList;
}
