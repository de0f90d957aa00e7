/*
 * Parameters for requesting a mini program URL scheme; appid, secret and path are required, while
 * query and envVersion are optional.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class GetMiniProgramUrlSchemeResVo {
    @ApiModelProperty("小程序appid")
    @NotBlank(message = "小程序appid不能为空")
    private String appid;
    @ApiModelProperty("小程序secret")
    @NotBlank(message = "小程序secret不能为空")
    private String secret;
    @ApiModelProperty("小程序的页面跳转路径")
    @NotBlank(message = "小程序的页面跳转路径不能为空")
    private String path;
    @ApiModelProperty("小程序的页面路径后拼接的参数")
    private String query;
    /**
     * One of release, trial or develop per its description; only takes effect outside WeChat.
     */
    @ApiModelProperty("默认值\"release\"。要打开的小程序版本。正式版为\"release\"，体验版为\"trial\"，开发版为\"develop\"，仅在微信外打开时生效。")
    private String envVersion;


}
