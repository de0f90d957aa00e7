/*
 * Serves the page-path catalogue. Two methods read the first sheet of an uploaded Excel file into
 * PagePathExcelVO rows and hand them, with the shared mapper, to a listener: one listener inserts
 * and the other updates. Both report success unless opening the stream fails. The listing method
 * reads one page of path rows and fetches the hospital's service list from the organ service
 * client. It then gives each path a service code and an open flag by matching the path's title to
 * a service name.
 */
package com.tormeria.sysinfocloudserver.service.homepage.impl;

import com.alibaba.excel.EasyExcel;
import com.doctor.basedata.api.vo.OrganServiceIterationVo;
import com.doctor.basedata.api.vo.OrganServicePageReqVO;
import com.doctor.basedata.api.vo.OrganServicePageResqVO;
import com.doctoruser.doctor.client.OrganServManagerClient;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.entity.SysPagePathEntity;
import com.tormeria.sysinfocloudserver.listener.PagePathImportExcelListener;
import com.tormeria.sysinfocloudserver.listener.PagePathUpdateExcelListener;
import com.tormeria.sysinfocloudserver.mapper.homePage.SysPagePathMapper;
import com.tormeria.sysinfocloudserver.service.homepage.PagePathService;
import com.tormeria.sysinfocloudserver.vo.hompage.HomPageReqVO;
import com.tormeria.sysinfocloudserver.vo.hompage.PagePathExcelVO;
import com.tormeria.sysinfocloudserver.vo.hompage.PagePathVO;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class PagePathServiceImpl implements PagePathService {

    private static final Logger log = LoggerFactory.getLogger(PagePathServiceImpl.class);

    @Autowired
    private SysPagePathMapper sysPagePathMapper;

    @Autowired
    private OrganServManagerClient organServManagerClient;


    /**
     * A null file is rejected before any read; only an IOException from opening the stream is
     * caught here, and anything else the read throws leaves this method uncaught.
     */
    @Override
    public BaseResponse<String> importExcel(MultipartFile multipartFile) {
        if (Objects.isNull(multipartFile)) {
            return BaseResponse.error("非法参数");
        }
        try {
            InputStream stream = multipartFile.getInputStream();
            EasyExcel.read(stream, PagePathExcelVO.class,
                    new PagePathImportExcelListener(sysPagePathMapper)).sheet().doRead();
        } catch (IOException e) {
            log.error("导入-获取文件流失败{}", e);
            return BaseResponse.error("导入失败");
        }
        return BaseResponse.success("导入成功");
    }

    /**
     * Same flow as importExcel, but rows of the same Excel layout go to the update listener
     * instead of the import one.
     */
    @Override
    public BaseResponse<String> updateExcel(MultipartFile multipartFile) {
        if (Objects.isNull(multipartFile)) {
            return BaseResponse.error("非法参数");
        }
        try {
            InputStream stream = multipartFile.getInputStream();
            EasyExcel.read(stream, PagePathExcelVO.class,
                    new PagePathUpdateExcelListener(sysPagePathMapper)).sheet().doRead();
        } catch (IOException e) {
            log.error("更新-获取文件流失败{}", e);
            return BaseResponse.error("更新失败");
        }
        return BaseResponse.success("更新成功");
    }

    @Override
    public BaseResponse<PageInfo<PagePathVO>> listPagePath(HomPageReqVO reqVO) {
        // Both paging values are required because they feed PageHelper directly.
        if (reqVO.getPageNum() == null || reqVO.getPageSize() == null) {
            return BaseResponse.error("非法参数");
        }
        // PageHelper pages the next mapper query on this thread, so listPagePath must be the very
        // next query issued.
        PageHelper.startPage(reqVO.getPageNum(), reqVO.getPageSize());
        List<SysPagePathEntity> pathEntityList = sysPagePathMapper.listPagePath(reqVO);
        List<PagePathVO> pathVOList = new ArrayList<PagePathVO>();
        // Asks for page 1 with Integer.MAX_VALUE as page size so one call returns every service of
        // the hospital rather than a single page of them.
        OrganServicePageReqVO pageReqVO = new OrganServicePageReqVO();
        pageReqVO.setPageNum(1);
        pageReqVO.setPageSize(Integer.MAX_VALUE);
        pageReqVO.setOrganId(reqVO.getOrganId());
        BaseResponse<OrganServicePageResqVO> baseResponse = organServManagerClient.getOrganServiceInfoIteration(pageReqVO);
        log.info("===========医院:{},开通的服务信息:{}============>>>", reqVO.getOrganId(), baseResponse);
        // Stays empty when the call fails or has no content, so every path then falls into the
        // default-open branch.
        Map<String, OrganServiceIterationVo> serviceMap = new HashMap<String, OrganServiceIterationVo>(16);
        if (baseResponse.isSuccess()) {
            if (baseResponse.getData().getPageResult().getContent() != null) {
                List<OrganServiceIterationVo> list = baseResponse.getData().getPageResult().getContent();
                // Keyed by service name; on duplicate names the merge function keeps the first,
                // e.g. two services both named X map X to the one listed first.
                serviceMap = list.stream().collect(Collectors.toMap(OrganServiceIterationVo::getServiceName, t -> t, (o1, o2) -> o1));
            }
        }
        for (SysPagePathEntity entity : pathEntityList) {
            PagePathVO pagePathVO = new PagePathVO();
            pagePathVO.setPagePath(entity.getPagePath());
            pagePathVO.setPageTitle(entity.getPageTitle());

            // 按页面标题匹配医院开通的服务，未匹配到的页面默认开放
            OrganServiceIterationVo organService = serviceMap.get(entity.getPageTitle());
            if (organService != null) {
                String serviceCode = serviceMap.get(entity.getPageTitle()).getServiceCode();
                pagePathVO.setServiceId(String.valueOf(serviceCode));
                // Open only when the service status equals 1; any other status closes the page.
                pagePathVO.setIsOpen(organService.getStatus().equals(1));
            } else {
                // Titles with no matching service get service id "0" and are shown as open.
                pagePathVO.setServiceId("0");
                pagePathVO.setIsOpen(true);
            }
            pathVOList.add(pagePathVO);
        }
        // The total must come from the PageInfo over the mapper's result, which carries
        // PageHelper's count; the VO list is a plain ArrayList whose own PageInfo total would only
        // be its size.
        PageInfo<SysPagePathEntity> pageEntityInfo = new PageInfo<SysPagePathEntity>(pathEntityList);
        PageInfo<PagePathVO> pageInfo = new PageInfo<PagePathVO>(pathVOList);
        pageInfo.setTotal(pageEntityInfo.getTotal());
        return BaseResponse.success(pageInfo);
    }
}
