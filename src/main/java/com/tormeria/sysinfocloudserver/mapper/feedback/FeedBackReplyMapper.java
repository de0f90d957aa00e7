package com.tormeria.sysinfocloudserver.mapper.feedback;

import com.tormeria.sysinfocloudcommon.vo.feedback.FeedBackReplyVO;
import com.tormeria.sysinfocloudserver.pojo.entity.feedback.FeedBackReplyEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 反馈回复信息表
 */
@Mapper
public interface FeedBackReplyMapper {
    /**
     * 新增反馈回复
     * @param feedBackReplyEntity
     */
    void insert(FeedBackReplyEntity feedBackReplyEntity);

    /**
     * 根据反馈id查询回复
     * @param feedbackId
     * @return
     */
    List<FeedBackReplyVO> selectFeedBackReplyByFeedBackId(@Param("feedbackId") Long feedbackId);

    /**
     * 根据反馈id集合查询回复
     * @param feedbackIds
     * @return
     */
    List<FeedBackReplyVO> selectFeedBackReplyByFeedBackIdList(@Param("feedbackIds") List<Long> feedbackIds);

    /**
     * 根据类型查询反馈集合
     * @param replyType
     * @param feedbackIds
     * @param isRead
     * @return
     */
    List<FeedBackReplyVO> selectFeedBackReplyByUserIdAndIsRead(@Param("replyType") Integer replyType, @Param("feedbackIds") List<Long> feedbackIds,@Param("isRead") Integer isRead);

    /**
     * 根据反馈人或回复人修改已读
     * @param replyType
     * @param feedbackIds
     * @param isRead
     */
    void updateIsRead(@Param("replyType") Integer replyType,@Param("feedbackIds") List<Long> feedbackIds,@Param("isRead") Integer isRead);
}
