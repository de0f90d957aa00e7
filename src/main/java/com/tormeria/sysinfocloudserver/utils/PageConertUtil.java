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
        PageResult<E> pageResult = new PageResult<>();
        //page param
        pageResult.setPageNum(param.getPageNum());
        pageResult.setPageSize(param.getPageSize());
        pageResult.setAsc(param.isAsc());
        pageResult.setOrderBy(param.getOrderBy());
        //page result
        pageResult.setTotalPages(page.getPages());
        pageResult.setTotal((int) page.getTotal());
        List<E> content = new ArrayList<>();
        for (Object row : page.getResult()) {
            E e = BeanUtils.instantiateClass(eClass);
            BeanUtils.copyProperties(row, e);
            content.add(e);
        }
        pageResult.setContent(content);
        return pageResult;
    }
}
