/*
 * Generic page of results that carries the paging, total and sort metadata next to the rows.
 */
package com.tormeria.framework.page;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分页结果
 */
@Data
@NoArgsConstructor
public class PageResult<T> {

    private int pageNum;

    private int pageSize;

    private int total;

    private int totalPages;

    private boolean asc;

    private String orderBy;

    private List<T> content;

    /**
     * Sets only the page number and size; total and totalPages stay 0 and content stays null until
     * they are set.
     */
    public PageResult(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
