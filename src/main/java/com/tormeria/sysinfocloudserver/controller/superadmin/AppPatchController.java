/*
 * Exposes app patch records over HTTP under /api/v1/apppatch: one endpoint stores a patch, one
 * lists every patch, and one looks up the latest patch for a version number. Each handler passes
 * its input straight to AppPatchService and wraps the result in a BaseResponse. Only the add path
 * inspects the service result to choose between success and failure.
 */
package com.tormeria.sysinfocloudserver.controller.superadmin;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.enums.ReturnCodeEnum;
import com.tormeria.sysinfocloudserver.pojo.entity.superadmin.AppPatchInfoEntity;
import com.tormeria.sysinfocloudserver.service.superadmin.AppPatchService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description：app补丁升级
 */
@Api(tags = "app补丁信息")
@RestController
@RequestMapping(value = "/api/v1/apppatch", produces = "application/json;charset=UTF-8")
public class AppPatchController {

    @Autowired
    private AppPatchService appPatchService;

    /**
     * Description: 添加一条补丁信息
     */
    @ApiOperation("添加一条补丁信息")
    @PostMapping("/addone")
    public BaseResponse<AppPatchInfoEntity> addOne(@RequestBody AppPatchInfoEntity appPatchInfoEntity){
        // The service returns a count. A positive value means the record was stored, and the same
        // request object is echoed back in the success body; zero or less yields the FAILURE
        // display text instead.
        Integer addFlag = appPatchService.addOne(appPatchInfoEntity);
        if(addFlag > 0 ){
            return BaseResponse.success(appPatchInfoEntity);
        }
        return BaseResponse.error(ReturnCodeEnum.FAILURE.getDisplay());
    }


    /**
     * Description: 查询所有补丁信息
     */
    @ApiOperation("查询所有信息")
    @GetMapping(value = "/getall")
    public BaseResponse<List<AppPatchInfoEntity>> getall(){
        return BaseResponse.success(appPatchService.getAll());
    }

    /**
     * Description: 根据版本号查询最新的补丁版本信息
     */
    @ApiOperation("根据版本号查询最新的补丁信息")
    @GetMapping(value = "/getbyversionnum")
    public BaseResponse<AppPatchInfoEntity> getByVersionNum(
            @RequestParam("versionNum") String versionNum){
        // Whatever the service returns is wrapped as success, since there is no not-found branch
        // in this handler.
        return BaseResponse.success(appPatchService.getByVersionNum(versionNum));
    }
}
