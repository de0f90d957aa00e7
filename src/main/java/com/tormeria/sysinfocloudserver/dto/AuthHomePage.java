/*
 * Lombok data holder that pairs a hospital home-page template with its list of service permission
 * strings, documented for Swagger.
 */
package com.tormeria.sysinfocloudserver.dto;

import com.tormeria.sysinfocloudserver.entity.SysHomePageEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel(value = "医院首页模板及服务权限")
public class AuthHomePage {

    @ApiModelProperty("模板信息")
    private SysHomePageEntity homePageInfo;

    @ApiModelProperty("服务权限")
    private List<String> services;
}
