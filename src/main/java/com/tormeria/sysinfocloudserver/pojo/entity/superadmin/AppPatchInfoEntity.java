package com.tormeria.sysinfocloudserver.pojo.entity.superadmin;

import com.tormeria.framework.model.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * app补丁版本信息
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class AppPatchInfoEntity extends BaseEntity {

    /**
     * 补丁包信息id
     */
    private String uuid;
    /**
     * 更新的app版本
     */
    private String versionNum;
    /**
     * 补丁编号
     */
    private Integer patchNum;
    /**
     * 修复说明/修复问题
     */
    private String patchDesc;

}
