package com.tormeria.sysinfocloudserver.mapper.feedback;

import com.tormeria.sysinfocloudcommon.vo.feedback.FeedBackInfoVO;
import com.tormeria.sysinfocloudcommon.vo.feedback.FindFeedBackInfoVo;
import com.tormeria.sysinfocloudserver.pojo.entity.feedback.FeedBackInfoEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 反馈信息表Mapper
 */
@Mapper
public interface FeedBackInfoMapper {
    /**
     * 新增反馈
     * @param feedBackInfoEntity
     */
    void insert(FeedBackInfoEntity feedBackInfoEntity);

    /**
     * 更新已回复状态
     * @param id
     * @param isReply
     */
    void update(@Param("id") Long id,@Param("isReply") Integer isReply);

    /**
     * 分页条件查询反馈
     * @param findFeedBackInfoVo
     * @return
     */
    List<FeedBackInfoEntity> selectByCondition(FindFeedBackInfoVo findFeedBackInfoVo);

    /**
     * 根据id获取反馈详情
     * @param id
     * @return
     */
    FeedBackInfoVO selectById(@Param("id") Long id);

    /**
     * 根据 反馈人id 与 appCode 获取id
     * @param userId
     * @param appCode
     * @return
     */
    List<Long> selectIdByUserId(@Param("userId") Long userId,@Param("appCode") String appCode);

    /**
     * 根据条件查询 反馈记录条数
     * @param appCode
     * @param isReply
     * @param feedBackTypeIdList
     * @return
     */
    long selectCountByConditionAndIsReply(@Param("appCode") String appCode, @Param("isReply") Integer isReply, @Param("feedBackTypeIdList") List<String> feedBackTypeIdList);

    /**
     * 获取全部反馈记录条数
     * @return
     */
    long selectAllCount();

    /**
     * 根据appCode与反馈id集合查询记录条数
     * @param feedBackTypeIds
     * @param appCode
     * @return
     */
    long selectCountByAppCodeAndFeedBackIds(@Param("feedBackIds") List<String> feedBackTypeIds,@Param("appCode") String appCode);

    long selectCountByCondition(@Param("findFeedBackInfoVo") FindFeedBackInfoVo findFeedBackInfoVo);
}
