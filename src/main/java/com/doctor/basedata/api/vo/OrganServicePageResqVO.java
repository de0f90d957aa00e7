/*
 * Wraps one page of hospital services in the shared PageResult envelope.
 */
package com.doctor.basedata.api.vo;

import com.tormeria.framework.page.PageResult;

import lombok.Data;

/**
 * 医院服务分页结果
 */
@Data
public class OrganServicePageResqVO {

    private PageResult<OrganServiceIterationVo> pageResult;
}
