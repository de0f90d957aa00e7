/*
 * Request to create one medical-record template item. Bean validation requires the title,
 * keywords, input type, service type and hospital id, the required, editable, card and show flags,
 * and the sort order.
 */
package com.tormeria.sysinfocloudcommon.vo.medical;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 新增病历模版项
 */
@Data
public class AddMedicalTemplateReqVo {

    @NotBlank(message = "项目名称不能为空")
    private String titleContent;

    @NotBlank(message = "keywords不能为空")
    private String keywords;

    @NotNull(message = "模块类型不能为空")
    private Integer inputType;

    private Integer titleType;

    private String titleTypeContent;

    private Integer titleTypeLimit;

    @NotNull(message = "服务类型不能为空")
    private Integer servType;

    /**
     * Required-to-fill flag, as its validation message says.
     */
    @NotNull(message = "是否必填不能为空")
    private Integer isNull;

    private Integer isHis;

    @NotNull(message = "是否可编辑不能为空")
    private Integer isEdit;

    @NotNull(message = "是否展示在病历卡片不能为空")
    private Integer isCard;

    @NotNull(message = "是否展示不能为空")
    private Integer isShow;

    @NotNull(message = "展示顺序不能为空")
    private Integer sort;

    @NotBlank(message = "医院id不能为空")
    private String hospitalId;

    private String deptId;

    private String backgroundDescription;

    private String patientHint;

    private String remark;

    /**
     * Optional unit range and bounds; they are held as strings, so no numeric check happens here.
     */
    private String unitRange;

    private String maxUnit;

    private String minUnit;
}
