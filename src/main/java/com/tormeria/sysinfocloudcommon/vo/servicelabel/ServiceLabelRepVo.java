/*
 * Label id and name offered for selection.
 */
package com.tormeria.sysinfocloudcommon.vo.servicelabel;

import lombok.Data;

/**
 * 可用标签
 */
@Data
public class ServiceLabelRepVo {

    private Long id;

    private String name;
}
