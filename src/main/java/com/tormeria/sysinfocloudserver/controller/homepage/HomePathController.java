/*
 * Maintains page jump paths under /v1/api/pagepath. Two endpoints accept an uploaded Excel file,
 * one to insert new path records and one to update existing ones, and a third pages through the
 * stored paths. Uploads pass to PagePathService untouched, so parsing and row handling happen
 * there.
 */
package com.tormeria.sysinfocloudserver.controller.homepage;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.service.homepage.PagePathService;
import com.tormeria.sysinfocloudserver.vo.hompage.HomPageReqVO;
import com.tormeria.sysinfocloudserver.vo.hompage.PagePathVO;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@Api(tags = "首页跳转路径维护API")
@RestController
@RequestMapping("/v1/api/pagepath")
public class HomePathController {

    @Autowired
    private PagePathService pagePathService;

    /**
     * 新增导入
     *
     * @param multipartFile excel文件
     * @return 处理结果
     */
    @ApiOperation("页面跳转路径的新增导入")
    @PostMapping("/importExcel")
    BaseResponse<String> importExcel(@RequestParam("file") MultipartFile multipartFile) {
        // The multipart part must be named file; a request without it is rejected by Spring before
        // the service runs.
        return pagePathService.importExcel(multipartFile);
    }

    /**
     * 更新导入
     *
     * @param multipartFile excel文件
     * @return 处理结果
     */
    @ApiOperation("页面跳转路径的更新导入")
    @PostMapping("/updateExcel")
    BaseResponse<String> updateExcel(@RequestParam("file") MultipartFile multipartFile) {
        return pagePathService.updateExcel(multipartFile);
    }

    /**
     * 分页查询
     *
     * @param homPageReqVO 分页请求
     * @return 页面跳转路径分页对象
     */
    @ApiOperation("分页查询页面跳转路径")
    @PostMapping("/listPagePath")
    BaseResponse<PageInfo<PagePathVO>> listPagePath(@RequestBody HomPageReqVO homPageReqVO) {
        // Reuses the home page request type HomPageReqVO for paging, and the body carries no
        // @Validated, so no bean validation runs here.
        return pagePathService.listPagePath(homPageReqVO);
    }


}
