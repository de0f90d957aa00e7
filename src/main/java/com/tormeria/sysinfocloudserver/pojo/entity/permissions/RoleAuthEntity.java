/*
 * Lombok data entity that links a role to an authority through their ids and a binding flag. The
 * constructor defaults it to unbound with zero ids, and the class is Serializable.
 */
package com.tormeria.sysinfocloudserver.pojo.entity.permissions;

import com.tormeria.framework.model.BaseEntity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)

/**
 * <p>
 *     角色-权限
 * </p>
 */
public class RoleAuthEntity extends BaseEntity implements Serializable {

    /**
     * These two values are the only ones the binding field is meant to hold: 1 means bound and 0
     * means not bound.
     */
    public final static int BINDING_YES = 1;
    public final static int BINDING_NO = 0;

    /**
     * 权限id
     */
    private Long authId;

    /**
     * 角色id
     */
    private Long roleId;

    /**
     * 是否绑定（1：绑定，0：不绑定）
     */
    private Integer binding;

    /**
     * The ids start at 0L rather than null, so an unset link shows as zero, and binding starts as
     * BINDING_NO.
     */
    public RoleAuthEntity() {
        this.authId = 0L;
        this.roleId = 0L;
        this.status = 1;
        this.binding = BINDING_NO;

    }

}
