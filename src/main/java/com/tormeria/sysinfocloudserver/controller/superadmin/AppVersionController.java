/*
 * Serves version-control records per platform under /api/v1/app_version, covering lookups by
 * platform, name and id, insert, update, delete, paging, and platform value lists. There are two
 * groups of handlers. The plain ones call service methods that return an entity or nothing, and
 * build the BaseResponse themselves, always as success. The Web handlers return the BaseResponse
 * built by AppVersionService unchanged, so success or error is decided in the service. Spring
 * checks the @Validated request bodies before the service is reached.
 */
package com.tormeria.sysinfocloudserver.controller.superadmin;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.dto.AppVersionDto;
import com.tormeria.sysinfocloudcommon.vo.superadmin.AppVersionReqVo;
import com.tormeria.sysinfocloudcommon.vo.superadmin.AppVersionVo;
import com.tormeria.sysinfocloudserver.pojo.entity.superadmin.AppVersionEntity;
import com.tormeria.sysinfocloudserver.pojo.entity.superadmin.PlatformNodeEntity;
import com.tormeria.sysinfocloudserver.service.superadmin.AppVersionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 版本控制信息表 前端控制器
 * </p>
 *
*/
@Api(tags = "版本控制")
@RestController
@RequestMapping(value = "/api/v1/app_version", produces = "application/json;charset=UTF-8")
public class AppVersionController {

    @Autowired
    AppVersionService appVersionService;

    /**
     * 根据平台查询最新一条版本信息
     *
*/
    @ApiOperation("根据平台查询最新一条版本信息")
    @GetMapping("/get/latestbyplatform")
    public BaseResponse<AppVersionEntity> getLatestByPlatform(@RequestParam("platform") String platform) {
        // The entity is wrapped as success exactly as returned, so a null entity, if the service
        // yields one, still arrives with a success code.
        AppVersionEntity appVersionEntity = appVersionService.getLatestByPlatform(platform);
        return BaseResponse.success(appVersionEntity);
    }

    /**
     * 根据name查询版本控制
     *
*/
    @ApiOperation("根据name查询版本控制")
    @GetMapping("/get/byname")
    public BaseResponse<AppVersionEntity> getAppVersionByName(@RequestParam("versionName") String versionName) {
        AppVersionEntity appVersionEntity = appVersionService.getAppVersionByName(versionName);
        return BaseResponse.success(appVersionEntity);
    }

    /**
     * 添加版本控制
     *
*/
    @ApiOperation("添加版本控制")
    @PostMapping("/insert")
    public BaseResponse insertAppVersion(@RequestBody AppVersionEntity appVersionEntity) {
        // Success is reported as soon as the call returns, because no result is checked; only an
        // exception escaping the service stops it.
        appVersionService.insertAppVersion(appVersionEntity);
        return BaseResponse.success();
    }

    /**
     * 更新版本控制
     *
*/
    @ApiOperation("更新版本控制")
    @PostMapping("/update")
    public BaseResponse updateAppVersion(@RequestBody AppVersionEntity appVersionEntity) {
        // Same pattern as insert: success here means only that the update call did not throw.
        appVersionService.updateAppVersion(appVersionEntity);
        return BaseResponse.success();
    }

    /**
     * 根据主健删除版本控制
     *
*/
    @ApiOperation("根据主健删除版本控制")
    @GetMapping("/delete/byid")
    public BaseResponse deleteAppVersionById(@RequestParam("id") Long id) {
        appVersionService.deleteAppVersionById(id);
        return BaseResponse.success();
    }


    /**
     * Description: 版本更新详情查询--Web
     */
    @ApiOperation("版本更新详情查询--Web")
    @GetMapping("/getAppVersionById")
    public BaseResponse<AppVersionEntity> getAppVersionById(@RequestParam(value = "id",required = true) Long id){
        // Passes the service's own BaseResponse through, so any error reporting for this id lives
        // in the service.
        return appVersionService.getAppVersionById(id);
    }

    /**
     * Description: 版本列表查询--Web
     */
    @ApiOperation("版本列表查询--Web")
    @PostMapping("/pageList")
    public BaseResponse<PageResult<AppVersionVo>> pageList(@RequestBody @Validated AppVersionReqVo appVersionReqVo){
        // @Validated here has no BindingResult beside it, so a failed constraint makes Spring
        // throw before this line runs instead of returning an error body.
        return appVersionService.pageList(appVersionReqVo);
    }



    /**
     * Description: 版本记录查询--Web
     */
    @ApiOperation("版本记录查询--Web")
    @GetMapping("/getAppVersionListByPlatform")
    public BaseResponse<List<AppVersionVo>> getAppVersionListByPlatform(@RequestParam(value = "platform",required = true)String platform){
        return appVersionService.getListByPlatform(platform);
    }

    /**
     * Description:添加/编辑版本--Web
     */
    @ApiOperation("添加/编辑版本--Web")
    @PostMapping("/save")
    public BaseResponse addVersion(@RequestBody @Validated AppVersionDto appVersionDto, BindingResult bindingResult){
        // The BindingResult placed right after the @Validated body lets Spring collect constraint
        // failures here rather than throw, so the handler can answer with a normal error response.
        if (bindingResult.hasErrors()){
            // Only the first field error's default message is reported, and any further failures
            // are dropped.
            String errorMessage = bindingResult.getFieldError().getDefaultMessage();
            return BaseResponse.error(errorMessage);
        }
        // Add and edit share this one path; saveVersion receives the validated DTO and builds the
        // response.
        return appVersionService.saveVersion(appVersionDto);
    }

    /**
     * Description: 批量或单个删除版本--Web
     */
    @ApiOperation("批量或单个删除版本--Web")
    @GetMapping("/delete")
    public BaseResponse deleteVersionBatchByIds(@RequestParam("ids") Long[] ids){
        // Spring binds ids from repeated or comma-separated ids parameters into the array, so a
        // single id and many ids take the same path.
        return appVersionService.deleteBatchByIds(ids);
    }

    /**
     * Description:根据平台查询最新一条已发布版本信息--Web
     */
    @ApiOperation("根据平台查询最新一条已发布版本信息--Web")
    @GetMapping("/getLastOneByPlatform")
    public BaseResponse getLastOneByPlatform(@RequestParam(value = "platform",required = true) String platform){
        return appVersionService.getLastOneByPlatform(platform);
    }

    /**
     * Description: 获取所有平台值--Web
     */
    @ApiOperation("获取所有平台值--Web")
    @GetMapping("/getPlatformList")
    public BaseResponse<List<PlatformNodeEntity>> getPlatformList(){
        return appVersionService.getPlatformList();
    }


    /**
     * Description: 根据平台分类获取具体平台值--Web
     */
    @ApiOperation("根据平台分类获取具体平台值--Web")
    @GetMapping("/getPlatformBySort")
    public BaseResponse<List<PlatformNodeEntity>> getPlatformBySort(@RequestParam(value = "platformSort",required = true)String platformSort){
        // The platform lookups return the service's response as is; this one narrows the list by
        // the required platformSort value.
        return appVersionService.selectBySort(platformSort);
    }
}
