/*
 * Feedback submission: content must not be blank, contact is optional, and pictures starts as an
 * empty list, so it is not null unless a caller sets it to null.
 */
package com.tormeria.sysinfocloudcommon.dto;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 添加意见
 */
@Data
public class FeedbackDto {

    @NotBlank(message = "意见内容不能为空")
    private String content;

    private String contact;

    /**
     * 图片列表
     */
    private List<String> pictures = new ArrayList<>();
}
