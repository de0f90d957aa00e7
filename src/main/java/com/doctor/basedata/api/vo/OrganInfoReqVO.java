/*
 * Hospital id, name and app code, with accessors and equality generated by Lombok.
 */
package com.doctor.basedata.api.vo;

import lombok.Data;

/**
 * 医院信息
 */
@Data
public class OrganInfoReqVO {

    private Integer organId;

    private String organName;

    private String appCode;
}
