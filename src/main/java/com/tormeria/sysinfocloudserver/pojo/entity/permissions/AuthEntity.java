package com.tormeria.sysinfocloudserver.pojo.entity.permissions;

import com.tormeria.framework.model.BaseEntity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 *     权限(菜单)
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class AuthEntity extends BaseEntity implements Serializable {

    /**
     * 上级菜单id (一级菜单为0)
     */
    private Long parentId;

    /**
     * 菜单名称
     */
    private String authName;

    /**
     * 菜单地址
     */
    private String authUrl;

    /**
     * 菜单层级 (1, 2, 3)
     */
    private Integer authLevel;

    /**
     * 菜单位置（1：左侧，2：上侧）
     */
    private Integer authLocation;

    /**
     * 所属应用
     */
    private String appCode;
}
