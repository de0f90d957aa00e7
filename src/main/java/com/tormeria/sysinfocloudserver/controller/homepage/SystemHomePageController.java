/*
 * Administers system home page templates under /v1/api/systempage: add, update, paged listing and
 * delete, each handled by SystemHomePageService, the same service HomeCustomPageController calls
 * for its batch step. Unlike HomePageController and HomeCustomPageController, request bodies here
 * carry no @Validated, so constraints on EditHomPageReqVO are not checked before the service is
 * called.
 */
package com.tormeria.sysinfocloudserver.controller.homepage;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.dto.BasePage;
import com.tormeria.sysinfocloudserver.entity.SysHomePageEntity;
import com.tormeria.sysinfocloudserver.service.homepage.SystemHomePageService;
import com.tormeria.sysinfocloudserver.vo.hompage.EditHomPageReqVO;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "系统模板操作类")
@RestController
@RequestMapping(value = "/v1/api/systempage", produces = "application/json;charset=UTF-8")
public class SystemHomePageController {

    @Autowired
    private SystemHomePageService systemHomePageService;


    /**
     * 添加系统模板信息
     * @param homePageInfo 首页配置
     * @return 首页id
     */
    @ApiOperation("添加系统模板信息")
    @PostMapping("/addHomePage")
    BaseResponse<Long> addHomePage(@RequestBody EditHomPageReqVO homePageInfo){
        // The response carries the new template's id as a Long rather than the entity.
        return systemHomePageService.addHomePage(homePageInfo);
    }


    /**
     * 系统模板信息修改
     * @param homePageInfo 首页配置
     * @return 处理结果
     */
    @ApiOperation("系统模板信息修改")
    @PostMapping("/updateHomePage")
    BaseResponse<String> updateHomePage(@RequestBody EditHomPageReqVO homePageInfo){
        return systemHomePageService.updateHomePage(homePageInfo);
    }

    /**
     * 分页获取系统模板
     * @param reqVO 分页条件
     * @return 系统模板分页对象
     */
    @ApiOperation("分页获取系统模板")
    @PostMapping("/listPageInfo")
    BaseResponse<PageInfo<SysHomePageEntity>> listPageInfo(@RequestBody BasePage reqVO){
        // Paging uses the shared BasePage type instead of a request type specific to home pages.
        return  systemHomePageService.listPageInfo(reqVO);
    }

    /**
     * 根据主键删除系统模板
     *
     * @param pageId 要删除项的id
     * @return 处理结果
     */
    @ApiOperation("删除系统模板")
    @GetMapping("/deletePageInfo/{pageId}")
    BaseResponse<String> deletePageInfo(@PathVariable("pageId") Long pageId){
        // Deletion is exposed as a GET with the id in the path; a non-numeric pageId fails Long
        // conversion, and Spring rejects the request before the service runs.
        return systemHomePageService.deletePageInfo(pageId);
    }

}
