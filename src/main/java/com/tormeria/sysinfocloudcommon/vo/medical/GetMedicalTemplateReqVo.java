/*
 * Query for a hospital's template items; bean validation requires hospitalId and severType, while
 * deptId and isShow may be null.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 查询医院病历模版列表
 */
@Data
public class GetMedicalTemplateReqVo {

    @NotBlank(message = "医院id不能为空")
    private String hospitalId;

    /**
     * 服务类型
     */
    @NotNull(message = "服务类型不能为空")
    private Integer severType;

    private String deptId;

    /**
     * 只查展示的项时传1
     */
    private Integer isShow;
}
