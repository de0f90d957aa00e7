/*
 * Common id, status and create and update timestamps that entity classes inherit, with accessors
 * from Lombok.
 */
package com.tormeria.framework.model;

import java.util.Date;

import lombok.Data;

/**
 * 实体基类
 */
@Data
public class BaseEntity {

    protected Long id;

    /**
     * 状态
     */
    protected Integer status;

    protected Date createTime;

    protected Date updateTime;
}
