/*
 * One operation-log entry: the request path and its parameters as a JSON string, and the operation
 * name built from the OperationLogMappingEntity template for that path. It also holds the app
 * code, channel name, operator and creation time.
 */
package com.tormeria.sysinfocloudserver.entity;

import java.util.Date;

import lombok.Data;

/**
 * 操作日志表
 */
@Data
public class OperationLogEntity {

    private Long id;

    /**
     * 请求路径
     */
    private String reqUrl;

    /**
     * 请求参数(JSON对象字符串)
     */
    private String reqParams;

    /**
     * 操作名称(由映射模板生成)
     */
    private String operationName;

    /**
     * 应用编码
     */
    private String appCode;

    /**
     * 渠道来源(入库为渠道名称)
     */
    private String channelSource;

    /**
     * 操作人id
     */
    private String operatorId;

    /**
     * 操作人
     */
    private String operatorName;

    private Date createTime;
}
