/*
 * Contract for an error code and its message; the shared constants point at ErrorEnum entries so
 * that callers can pass them straight to BaseResponse.error.
 */
package com.tormeria.framework.response;

import com.tormeria.sysinfocloudserver.enums.ErrorEnum;

/**
 * 错误码接口
 */
public interface IError {

    IError SYSYTEM_UNKNOW = ErrorEnum.SYSYTEM_UNKNOW;

    IError PARAM_CHECK_FAILD = ErrorEnum.PARAM_CHECK_FAILD;

    IError DATA_NOT_EXIST = ErrorEnum.DATA_NOT_EXIST;

    IError DATA_ERROR = ErrorEnum.DATA_ERROR;

    String getErrCode();

    String getMsg();
}
