/*
 * Stored app version as listed: the fields of AppVersionDto without the platforms array, plus the
 * creation and update times.
 */
package com.tormeria.sysinfocloudcommon.vo.superadmin;

import java.util.Date;

import lombok.Data;

/**
 * 版本信息
 */
@Data
public class AppVersionVo {

    private Long id;

    private String platform;

    private String platformName;

    private String versionName;

    private Integer versionCode;

    private Integer isOnLine;

    private Integer isForceUpdate;

    private String fileSize;

    private String md5;

    private String versionAddress;

    private String versionDescribe;

    private Date createTime;

    private Date updateTime;
}
