/*
 * Payload for adding or editing an app release; versionName is the only field with a validation
 * rule, and every other field may be null.
 */
package com.tormeria.sysinfocloudcommon.dto;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 添加/编辑版本
 */
@Data
public class AppVersionDto {

    private Long id;

    /**
     * 多平台发布
     */
    private String[] platforms;

    /**
     * A single platform, kept beside the platforms array that is used to publish to several
     * platforms.
     */
    private String platform;

    private String platformName;

    @NotBlank(message = "版本号不能为空")
    private String versionName;

    private Integer versionCode;

    private Integer isOnLine;

    private Integer isForceUpdate;

    private String fileSize;

    private String md5;

    private String versionAddress;

    private String versionDescribe;
}
