/*
 * Exposes the operation-log endpoints under /operationlog and passes each request to
 * OperationLogService. There are three: a validated paged query for the management side, a write
 * that returns no body, and an Excel export that the service writes straight into the servlet
 * response. The controller holds no state besides the injected service, and each handler makes
 * exactly one service call.
 */
package com.tormeria.sysinfocloudserver.controller.log;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.entity.OperationLogEntity;
import com.tormeria.sysinfocloudserver.service.log.OperationLogService;
import com.tormeria.sysinfocloudserver.vo.log.OperationLogReqVO;
import com.tormeria.sysinfocloudserver.vo.log.OperationLogRespVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/operationlog")
@Api(tags = "操作日志")
public class OperationLogController{

    @Autowired
    private OperationLogService operationLogService;

    /**
     * @param operationLogReqVO
     * @param bindingResult
     * @return {@link BaseResponse<PageResult<OperationLogRespVO>>}
     **/
    @PostMapping("/manageOperationLog")
    @ApiOperation(value = "管理端操作日志查询")
    public BaseResponse<PageResult<OperationLogRespVO>> manageOperationLog(@RequestBody
                                                                   @Validated
                                                                           OperationLogReqVO operationLogReqVO,
                                                                           BindingResult bindingResult) {
        // Spring records constraint failures in bindingResult only because it directly follows the
        // @Validated parameter; without it a bad body would be rejected with an exception instead
        // of this response. Only the first field error's default message is returned, so two bad
        // fields produce one message, and the service never runs on invalid input.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return operationLogService.manageOperationLog(operationLogReqVO);
    }

    /**
     * @param operationLogEntity
     **/
    @PostMapping("/insertOperationLog")
    @ApiOperation(value = "日志写入")
    public void insertOperationLog(@RequestBody OperationLogEntity operationLogEntity) {
       // The method is void, so the caller gets an empty body whether or not anything was stored,
       // and the entity reaches the service without constraint checks.
       operationLogService.insertOperationLog(operationLogEntity);
    }

    /**
     * @param operationLogReqVO
     * @param response
     **/
    @PostMapping("/manageOperationLogExport")
    @ApiOperation(value = "日志导出为Excel")
    public void manageOperationLogExport(@RequestBody OperationLogReqVO operationLogReqVO, HttpServletResponse response) throws IOException {
        // The service writes the export into response itself, which is why nothing is returned; an
        // IOException from writing propagates out to Spring.
        operationLogService.manageOperationLogExport(operationLogReqVO, response);
    }
}
