/*
 * Row of sys_home_custom_page: a custom page template for an app and hospital on one platform. It
 * holds JSON content, remark, status, type and sync time, the same fields as SysHomePageEntity.
 */
package com.tormeria.sysinfocloudserver.entity;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 自定义页面模板表 sys_home_custom_page
 */
@Data
public class SysHomeCustomPageEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after recompiles, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 模板名称
     */
    private String templateName;

    /**
     * 平台编码
     */
    private String appCode;

    /**
     * 医院id
     */
    private Long organId;

    /**
     * 平台类型：1:微信 2：支付宝
     */
    private String platformType;

    /**
     * 模板内容（json）
     */
    private String content;

    /**
     * 备注
     */
    private String remark;

    /**
     * 状态（-1:删除，0:未启用, 1:启用）
     */
    private Integer status;

    /**
     * 类型（1:自定义模板）
     */
    private Integer type;

    /**
     * 同步时间
     */
    private Date syncTime;
}
