/*
 * Lombok data entity for a role with a view id, a name, a default-kind code and an attached list
 * of authorities. Each construction generates a new view id and marks the role as non-default and
 * active.
 */
package com.tormeria.sysinfocloudserver.pojo.entity.permissions;

import com.tormeria.framework.model.BaseEntity;
import com.tormeria.sysinfocloudserver.utils.UniqueKeyGenerator;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class RoleEntity extends BaseEntity implements Serializable {


    /**
     *      默认管理员
     */
    public final static int DEFAULT_ADMIN = 1;
    /**
     *      默认成员
     */
    public final static int DEFAULT_MEMBER = 2;
    /**
     *      非默认
     */
    public final static int NOT_DEFAULT = 3;




    /**
     * 角色ViewId
     */
    private String viewId;

    /**
     * 角色名称
     */
    private String roleName;

    /**
     * 是否为默认，是否为默认角色（1：默认管理员，2：默认成员, 3 非默认
     */
    private Integer isDefault;

    /**
     * The authority list is not set by the constructor, so it stays null until a setter fills it.
     */
    private List<AuthEntity> authEntities;




    public RoleEntity() {

        // UniqueKeyGenerator is called on every construction, even when the viewId is later
        // replaced through the setter.
        this.viewId = UniqueKeyGenerator.generateViewId();

        this.roleName = "";
        // New roles default to NOT_DEFAULT (3), and only the explicit values 1 and 2 mark the
        // default admin and default member roles.
        this.isDefault = NOT_DEFAULT;
        this.status = 1;

    }

}
