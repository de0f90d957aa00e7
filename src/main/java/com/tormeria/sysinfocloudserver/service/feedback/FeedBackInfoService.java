package com.tormeria.sysinfocloudserver.service.feedback;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.vo.feedback.FindFeedBackInfoVo;
import com.tormeria.sysinfocloudcommon.vo.feedback.SaveFeedBackInfoVo;
import com.tormeria.sysinfocloudcommon.vo.feedback.SaveFeedBackReplyVo;

/**
 * @Description 反馈信息表 服务类
 */
public interface FeedBackInfoService {

    /**
     * 保存/提交反馈
     * @Param [saveFeedBackInfoVo]
     * @Return BaseResponse
     */
    BaseResponse addFeedBackInfo(SaveFeedBackInfoVo saveFeedBackInfoVo);

    /**
     * 回复反馈
     *
     * @param saveFeedBackReplyVo
     * @return BaseResponse
     */
    BaseResponse replyFeedback(SaveFeedBackReplyVo saveFeedBackReplyVo);

    /**
     * 分页获取反馈信息列表
     *
     * @param findFeedBackInfoVo
     * @return BaseResponse
     */
    BaseResponse getFeedBackList(FindFeedBackInfoVo findFeedBackInfoVo);
    /**
     * 分页获取节点机反馈信息列表
     *
     * @param findFeedBackInfoVo
     * @return BaseResponse
     */
    BaseResponse getFeedBackListNode(FindFeedBackInfoVo findFeedBackInfoVo);

    /**
     * 根据id获取反馈详细信息
     *
     * @param feedBackId
     * @return BaseResponse
     */
    BaseResponse getFeedBackByFeedBackId(Long feedBackId);


    /**
     * 获取我的反馈
     *
     * @param userId
     * @return BaseResponse
     */
    BaseResponse getMyFeedBack(Long userId,String appCode);


    /**
     * 获取反馈类型
     *
     * @param ovner
     * @return BaseResponse
     */
    BaseResponse getFeedBackType(String ovner);

    /**
     * 获取是否有未读反馈
     */
    BaseResponse getMyFeedBackIsRead(Long userId, String appCode);
}
