/*
 * Used both to add a tag and to query tags; hospital id and service type are required, and tagName
 * is left out when querying.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 新增/查询病历标签
 */
@Data
public class AddMedicalTemplateTags {

    /**
     * 标签名称（查询时不传）
     */
    private String tagName;

    @NotBlank(message = "医院id不能为空")
    private String hospitalId;

    private Integer deptId;

    @NotNull(message = "服务类型不能为空")
    private Integer servType;
}
