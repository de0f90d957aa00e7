package com.tormeria.sysinfocloudcommon.vo.role;

import lombok.Data;

/**
 * 角色列表查询条件
 */
@Data
public class FetchListParamVO {

    /**
     * 角色名称(模糊)
     */
    private String roleName;
}
