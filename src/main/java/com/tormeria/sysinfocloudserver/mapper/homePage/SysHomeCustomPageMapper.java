/*
 * MyBatis mapper for custom home-page template rows; its SQL lives in mapper XML bound to this
 * interface, and each @Param name is the key the statements use for that argument.
 */
package com.tormeria.sysinfocloudserver.mapper.homePage;

import com.tormeria.sysinfocloudserver.entity.SysHomeCustomPageEntity;
import com.tormeria.sysinfocloudserver.vo.hompage.HomCustomPageReqVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SysHomeCustomPageMapper {

    /**
     * MyBatis gives back the affected-row count for an insert statement, here widened to Long.
     */
    Long insertSelective(SysHomeCustomPageEntity customPageEntity);

    SysHomeCustomPageEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SysHomeCustomPageEntity record);

    List<SysHomeCustomPageEntity> listHomePage(@Param("pageReqVO") HomCustomPageReqVO pageReqVO);


    SysHomeCustomPageEntity selectByTemplateName(@Param("templateName") String templateName, @Param("hospitalId") Long hospitalId, @Param("platformType") String platformType);

    SysHomeCustomPageEntity selectOne(@Param("id") Long id, @Param("status") Integer status);

    List<SysHomeCustomPageEntity> selectNestCustomTemplate(String appCode, Long organId, String platformType, List<Long> excludedIds);

}
