/*
 * Payload for creating or updating one label; name must not be blank, and id has no validation.
 */
package com.tormeria.sysinfocloudcommon.vo.servicelabel;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 新增/修改标签
 */
@Data
public class SaveServiceLabelReqVo {

    /**
     * 修改时必填
     */
    private Long id;

    @NotBlank(message = "标签名不能为空")
    private String name;
}
