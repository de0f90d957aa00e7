/*
 * One service a hospital has: its code, its name and whether it is switched on.
 */
package com.doctor.basedata.api.vo;

import lombok.Data;

/**
 * 医院开通的服务
 */
@Data
public class OrganServiceIterationVo {

    private String serviceCode;

    private String serviceName;

    /**
     * 1:开启
     */
    private Integer status;
}
