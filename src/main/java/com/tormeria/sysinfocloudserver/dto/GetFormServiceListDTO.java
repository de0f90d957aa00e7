/*
 * Filter fields for listing form services, with accessors generated by Lombok.
 */
package com.tormeria.sysinfocloudserver.dto;

import lombok.Data;

import java.util.List;

@Data
public class GetFormServiceListDTO{

    private String formServiceName;

    private String searchParam;

    private Integer status;

    private String appCode;

    private List<Long> organIds;

}
