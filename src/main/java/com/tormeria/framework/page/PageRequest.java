/*
 * Generic paging request with sort options and a typed query object; if the caller sets nothing it
 * asks for page 1 with 10 rows, and asc is false.
 */
package com.tormeria.framework.page;

import lombok.Data;

/**
 * 分页请求
 */
@Data
public class PageRequest<T> {

    private int pageNum = 1;

    private int pageSize = 10;

    private boolean asc;

    private String orderBy;

    /**
     * 查询条件
     */
    private T param;
}
