/*
 * Manages custom home page templates under /v1/api/custompage: adding, editing, enabling or
 * disabling, paging, and fetching one template, each through HomeCustomPageService. Enabling also
 * calls SystemHomePageService, so a status change on a custom template can trigger batch handling
 * of system home page configuration. Every body is checked with @Validated, and with no
 * BindingResult parameter, Spring raises a validation failure itself rather than returning it as a
 * BaseResponse.
 */
package com.tormeria.sysinfocloudserver.controller.homepage;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.dto.HandlerCustomModel;
import com.tormeria.sysinfocloudserver.entity.SysHomeCustomPageEntity;
import com.tormeria.sysinfocloudserver.service.homepage.HomeCustomPageService;
import com.tormeria.sysinfocloudserver.service.homepage.SystemHomePageService;
import com.tormeria.sysinfocloudserver.vo.hompage.EditHomPageReqVO;
import com.tormeria.sysinfocloudserver.vo.hompage.HomCustomPageReqVO;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "自定义配置化")
@RestController
@RequestMapping(value = "/v1/api/custompage", produces = "application/json;charset=UTF-8")
public class HomeCustomPageController {


    private static final Logger log = LoggerFactory.getLogger(HomeCustomPageController.class);

    @Autowired
    private HomeCustomPageService homeCustomPageService;

    /**
     * Used only by enableHomeCustomPage, for the follow-up batch call after a status change.
     */
    @Autowired
    private SystemHomePageService systemHomePageService;

    /**
     * 添加自定义模板信息
     * @param homePageInfo 首页配置
     * @return 模板信息
     */
    @ApiOperation("添加模板信息")
    @PostMapping("/addHomeCustomPage")
    BaseResponse<SysHomeCustomPageEntity> addHomeCustomPage(@RequestBody @Validated EditHomPageReqVO homePageInfo){
        return homeCustomPageService.addHomeCustomPage(homePageInfo);
    }

    /**
     * 修改自定义模板信息
     * @param homePageInfo 首页配置
     * @return 处理结果
     */
    @ApiOperation("修改自定义模板信息")
    @PostMapping("/editHomeCustomPage")
    BaseResponse<String> editHomeCustomPage(@RequestBody @Validated EditHomPageReqVO homePageInfo){
        return homeCustomPageService.editHomeCustomPage(homePageInfo);
    }


    /**
     * 启用或停用自定义模板
     * @param model 模板状态
     * @return 处理结果
     */
    @ApiOperation("是否启用模板信息")
    @PostMapping("/enableHomeCustomPage")
    BaseResponse<String> enableHomeCustomPage(@RequestBody @Validated HandlerCustomModel model){
        // The status change is applied first and its response kept, so the batch step below runs
        // after it and the client still receives this result.
        BaseResponse<String> result = homeCustomPageService.enableHomeCustomPage(model);
        // 处理首页功能配置更改
        if (0 == model.getStatus() || -1 == model.getStatus()){
            log.info("进入异步批量处理非激活的首页配置");
            systemHomePageService.batchNotConfigSysHomePage(model);
        }
        return result;
    }


    /**
     * 条件分页获取模板信息
     * @param homPageReqVO 条件
     * @return 模板分页对象
     */
    @ApiOperation("分页获取模板信息")
    @PostMapping("/listPageInfo")
    BaseResponse<PageInfo<SysHomeCustomPageEntity>> listPageInfo(@RequestBody @Validated HomCustomPageReqVO homPageReqVO){
        return  homeCustomPageService.listPageInfo(homPageReqVO);

    }

    /**
     * 获取模板完整信息
     * @param homePageInfo 信息
     * @return 模板完整信息
     */
    @ApiOperation("查询自定义模板信息")
    @PostMapping("/selectHomeCustomPage")
    BaseResponse<SysHomeCustomPageEntity> selectHomeCustomPage(@RequestBody @Validated EditHomPageReqVO homePageInfo){
        // The lookup uses POST with the same EditHomPageReqVO used for add and edit, so that
        // type's validation constraints also apply to this query.
        return  homeCustomPageService.selectHomeCustomPage(homePageInfo);

    }


}
