/*
 * A single role id, as a string, for deleting a role.
 */
package com.tormeria.sysinfocloudcommon.vo.role;

import lombok.Data;

/**
 * 删除角色
 */
@Data
public class DeleteRoleParamVO {

    private String roleId;
}
