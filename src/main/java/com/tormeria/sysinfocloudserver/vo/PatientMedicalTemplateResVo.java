/*
 * A response object describing one configurable field of a patient medical template: its display
 * text, data key, input and business types, flags, ordering, units and owning hospital and
 * department, each documented for Swagger.
 */
package com.tormeria.sysinfocloudserver.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so adding or
 * renaming a field changes equality and the serialized output.
 */
@Data
public class PatientMedicalTemplateResVo {
    private String id;


    @ApiModelProperty("展示信息")
    private String titleContent;

    @ApiModelProperty("数据key：同数据库字段保持一致")
    private String keywords;


    @ApiModelProperty("模块类型")
    private Integer inputType;

    @ApiModelProperty("展示信息类型")
    private Integer titleType;



    @ApiModelProperty("展示信息类型内容")
    private String titleTypeContent;

    @ApiModelProperty("展示信息填写长度限制")
    private Integer titleTypeLimit;


    @ApiModelProperty("业务类型")
    private Integer servType;


    /**
     * The flags and type codes are boxed Integer, so an unset value stays null instead of
     * defaulting to zero.
     */
    @ApiModelProperty("是否为空")
    private Integer isNull;

    @ApiModelProperty("是否和我His关联")
    private Integer isHis;

    @ApiModelProperty("是否可编辑")
    private Integer isEdit;


    @ApiModelProperty("是否展示在病历卡片")
    private  Integer isCard;

    @ApiModelProperty("展示顺序")
    private Integer sort;


    @ApiModelProperty("医院id")
    private String hospitalId;


    @ApiModelProperty("背景描述")
    private String backgroundDescription;


    @ApiModelProperty("患者端提示语")
    private String patientHint;


    @ApiModelProperty("单位区间")
    private String unitRange;


    @ApiModelProperty("最大单位")
    private String maxUnit;

    @ApiModelProperty("最小单位")
    private String minUnit;


    @ApiModelProperty("是否展示")
    private Integer isShow;


    @ApiModelProperty("是否删除")
    private Integer status;



    @ApiModelProperty("科室id")
    private String deptId;





}
