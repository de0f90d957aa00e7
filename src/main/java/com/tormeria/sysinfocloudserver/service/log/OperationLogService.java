package com.tormeria.sysinfocloudserver.service.log;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.entity.OperationLogEntity;
import com.tormeria.sysinfocloudserver.vo.log.OperationLogReqVO;
import com.tormeria.sysinfocloudserver.vo.log.OperationLogRespVO;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * 管理端 - 操作日志 Service
 */
public interface OperationLogService {

    /**
     * 管理端 - 查询操作日志列表
     *
     * @param reqVO 入参
     * @return 操作日志列表
     */
    BaseResponse<PageResult<OperationLogRespVO>> manageOperationLog(OperationLogReqVO reqVO);

    /**
     * 插入操作日志
     *
     * @param operationLog 操作日志
     */
    void insertOperationLog(OperationLogEntity operationLog);

    /**
     * 管理端 - 操作日志数据导出
     *
     * @param operationLogReqVO 查询条件
     * @param response 响应对象
     */
    void manageOperationLogExport(OperationLogReqVO operationLogReqVO, HttpServletResponse response) throws IOException;
}
