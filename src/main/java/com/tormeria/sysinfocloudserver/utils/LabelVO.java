/*
 * Carries one service label's id and name; Lombok @Data generates accessors, equals, hashCode and
 * toString.
 */
package com.tormeria.sysinfocloudserver.utils;

import lombok.Data;

@Data
public class LabelVO {
    private Long serviceLabelId;
    private String serviceLabelName;
}
