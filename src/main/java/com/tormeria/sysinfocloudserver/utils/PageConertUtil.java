package com.tormeria.sysinfocloudserver.utils;

import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.github.pagehelper.Page;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * 分页工具类
 *
 */
public class PageConertUtil {

    /**
     * 分页返回结果格式转换
     */
    public static <T, E> PageResult<E> getPageResponse(PageRequest<T> param, Page page, Class<E> eClass) {
        // The request's paging and sort settings, and the PageHelper Page's counts and rows, each
        // row copied into a new eClass by its property names.
        PageResult<E> hxPage = new PageResult();
        //page param
        hxPage.setPageNum(param.getPageNum());
        hxPage.setPageSize(param.getPageSize());
        hxPage.setAsc(param.isAsc());
        hxPage.setOrderBy(param.getOrderBy());
        //page result
        hxPage.setTotalPages(page.getPages());
        hxPage.setTotal((int) page.getTotal());
        List<E> content = new ArrayList<>();
        for (Object row : page.getResult()) {
            E e = BeanUtils.instantiateClass(eClass);
            BeanUtils.copyProperties(row, e);
            content.add(e);
        }
        hxPage.setContent(content);
        return hxPage;
    }
}
