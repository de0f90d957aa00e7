/*
 * MyBatis mapper that writes operation-log rows and reads them back as paged response objects.
 */
package com.tormeria.sysinfocloudserver.mapper.log;

import com.tormeria.sysinfocloudserver.entity.OperationLogEntity;
import com.tormeria.sysinfocloudserver.vo.log.OperationLogReqVO;
import com.tormeria.sysinfocloudserver.vo.log.OperationLogRespVO;
import com.github.pagehelper.Page;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface OperationLogMapper {

    int insert(OperationLogEntity record);
    /**
     * The PageHelper Page result carries the page and total count only when paging was started for
     * this query on the same thread.
     */
    Page<OperationLogRespVO> manageOperationLog(OperationLogReqVO reqVO);
}
