/*
 * Page number, page size and hospital id, used to page through a hospital's services.
 */
package com.doctor.basedata.api.vo;

import lombok.Data;

/**
 * 医院服务分页查询
 */
@Data
public class OrganServicePageReqVO {

    private Integer pageNum;

    private Integer pageSize;

    /**
     * 医院id
     */
    private Long organId;
}
