/*
 * Service label row: a label name, a status where 1 is normal and 0 deleted, and the time it was
 * created.
 */
package com.tormeria.sysinfocloudserver.pojo.entity.servicelabel;

import java.util.Date;

import lombok.Data;

/**
 * 服务标签表
 */
@Data
public class ServiceLabelEntity {

    private Long id;

    /**
     * 标签名
     */
    private String name;

    /**
     * 状态 1:正常 0:删除
     */
    private Integer status;

    private Date createTime;
}
