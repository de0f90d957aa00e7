/*
 * Filter for the version list: page 1 with 10 rows by default, and optional platform, name and
 * online flag.
 */
package com.tormeria.sysinfocloudcommon.vo.superadmin;

import lombok.Data;

/**
 * 版本列表查询条件
 */
@Data
public class AppVersionReqVo {

    private int pageNum = 1;

    private int pageSize = 10;

    private String platform;

    private String versionName;

    private Integer isOnLine;
}
