/*
 * MyBatis-Plus mapper for managed popups that adds paged search, a count with the same filters,
 * duplicate checks for maintenance pushes and status refreshes. Paging takes two calls: pageList
 * returns the rows and pageListCount returns the total for the same filter, start and end values.
 */
package com.tormeria.sysinfocloudserver.mapper.popup;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.sysinfocloudserver.pojo.entity.popup.PopupManageEntity;
import com.tormeria.sysinfocloudserver.vo.popup.PopupPageListReqVo;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Mapper
@Repository
public interface PopupManageMapper extends BaseMapper<PopupManageEntity> {

    PopupManageEntity load(int id);


    /**
     * The request is bound under the name popupManage, so the statement reads its filters through
     * that prefix, and offset and pageSize are raw row numbers: page 3 of size 10 needs offset 20.
     */
    List<PopupManageEntity> pageList(@Param("popupManage")PopupPageListReqVo popupManage,
                              @Param("startTime")Date startTime,
                              @Param("endTime")Date endTime,
                              @Param("offset") int offset,
                              @Param("pageSize") int pageSize);

    /**
     * Pass the same popupManage, startTime and endTime as pageList, or the total will not agree
     * with the listed rows.
     */
    int pageListCount(@Param("popupManage")PopupPageListReqVo popupManage,
                      @Param("startTime")Date startTime,
                      @Param("endTime")Date endTime);

    /**
     * Runs the three status updates one after another, in this fixed order: finish, then normal,
     * then not started. It returns the sum of their affected-row counts, for example 2 + 0 + 1 =
     * 3. A row touched by two of the statements is counted twice.
     */
    default int liveupdateStatus(){
        int ret1 = updateToFinish();

        int ret2 = updateToNormal();

        int ret3 = updateToNotStarted();

        return ret1 + ret2 +ret3;

    }
    int updateToNormal();

    int updateToFinish();

    int updateToNotStarted();

    /**
     * 校验系统维护推送重复 通过开始时间 和结束时间来校验
     */
    List<PopupManageEntity> validRepeatOfSystemMaintenance(@Param("pushStartTime") Date  pushStartTime,
                                                           @Param("pushEndTime")Date pushEndTime);

}
