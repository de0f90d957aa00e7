/*
 * Role summary with numeric id, view id, name, default kind and status.
 */
package com.tormeria.sysinfocloudcommon.vo.role;

import lombok.Data;

/**
 * 角色信息
 */
@Data
public class RoleInfoVO {

    private Long id;

    private String viewId;

    private String roleName;

    /**
     * 1：默认管理员，2：默认成员, 3 非默认
     */
    private Integer isDefault;

    private Integer status;
}
