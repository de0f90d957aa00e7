/*
 * Role id, new name and menu ids for the update.
 */
package com.tormeria.sysinfocloudcommon.vo.role;

import java.util.List;

import lombok.Data;

/**
 * 修改角色: 名称与菜单
 */
@Data
public class UpdateRoleParamVO {

    private String roleId;

    private String roleName;

    private List<String> authIds;
}
