/*
 * Body for saving an agreement. The hospital id, code and name must not be blank and the type must
 * not be null; the hospital name and content are optional. The agreement test shows that a blank
 * hospital id gets HTTP 400 with code 900101.
 */
package com.tormeria.sysinfocloudserver.vo.agreement;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 新增协议请求
 */
@Data
public class AgreementSaveReqVo {

    @NotBlank(message = "医院id不能为空")
    private String hospitalId;

    private String hospitalName;

    @NotNull(message = "协议类型不能为空")
    private Integer agreementType;

    @NotBlank(message = "协议编码不能为空")
    private String agreementCode;

    @NotBlank(message = "协议名称不能为空")
    private String agreementName;

    private String agreementContent;
}
