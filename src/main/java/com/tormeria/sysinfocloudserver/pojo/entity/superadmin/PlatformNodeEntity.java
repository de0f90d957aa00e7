/*
 * Platform entry: its code, display name and a category string.
 */
package com.tormeria.sysinfocloudserver.pojo.entity.superadmin;

import lombok.Data;

/**
 * 平台
 */
@Data
public class PlatformNodeEntity {

    private Long id;

    private String platform;

    private String platformName;

    /**
     * 平台分类
     */
    private String platformSort;
}
