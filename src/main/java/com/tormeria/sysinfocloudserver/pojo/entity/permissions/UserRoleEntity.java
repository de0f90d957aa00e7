package com.tormeria.sysinfocloudserver.pojo.entity.permissions;

import com.tormeria.framework.model.BaseEntity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 *     用户-角色
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class UserRoleEntity extends BaseEntity implements Serializable {

    /**
     * 用户id
     */
    private String userId;

    /**
     * 角色id
     */
    private Long roleId;
}
