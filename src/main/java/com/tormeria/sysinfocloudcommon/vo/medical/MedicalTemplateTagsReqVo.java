/*
 * A tag row with a usage count added; it has the fields of the stored tag except updateTime.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import java.util.Date;

import lombok.Data;

/**
 * 病历标签及本月使用次数
 */
@Data
public class MedicalTemplateTagsReqVo {

    private String id;

    private String hospitalId;

    private Integer deptId;

    private Integer servType;

    private String tagName;

    private Date createTime;

    /**
     * 本月使用次数
     */
    private Integer count;
}
