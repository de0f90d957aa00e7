/*
 * Extra form details: link URL, alert phone, survey template id and fill status.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes fields in declaration order, so reordering them changes its
 * signature.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("表单扩展信息")
public class FormExtendVO {

    @ApiModelProperty("表单链接地址URL")
    private String formContentUrl;
    @ApiModelProperty("告警电话")
    private String linkPhone;
    @ApiModelProperty("问卷调查表单模板id")
    private Long formServiceId;
    @ApiModelProperty("当前用户是否已填写")
    private Boolean isActive;
}
