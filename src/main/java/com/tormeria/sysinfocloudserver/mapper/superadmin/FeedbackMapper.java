/*
 * MyBatis mapper for user feedback. It covers lookup by id, offset-based paging, queries filtered
 * by an example entity or a request VO, insert and update.
 */
package com.tormeria.sysinfocloudserver.mapper.superadmin;

import com.tormeria.sysinfocloudcommon.vo.superadmin.FeedbackReqVo;
import com.tormeria.sysinfocloudserver.pojo.entity.superadmin.FeedbackEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FeedbackMapper {

    FeedbackEntity queryById(Long id);

    /**
     * offset is the number of rows to skip and limit is the page size: the second page of 20 uses
     * offset 20, limit 20.
     */
    List<FeedbackEntity> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    /**
     * The entity passed in acts as the filter, and its set properties are what the statement can
     * match on.
     */
    List<FeedbackEntity> queryAll(FeedbackEntity feedbackEntity);

    int insert(FeedbackEntity feedbackEntity);
    int update(FeedbackEntity feedbackEntity);

    List<FeedbackEntity> selectFeedbackList(FeedbackReqVo feedbackReqVo);

}
