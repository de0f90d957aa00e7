/*
 * Filter for listing hospitals by a list of ids, a fuzzy name search and a service code.
 */
package com.doctoruser.api.pojo.dto.organization;

import java.util.List;

import lombok.Data;

/**
 * 医院列表查询
 */
@Data
public class ListOrganDTO {

    private List<Integer> hospitalId;

    /**
     * 医院名（模糊）
     */
    private String searchParam;

    private String serviceCode;
}
