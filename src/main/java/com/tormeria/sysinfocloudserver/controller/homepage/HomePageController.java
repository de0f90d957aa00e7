/*
 * Handles hospital home page templates under /v1/api/homepage. It covers administration (syncing,
 * adding, enabling, paging and searching templates), mini-program reads of a hospital's active
 * template, and a preview pair where one endpoint adds a preview and another fetches it. Bodies
 * marked @Validated are checked by Spring, and since no handler takes a BindingResult, a failed
 * check ends the request before HomePageService is called. The GET endpoints bind appCode and
 * organId as required query parameters, so a request missing either never reaches the service.
 */
package com.tormeria.sysinfocloudserver.controller.homepage;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.dto.AuthHomePage;
import com.tormeria.sysinfocloudserver.dto.HandlerModel;
import com.tormeria.sysinfocloudserver.dto.HospitalInfoDto;
import com.tormeria.sysinfocloudserver.entity.SysHomePageEntity;
import com.tormeria.sysinfocloudserver.service.homepage.HomePageService;
import com.tormeria.sysinfocloudserver.vo.hompage.EditHomPageReqVO;
import com.tormeria.sysinfocloudserver.vo.hompage.HomPageReqVO;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Hospital home page template endpoints. Every method returns the HomePageService response
 * unchanged.
 */
@Api(tags = "首页配置化")
@RestController
@RequestMapping(value = "/v1/api/homepage", produces = "application/json;charset=UTF-8")
public class HomePageController {

    /**
     * The only dependency; the controller holds no other state.
     */
    @Autowired
    private HomePageService homePageService;

    /**
     * 同步首页信息
     * @param homePageInfo 首页配置
     * @return 处理结果
     */
    @ApiOperation("模板信息同步")
    @PostMapping("/syncHomePage")
    BaseResponse<String> syncHomePage(@RequestBody @Validated EditHomPageReqVO homePageInfo){
        return homePageService.syncHomePage(homePageInfo);
    }


    /**
     * 添加首页信息
     * @param homePageInfo 首页配置
     * @return 模板信息
     */
    @ApiOperation("添加模板信息")
    @PostMapping("/addHomePage")
    BaseResponse<SysHomePageEntity> addHomePage(@RequestBody @Validated EditHomPageReqVO homePageInfo){
        return homePageService.addHomePage(homePageInfo);
    }

    /**
     * 启用或停用模板
     * @param model 模板状态
     * @return 处理结果
     */
    @ApiOperation("是否启用模板信息")
    @PostMapping("/enableHomePage")
    BaseResponse<String> enableHomePage(@RequestBody @Validated HandlerModel model){
        // Takes HandlerModel for the status change; unlike HomeCustomPageController, which takes
        // HandlerCustomModel, no system page batch step follows here.
        return homePageService.enableHomePage(model);
    }

    /**
     * 条件分页获取模板信息
     * @param homPageReqVO 条件
     * @return 模板分页对象
     */
    @ApiOperation("分页获取模板信息")
    @PostMapping("/listPageInfo")
    BaseResponse<PageInfo<SysHomePageEntity>> listPageInfo(@RequestBody @Validated HomPageReqVO homPageReqVO){
        return  homePageService.listPageInfo(homPageReqVO);

    }

    /**
     * 获取小程序首页信息
     * @param appCode 应用
     * @param organId 医院id
     * @return 首页信息
     */
    @ApiOperation("小程序-获取当前医院启用的模板")
    @GetMapping(value = "/getHospitalTemplate", produces = "application/json;charset=UTF-8")
    BaseResponse<AuthHomePage> getHospitalTemplate(@RequestParam("appCode") String appCode
                                                   , @RequestParam("organId") Long organId
                                                    ,@RequestParam(value = "platformType",required = false,defaultValue = "1") String platformType){
        // platformType is optional and falls back to the string "1" when absent; organId must
        // parse as a Long or Spring rejects the request with a binding error.
        return  homePageService.getHospitalTemplate(appCode,organId,platformType);
    }

    /**
     * 生成预览模板
     */
    @ApiOperation("新增预览模板")
    @PostMapping("/addPreViewHomePage")
    BaseResponse<String> preViewHomePage(@RequestBody @Validated EditHomPageReqVO homePageInfo){
        // Returns a String rather than the stored template; getPreViewTemplate is the matching
        // read, keyed by appCode, organId and a viewId.
        return homePageService.preViewHomePage(homePageInfo);
    }

    /**
     * 获取预览模板
     */
    @ApiOperation("获取预览模板")
    @GetMapping("/getPreViewTemplate")
    BaseResponse<EditHomPageReqVO> getPreViewTemplate(@RequestParam("appCode") String appCode
                                                   , @RequestParam("organId") Long organId,
                                                     @RequestParam("viewId") String uuid){
        // The query parameter is named viewId but binds to the uuid argument, so clients send the
        // name given in @RequestParam, not the Java parameter name.
        return  homePageService.getPreViewTemplate(appCode,organId,uuid);
    }


    /**
     * 引用模板
     *
     * @param homePageInfo 引用的模板信息
     * @return 结果
     */
    @ApiOperation("引用模板")
    @PostMapping("/quoteHomePage")
    @Deprecated
    BaseResponse<String> quoteHomePage(@RequestBody @Validated EditHomPageReqVO homePageInfo) {
        // @Deprecated only marks the Java method; Spring still maps /quoteHomePage, and it keeps
        // calling the service.
        return homePageService.quoteHomePage(homePageInfo);
    }

    /**
     * 根据医院名称查询拥有模板的医院
     *
     * @param hospitalInfoDto 医院名称
     * @return 医院列表
     */
    @ApiOperation("拥有模板的医院")
    @PostMapping("/searchHospital")
    BaseResponse<PageInfo<HospitalInfoDto>> searchHospital(@RequestBody @Validated HospitalInfoDto hospitalInfoDto) {
        // Search input is a HospitalInfoDto body, validated like the other bodies, and the result
        // comes back paged.
        return homePageService.searchHospital(hospitalInfoDto);
    }


}
