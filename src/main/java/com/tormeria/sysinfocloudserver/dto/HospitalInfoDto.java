/*
 * Hospital lookup criteria that also inherit paging fields from BasePage.
 */
package com.tormeria.sysinfocloudserver.dto;

import com.tormeria.sysinfocloudcommon.dto.BasePage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value = "医院信息")
public class HospitalInfoDto extends BasePage {
    @ApiModelProperty("平台编码")
    private String appCode;

    @ApiModelProperty("医院id")
    private Long organId;

    @ApiModelProperty("医院名")
    private String organName;

    /**
     * Held as a String, so the platform codes are "1" and "2" rather than numbers.
     */
    @ApiModelProperty("平台类型：1:微信2：支付宝")
    private String platformType;

}
