/*
 * Declares the service for maintaining page paths. Two operations each take an uploaded multipart
 * file and answer with a String response; a third takes a HomPageReqVO and returns PagePathVO rows
 * wrapped in a PageHelper PageInfo page.
 */
package com.tormeria.sysinfocloudserver.service.homepage;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.vo.hompage.HomPageReqVO;
import com.tormeria.sysinfocloudserver.vo.hompage.PagePathVO;
import com.github.pagehelper.PageInfo;

import org.springframework.web.multipart.MultipartFile;

/**
 * @Description 页面路径维护
 */
public interface PagePathService {

    BaseResponse<String> importExcel(MultipartFile file);

    BaseResponse<String> updateExcel(MultipartFile file);

    BaseResponse<PageInfo<PagePathVO>> listPagePath(HomPageReqVO homPageReqVO);
}
