/*
 * One app release for a platform: display version, Android version code and an online state (1
 * online, 0 offline, -1 deleted). It also holds a forced-update flag, file size, MD5, download
 * address, release notes, and creation and update times.
 */
package com.tormeria.sysinfocloudserver.pojo.entity.superadmin;

import java.util.Date;

import lombok.Data;

/**
 * 版本控制信息
 */
@Data
public class AppVersionEntity {

    private Long id;

    private String platform;

    private String platformName;

    /**
     * 版本号
     */
    private String versionName;

    /**
     * 更新版本号(安卓)
     */
    private Integer versionCode;

    /**
     * 是否上线 1:上线 0:未上线 -1:删除
     */
    private Integer isOnLine;

    private Integer isForceUpdate;

    private String fileSize;

    private String md5;

    /**
     * 下载地址
     */
    private String versionAddress;

    /**
     * 版本说明
     */
    private String versionDescribe;

    private Date createTime;

    private Date updateTime;
}
