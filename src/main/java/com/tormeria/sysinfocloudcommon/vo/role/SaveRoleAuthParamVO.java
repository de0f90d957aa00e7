/*
 * Role id with string lists of the permission ids to bind and to unbind.
 */
package com.tormeria.sysinfocloudcommon.vo.role;

import java.util.List;

import lombok.Data;

/**
 * 角色权限绑定: 勾选与未勾选的权限id
 */
@Data
public class SaveRoleAuthParamVO {

    private String roleId;

    private List<String> authIds;

    private List<String> noAuthIds;
}
