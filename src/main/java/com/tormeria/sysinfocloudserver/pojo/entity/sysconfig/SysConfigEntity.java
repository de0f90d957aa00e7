/*
 * Key/value configuration entry; both the key and the value are kept as strings.
 */
package com.tormeria.sysinfocloudserver.pojo.entity.sysconfig;

import lombok.Data;

/**
 * 系统配置
 */
@Data
public class SysConfigEntity {

    private Long id;

    /**
     * 配置键
     */
    private String key;

    /**
     * 配置值
     */
    private String value;
}
