/*
 * A role name is all that is needed to create a role, and it is not validated.
 */
package com.tormeria.sysinfocloudcommon.vo.role;

import lombok.Data;

/**
 * 创建角色
 */
@Data
public class SaveRoleParamVO {

    private String roleName;
}
