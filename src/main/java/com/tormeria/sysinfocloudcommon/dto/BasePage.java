/*
 * Page number and size that must be present; @NotNull rejects missing values but lets zero or
 * negative values through.
 */
package com.tormeria.sysinfocloudcommon.dto;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 分页请求
 */
@Data
public class BasePage {

    @NotNull(message = "页码不能为空")
    private Integer pageNum;

    @NotNull(message = "每页条数不能为空")
    private Integer pageSize;
}
