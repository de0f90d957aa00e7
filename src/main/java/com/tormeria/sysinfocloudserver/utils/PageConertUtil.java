package com.tormeria.sysinfocloudserver.utils;

import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.github.pagehelper.Page;

/**
 * 分页工具类
 *
 */
public class PageConertUtil {

    /**
     * 分页返回结果格式转换
     */
    public static <T, E> PageResult<E> getPageResponse(PageRequest<T> param, Page page, Class<E> eClass) {
        // Only the request's paging and sort settings and the page count from the PageHelper Page
        // are copied into the result.
        PageResult<E> hxPage = new PageResult();
        //page param
        hxPage.setPageNum(param.getPageNum());
        hxPage.setPageSize(param.getPageSize());
        hxPage.setAsc(param.isAsc());
        hxPage.setOrderBy(param.getOrderBy());
        //page result
        hxPage.setTotalPages(page.getPages());
        return hxPage;
    }
}
