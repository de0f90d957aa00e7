/*
 * Filters for listing agreements. All three are optional, and none is validated.
 */
package com.tormeria.sysinfocloudserver.vo.agreement;

import lombok.Data;

/**
 * 协议列表查询
 */
@Data
public class AgreementQueryReqVo {

    private String hospitalId;

    private Integer agreementType;

    private String agreementName;
}
