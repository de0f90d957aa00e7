/*
 * Serves feedback endpoints under /feedback and produces UTF-8 JSON. Users submit feedback, reply
 * to it, list it and check for unread replies. Every handler delegates straight to
 * FeedBackInfoService and returns its BaseResponse. Paging, read state and any per-app filtering
 * are therefore decided in the service. Request bodies carry no validation annotations, so no bean
 * validation runs in this class.
 */
package com.tormeria.sysinfocloudserver.controller.feedback;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.vo.feedback.FindFeedBackInfoVo;
import com.tormeria.sysinfocloudcommon.vo.feedback.SaveFeedBackInfoVo;
import com.tormeria.sysinfocloudcommon.vo.feedback.SaveFeedBackReplyVo;
import com.tormeria.sysinfocloudserver.service.feedback.FeedBackInfoService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 帮助反馈接口
 */
@RestController
@Api(tags = "帮助反馈操作API")
@RequestMapping(value = "/feedback",produces = "application/json;charset=UTF-8")
public class FeedBackInfoController {

    @Autowired
    private  FeedBackInfoService feedBackInfoService;

    @ApiOperation("新增意见反馈")
    @PostMapping("/save_feedback")
    public BaseResponse saveFeedBack(@RequestBody SaveFeedBackInfoVo saveFeedBackInfoVo){
        return feedBackInfoService.addFeedBackInfo(saveFeedBackInfoVo);
    }

    @ApiOperation("回复意见反馈")
    @PostMapping("/reply_feedback")
    public BaseResponse replyFeedBack(@RequestBody SaveFeedBackReplyVo saveFeedBackReplyVo){
        return feedBackInfoService.replyFeedback(saveFeedBackReplyVo);
    }

    @ApiOperation("超管意见反馈列表")
    @PostMapping("/get_feedback_list")
    public BaseResponse getFeedBackList(@RequestBody FindFeedBackInfoVo findFeedBackInfoVo){
        return feedBackInfoService.getFeedBackList(findFeedBackInfoVo);
    }

    @ApiOperation("意见反馈详情")
    @GetMapping("/get_feedback_info")
    public BaseResponse getFeedBackInfo(@RequestParam(value = "feedbackId",required = true) Long feedbackId){
        // required = true is also Spring's default, so a missing or non-numeric feedbackId fails
        // binding before the service lookup.
        return feedBackInfoService.getFeedBackByFeedBackId(feedbackId);
    }

    @ApiOperation("我的意见反馈")
    @GetMapping("/get_my_feedback")
    public BaseResponse getMyBackInfo(@RequestParam(value = "userId",required = true) Long userId,
                                      @RequestParam(value = "appCode",required = false,defaultValue = "") String appCode
                                      ){
        // When appCode is omitted, the service receives an empty string rather than null. userId
        // has no default and must be present.
        return feedBackInfoService.getMyFeedBack(userId,appCode);
    }

    @ApiOperation("意见反馈类型")
    @GetMapping("/get_feedback_type")
    public BaseResponse getFeedBackType(@RequestParam(value = "ovner",required = false,defaultValue = "") String ovner){
        // The query name ovner is part of the request contract, and renaming it changes what
        // clients must send. When it is omitted, the service receives an empty string.
        return feedBackInfoService.getFeedBackType(ovner);
    }

    @ApiOperation("管理平台意见反馈列表")
    @PostMapping("/get_feedback_list_node")
    public BaseResponse getFeedBackListNode(@RequestBody FindFeedBackInfoVo findFeedBackInfoVo){
        // Binds the same FindFeedBackInfoVo as the super-admin list, but calls a separate service
        // method for the management platform listing.
        return feedBackInfoService.getFeedBackListNode(findFeedBackInfoVo);
    }

    /**
     * The path has no leading slash, and Spring still resolves it to
     * /feedback/get_my_feedback_isread. userId is required, and appCode defaults to an empty
     * string.
     */
    @ApiOperation("查看是否有未读回复")
    @GetMapping("get_my_feedback_isread")
    public BaseResponse getMyFeedBackIsRead(@RequestParam("userId") Long userId,
                                            @RequestParam(value = "appCode",required = false,defaultValue = "")String appCode){
        return feedBackInfoService.getMyFeedBackIsRead(userId,appCode);
    }

}
