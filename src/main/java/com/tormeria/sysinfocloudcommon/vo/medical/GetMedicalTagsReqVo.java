/*
 * Patient-side tag lookup: hospital id and service type are required, and department id is
 * optional.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 患者端查询病历标签
 */
@Data
public class GetMedicalTagsReqVo {

    @NotBlank(message = "医院id不能为空")
    private String hospitalId;

    @NotNull(message = "服务类型不能为空")
    private Integer servType;

    private Integer deptId;
}
