/*
 * Survey link settings for one app code: content URL, contact phone and the id of the linked form
 * service.
 */
package com.tormeria.sysinfocloudserver.entity;

import lombok.Data;

/**
 * 问卷调查链接配置
 */
@Data
public class FormExtendEntity {

    private Long id;

    private String appCode;

    private String formContentUrl;

    private String linkPhone;

    private Long formServiceId;
}
