/*
 * Handles help feedback. A user submission is stored as a feedback row plus a first reply row of
 * type 1. An operator reply adds a type 2 reply row and marks the feedback as replied. Paged
 * listings with replied, unreplied and total counts are built with PageHelper. Users can fetch
 * their reply threads, which marks operator replies as read, or just check for unread ones. Each
 * writing method catches its own exceptions, so it must mark the transaction rollback-only by hand
 * to undo partial inserts.
 */
package com.tormeria.sysinfocloudserver.service.impl.feedback;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.response.IError;
import com.tormeria.sysinfocloudcommon.vo.feedback.FeedBackInfoVO;
import com.tormeria.sysinfocloudcommon.vo.feedback.FeedBackReplyVO;
import com.tormeria.sysinfocloudcommon.vo.feedback.FindFeedBackInfoVo;
import com.tormeria.sysinfocloudcommon.vo.feedback.SaveFeedBackInfoVo;
import com.tormeria.sysinfocloudcommon.vo.feedback.SaveFeedBackReplyVo;
import com.tormeria.sysinfocloudserver.mapper.feedback.FeedBackInfoMapper;
import com.tormeria.sysinfocloudserver.mapper.feedback.FeedBackReplyMapper;
import com.tormeria.sysinfocloudserver.mapper.feedback.FeedBackTypeMapper;
import com.tormeria.sysinfocloudserver.pojo.entity.feedback.FeedBackInfoEntity;
import com.tormeria.sysinfocloudserver.pojo.entity.feedback.FeedBackReplyEntity;
import com.tormeria.sysinfocloudserver.pojo.entity.feedback.FeedBackTypeEntity;
import com.tormeria.sysinfocloudserver.service.feedback.FeedBackInfoService;
import com.tormeria.sysinfocloudserver.utils.StringUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class FeedBackInfoServiceImpl implements FeedBackInfoService {


    private static final Logger log = LoggerFactory.getLogger(FeedBackInfoServiceImpl.class);

    @Autowired
    private FeedBackInfoMapper feedBackInfoMapper;

    @Autowired
    private FeedBackReplyMapper feedBackReplyMapper;

    @Autowired
    private FeedBackTypeMapper feedBackTypeMapper;

    /**
     * 添加帮助反馈信息
     *
     * @param saveFeedBackInfoVo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse addFeedBackInfo(SaveFeedBackInfoVo saveFeedBackInfoVo) {
        // The catch below swallows the exception, so rollbackFor never sees it; the manual
        // setRollbackOnly in the catch is what undoes the first insert if the second fails.
        try {
            //添加反馈信息（用户列表展示）
            FeedBackInfoEntity feedBackInfoEntity = new FeedBackInfoEntity();
            BeanUtils.copyProperties(saveFeedBackInfoVo, feedBackInfoEntity);
            // This insert must run before the reply is built, because the reply reads
            // feedBackInfoEntity.getId() and relies on the insert filling the generated key back
            // into the entity.
            feedBackInfoMapper.insert(feedBackInfoEntity);

            //添加反馈回复信息
            FeedBackReplyEntity feedBackReplyEntity = new FeedBackReplyEntity();
            //1是用户发送  2是运营回复
            feedBackReplyEntity.setReplyType(1);
            //反馈信息表Id
            feedBackReplyEntity.setFeedBackId(feedBackInfoEntity.getId());
            //反馈用户
            feedBackReplyEntity.setUserId(feedBackInfoEntity.getUserId());
            // The user's identity fields come from the feedback entity, which got them from the
            // request by the copy above.
            feedBackReplyEntity.setUserName(feedBackInfoEntity.getUserName());
            feedBackReplyEntity.setUserPhone(feedBackInfoEntity.getUserPhone());
            feedBackReplyEntity.setUserHeadPortrait(feedBackInfoEntity.getUserHeadPortrait());
            //反馈内容
            feedBackReplyEntity.setContent(feedBackInfoEntity.getFeedbackContent());
            //反馈图片
            feedBackReplyEntity.setPicture(feedBackInfoEntity.getFeedbackPicture());
            //反馈类型
            feedBackReplyEntity.setFeedbackTypeId(feedBackInfoEntity.getFeedbackTypeId());
            feedBackReplyEntity.setFeedbackTypeName(feedBackInfoEntity.getFeedbackTypeName());
            // Stores the user's original message as the first entry of the reply thread, so the
            // thread query later returns it alongside operator replies.
            feedBackReplyMapper.insert(feedBackReplyEntity);
        } catch (Exception e) {
            log.error("保存帮助反馈信息失败,错误=", e);
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return BaseResponse.error("保存帮助反馈信息失败");
        }
        return BaseResponse.success("保存帮助反馈信息成功");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse replyFeedback(SaveFeedBackReplyVo saveFeedBackReplyVo) {
        try {
            FeedBackReplyEntity feedBackReplyEntity = new FeedBackReplyEntity();
            // The reply type is set after the copy, so any type in the request is overwritten with
            // 2.
            BeanUtils.copyProperties(saveFeedBackReplyVo, feedBackReplyEntity);
            //1是用户发送  2是运营回复
            feedBackReplyEntity.setReplyType(2);
            feedBackReplyMapper.insert(feedBackReplyEntity);
            // Marks the parent feedback, found by the feedBackId copied from the request, as
            // replied. This runs in the same transaction as the reply insert, so both are kept or
            // both are rolled back.
            feedBackInfoMapper.update(feedBackReplyEntity.getFeedBackId(), FeedBackInfoEntity.ISREPLY_YHF);
        } catch (Exception e) {
            log.error("回复意见反馈信息失败,错误=", e);
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return BaseResponse.error("回复意见反馈信息失败");
        }
        return BaseResponse.success("回复意见反馈信息成功");
    }

    /**
     * 查询意见反馈列表
     *
     * @param findFeedBackInfoVo
     * @return
     */
    @Override
    public BaseResponse getFeedBackList(FindFeedBackInfoVo findFeedBackInfoVo) {

        //查询时间
        if (StringUtil.isNotBlank(findFeedBackInfoVo.getStartTime())) {
            // A date-only start value is extended to the first second of that day. The request
            // object is changed in place, so the caller sees the extended value afterwards.
            String startTime = findFeedBackInfoVo.getStartTime() + " 00:00:00";
            findFeedBackInfoVo.setStartTime(startTime);
        }

        //查询时间
        if (StringUtil.isNotBlank(findFeedBackInfoVo.getEndTime())) {
            // The end value is extended to the last second of the day, so records from the whole
            // end day are included.
            String endTime = findFeedBackInfoVo.getEndTime() + " 23:59:59";
            findFeedBackInfoVo.setEndTime(endTime);
        }

        // PageHelper pages only the next query run on this thread, so this call must sit directly
        // before selectByCondition; the count queries below are not paged.
        PageHelper.startPage(findFeedBackInfoVo.getPageNume(), findFeedBackInfoVo.getPageSize());
        List<FeedBackInfoEntity> feedBackInfoEntities = feedBackInfoMapper.selectByCondition(findFeedBackInfoVo);

        log.info(JSON.toJSONString(feedBackInfoEntities));
        // PageInfo reads page number, size and total from the paged list that PageHelper returned.
        PageInfo<FeedBackInfoEntity> pageInfo = new PageInfo(feedBackInfoEntities);

        //已回复
        long repliedCount = feedBackInfoMapper.selectCountByConditionAndIsReply("", FeedBackInfoEntity.ISREPLY_YHF,null);
        //未回复
        long notRepliedCount = feedBackInfoMapper.selectCountByConditionAndIsReply("", FeedBackInfoEntity.ISREPLY_WHF,null);
        //符合条件的记录条数
        long feedCount = feedBackInfoMapper.selectCountByCondition(findFeedBackInfoVo);
        //意见反馈总共条数
        long allCount = feedBackInfoMapper.selectAllCount();

        // The response map holds the replied count (YHF), the unreplied count (WHF), the overall
        // total (ALL), the filtered total (FEEDCOUNT) and the page itself (DATA).
        Map<String, Object> map = new HashMap<>();
        map.put("YHF", repliedCount);
        map.put("WHF", notRepliedCount);
        map.put("ALL", allCount);
        map.put("FEEDCOUNT", feedCount);
        map.put("DATA", pageInfo);
        return BaseResponse.success(map);
    }

    /**
     * Builds the same paged listing as getFeedBackList, but the replied, unreplied and overall
     * counts are limited to the request's app code and feedback type list.
     */
    @Override
    public BaseResponse getFeedBackListNode(FindFeedBackInfoVo findFeedBackInfoVo) {

        //时间
        if (StringUtil.isNotBlank(findFeedBackInfoVo.getStartTime())) {
            String startTime = findFeedBackInfoVo.getStartTime() + " 00:00:00";
            findFeedBackInfoVo.setStartTime(startTime);
        }

        //时间
        if (StringUtil.isNotBlank(findFeedBackInfoVo.getEndTime())) {
            String endTime = findFeedBackInfoVo.getEndTime() + " 23:59:59";
            findFeedBackInfoVo.setEndTime(endTime);
        }



        // This call must stay directly before selectByCondition so that only that query is paged.
        PageHelper.startPage(findFeedBackInfoVo.getPageNume(), findFeedBackInfoVo.getPageSize());
        List<FeedBackInfoEntity> feedBackInfoEntities = feedBackInfoMapper.selectByCondition(findFeedBackInfoVo);

        log.info(JSON.toJSONString(feedBackInfoEntities));
        PageInfo<FeedBackInfoEntity> pageInfo = new PageInfo(feedBackInfoEntities);
        //已回复
        long repliedCount = feedBackInfoMapper.selectCountByConditionAndIsReply(findFeedBackInfoVo.getAppCode(), FeedBackInfoEntity.ISREPLY_YHF,findFeedBackInfoVo.getFeedbackTypeIdList());
        //未回复
        long notRepliedCount = feedBackInfoMapper.selectCountByConditionAndIsReply(findFeedBackInfoVo.getAppCode(), FeedBackInfoEntity.ISREPLY_WHF,findFeedBackInfoVo.getFeedbackTypeIdList());
        //符合条件的记录条数
        long feedCount = feedBackInfoMapper.selectCountByCondition(findFeedBackInfoVo);
        //当前配置项下的意见反馈总共条数
        long allCount = feedBackInfoMapper.selectCountByAppCodeAndFeedBackIds(findFeedBackInfoVo.getFeedbackTypeIdList(),findFeedBackInfoVo.getAppCode());

        Map<String, Object> map = new HashMap<>();
        map.put("YHF", repliedCount);
        map.put("WHF", notRepliedCount);
        map.put("ALL", allCount);
        map.put("FEEDCOUNT", feedCount);
        map.put("DATA", pageInfo);
        return BaseResponse.success(map);
    }

    /**
     * 根据反馈信息feedBackId查询反馈信息（用户）
     *
     * @param feedBackId
     * @return
     */
    @Override
    public BaseResponse getFeedBackByFeedBackId(Long feedBackId) {
        FeedBackInfoVO feedBackInfoVO = feedBackInfoMapper.selectById(feedBackId);
        // A missing feedback id ends here with DATA_NOT_EXIST, and no reply lookup is made.
        if (null == feedBackInfoVO) {
            return BaseResponse.error(IError.DATA_NOT_EXIST);
        }
        List<FeedBackReplyVO> feedBackReplyVOS = feedBackReplyMapper.selectFeedBackReplyByFeedBackId(feedBackId);
        // An empty reply result is replaced with a fresh empty list before it is attached to the
        // feedback.
        if (feedBackReplyVOS.size() < 1) {
            feedBackReplyVOS = new ArrayList<>();
        }
        feedBackInfoVO.setFeedBackReplyVOList(feedBackReplyVOS);
        return BaseResponse.success(feedBackInfoVO);
    }

    /**
     * 查询用户发送的意见反馈信息
     *
     * @param userId
     * @param appCode
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse getMyFeedBack(Long userId, String appCode) {
        // Reading the replies and marking them read happen in one transaction; the catch sets
        // rollback-only so that a failed update leaves the read flags unchanged.
        try {
            List<Long> feedbackIds = feedBackInfoMapper.selectIdByUserId(userId, appCode);
            // A user with no feedback for this app gets an empty list, and nothing is marked read.
            if (feedbackIds.size() < 1 || null == feedbackIds) {
                return BaseResponse.success(new ArrayList<>());
            }
            // The replies are fetched before the read update, so this response reflects the read
            // state from before the call.
            List<FeedBackReplyVO> feedBackReplyVOS = feedBackReplyMapper.selectFeedBackReplyByFeedBackIdList(feedbackIds);
            //将这些反馈下的运营回复全部标记为已读
            feedBackReplyMapper.updateIsRead(2, feedbackIds, 1);
            return BaseResponse.success(feedBackReplyVOS);
        } catch (Exception e) {
            log.error("查询我的意见反馈信息失败,错误=", e);
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return BaseResponse.error("查询我的意见反馈信息失败");
        }
    }

    @Override
    public BaseResponse getFeedBackType(String ovner) {

        // The owner value is passed through unchanged; the result is a flat list of type entities.
        List<FeedBackTypeEntity> feedBackTypeEntities = feedBackTypeMapper.selectByOvner(ovner);
        return BaseResponse.success(feedBackTypeEntities);
    }

    @Override
    public BaseResponse getMyFeedBackIsRead(Long userId, String appCode) {

        // Uses the same id lookup as getMyFeedBack but changes nothing, so calling it does not
        // clear the unread state.
        List<Long> feedbackIds = feedBackInfoMapper.selectIdByUserId(userId, appCode);
        if (feedbackIds.size() < 1 || null == feedbackIds) {
            return BaseResponse.success(false);
        }
        // Looks for operator replies (type 2) whose read flag is still 0, the flag that
        // getMyFeedBack sets to 1.
        List<FeedBackReplyVO> feedBackReplyVOS = feedBackReplyMapper.selectFeedBackReplyByUserIdAndIsRead(2, feedbackIds, 0);
        // The result is true when at least one unread operator reply exists; a null or empty
        // result gives false.
        if (null != feedBackReplyVOS && feedBackReplyVOS.size() >= 1) {
            return BaseResponse.success(true);
        }
        return BaseResponse.success(false);
    }
}
