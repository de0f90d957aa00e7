/*
 * Row of sys_page_path: a titled link target for a hospital, holding the path and a type code that
 * says whether it is an in-app page, an H5 page or a mini program.
 */
package com.tormeria.sysinfocloudserver.entity;

import lombok.Data;

/**
 * 页面跳转路径表 sys_page_path
 */
@Data
public class SysPagePathEntity {

    private Long id;

    /**
     * 医院id
     */
    private Long organId;

    /**
     * 页面标题
     */
    private String pageTitle;

    /**
     * 跳转路径
     */
    private String pagePath;

    /**
     * 页面类型（0:页面跳转 1:H5 2:小程序）
     */
    private Integer pageType;
}
