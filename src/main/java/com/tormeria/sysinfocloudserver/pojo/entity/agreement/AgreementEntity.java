/*
 * Row of agreement: an agreement's hospital, type, code, name and content. Bean Validation
 * annotations mark the required input. Because of @TableLogic, MyBatis-Plus deletes become updates
 * of isDelete, and its generated queries skip rows marked deleted.
 */
package com.tormeria.sysinfocloudserver.pojo.entity.agreement;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 协议表
 */
@Data
@TableName("agreement")
public class AgreementEntity {

    /**
     * IdType.AUTO leaves the id to the database auto-increment, so it is left null on insert.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;

    /**
     * 医院id
     */
    @NotBlank(message = "医院id不能为空")
    private String hospitalId;

    /**
     * 医院名称
     */
    private String hospitalName;

    /**
     * 协议类型
     */
    @NotNull(message = "协议类型不能为空")
    private Integer agreementType;

    /**
     * 协议编码
     */
    @NotBlank(message = "协议编码不能为空")
    private String agreementCode;

    /**
     * 协议名称
     */
    @NotBlank(message = "协议名称不能为空")
    private String agreementName;

    /**
     * 协议内容
     */
    private String agreementContent;

    /**
     * 删除标识 0:正常 1:删除
     */
    @TableLogic
    private Integer isDelete;
}
