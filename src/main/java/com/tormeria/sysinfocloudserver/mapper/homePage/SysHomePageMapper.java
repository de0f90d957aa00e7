/*
 * MyBatis mapper for home-page template rows, covering single-row CRUD, filtered listing and
 * per-organ enable queries; the SQL sits in mapper XML keyed by this interface and its method
 * names. The @Param names are what the statements refer to, so renaming a parameter here means
 * renaming it in the XML too.
 */
package com.tormeria.sysinfocloudserver.mapper.homePage;

import com.tormeria.sysinfocloudserver.dto.HospitalInfoDto;
import com.tormeria.sysinfocloudserver.entity.SysHomePageEntity;
import com.tormeria.sysinfocloudserver.vo.hompage.HomPageReqVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SysHomePageMapper {
    int deleteByPrimaryKey(Long id);

    int insert(SysHomePageEntity record);
    /**
     * Unlike insert, which returns int, this gives the affected-row count widened to Long.
     */
    Long insertSelective(SysHomePageEntity record);

    SysHomePageEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SysHomePageEntity record);

    /**
     * The WithBLOBs variant follows the MyBatis Generator pattern, where large-object columns are
     * written only by this statement and not by updateByPrimaryKey.
     */
    int updateByPrimaryKeyWithBLOBs(SysHomePageEntity record);

    int updateByPrimaryKey(SysHomePageEntity record);

    List<SysHomePageEntity> listHomePage(@Param("pageReqVO") HomPageReqVO pageReqVO);

    /**
     * Void return, so the caller learns nothing about how many rows changed.
     */
    void disableTemplate(@Param("appCode")String appCode,
                         @Param("organId")Long organId,
                         @Param("platformType")String platformType);

    /**
     * A single-object result makes MyBatis throw if the query yields more than one row, and it
     * returns null when none match.
     */
    SysHomePageEntity selectHospitalEnableTemplate(@Param("appCode") String appCode,
                                                   @Param("organId") Long organId,
                                                   @Param("platformType")String platformType);

    List<SysHomePageEntity> selectSystemTemplate();

    List<Integer> selectEnableHospitalId(@Param("pageReqVO") HospitalInfoDto pageReqVO);


    SysHomePageEntity selectByTemplateName(@Param("templateName") String templateName, @Param("hospitalId") Long hospitalId, @Param("platformType") String platformType);

    List<SysHomePageEntity> selectNotConfigSystemTemplate(String appCode, Long organId, String platformType);
}
