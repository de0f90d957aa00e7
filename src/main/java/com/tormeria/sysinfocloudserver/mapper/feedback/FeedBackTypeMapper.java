package com.tormeria.sysinfocloudserver.mapper.feedback;

import com.tormeria.sysinfocloudserver.pojo.entity.feedback.FeedBackTypeEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 反馈类型表
 */
@Mapper
public interface FeedBackTypeMapper {
    /**
     * 根据所属方查询反馈类型
     * @param ovner
     * @return
     */
    List<FeedBackTypeEntity> selectByOvner(@Param("ovner") String ovner);
}
