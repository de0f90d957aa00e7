/*
 * Lookup row that pairs a reqUrl with the operationName text used when logging calls to that path.
 */
package com.tormeria.sysinfocloudserver.entity;

import lombok.Data;

/**
 * 操作日志路径映射表: operationName 为模板, ${key} 由请求参数填充
 */
@Data
public class OperationLogMappingEntity {

    private Long id;

    private String reqUrl;

    private String operationName;
}
