/*
 * Handles user feedback under /api/v1/feedback: saving a new item, paging through items, and
 * fetching one by id. Each handler forwards to FeedbackService and returns the BaseResponse that
 * service builds, so success and error codes come from there. Only the save path adds its own
 * early error, for failed validation.
 */
package com.tormeria.sysinfocloudserver.controller.superadmin;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.dto.FeedbackDto;
import com.tormeria.sysinfocloudcommon.vo.superadmin.FeedbackReqVo;
import com.tormeria.sysinfocloudcommon.vo.superadmin.FeedbackVo;
import com.tormeria.sysinfocloudserver.service.superadmin.FeedbackService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 反馈意见表 前端控制器
 * </p>
 *
*/
@Api(tags = "意见反馈")
@RestController
@RequestMapping(value = "/api/v1/feedback", produces = "application/json;charset=UTF-8")
public class FeedbackController {

    @Autowired
    private FeedbackService feedbackService;

    /**
     * Description: 添加意见
     */
    @ApiOperation("添加意见")
    @PostMapping("/save")
    public BaseResponse save(@RequestBody @Validated FeedbackDto feedbackDto, BindingResult bindingResult){
        // Because BindingResult follows the @Validated DTO, constraint failures land here instead
        // of being thrown. Only the first field error's message goes back to the caller.
        if (bindingResult.hasErrors()){
            String errorMessage = bindingResult.getFieldError().getDefaultMessage();
            return BaseResponse.error(errorMessage);
        }
        return feedbackService.save(feedbackDto);
    }

    /**
     * Description: 意见列表
     */
    @ApiOperation("意见列表")
    @PostMapping("/getPageList")
    public BaseResponse<PageResult<FeedbackVo>>getPageList(@RequestBody FeedbackReqVo feedbackReqVo){
        // The paging request is passed on as sent, and the service builds the paged result and the
        // response around it.
        return feedbackService.getPageList(feedbackReqVo);
    }

    /**
     * Description: 意见详情
     */
    @ApiOperation("意见详情")
    @PostMapping("/getOne")
    public BaseResponse<FeedbackVo> getOne(@RequestParam Long id){
        // Because of @RequestParam on a POST, id is read from the query string or form fields, not
        // from a JSON body. Leaving it out fails with a bad-request error before this method runs.
        return feedbackService.getOne(id);
    }


}
