/*
 * MyBatis mapper for page-path rows: primary-key CRUD, a bulk insert from spreadsheet rows and
 * lookups by organ and title; the statements live in XML bound to this interface.
 */
package com.tormeria.sysinfocloudserver.mapper.homePage;

import com.tormeria.sysinfocloudserver.entity.SysPagePathEntity;
import com.tormeria.sysinfocloudserver.vo.hompage.HomPageReqVO;
import com.tormeria.sysinfocloudserver.vo.hompage.PagePathExcelVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SysPagePathMapper {
    int deleteByPrimaryKey(Long id);

    int insert(SysPagePathEntity record);

    int insertSelective(SysPagePathEntity record);

    SysPagePathEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SysPagePathEntity record);

    int updateByPrimaryKey(SysPagePathEntity record);

    /**
     * The list is bound as excelList, the name a foreach in the SQL must iterate.
     */
    void batchInsert(@Param("excelList") List<PagePathExcelVO> excelList);

    /**
     * Returns a single entity, so more than one match for an organ and title makes MyBatis throw,
     * and none gives null.
     */
    SysPagePathEntity selectByUniqueKey(@Param("organId") Long organId, @Param("pageTitle")String pageTitle);

    List<SysPagePathEntity> listPagePath(@Param("pageReqVO") HomPageReqVO pageReqVO);
}
