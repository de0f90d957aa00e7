/*
 * Unchecked exception built from an IError: the error's message becomes the exception message, and
 * its code is kept for callers to read through getErrorCode.
 */
package com.tormeria.sysinfocloudserver.exception;

import com.tormeria.framework.response.IError;

/**
 * 业务异常,带错误码
 */
public class BusinessException extends RuntimeException {

    private final String errorCode;

    /**
     * error must not be null; its message and code are read once, here at construction.
     */
    public BusinessException(IError error) {
        super(error.getMsg());
        this.errorCode = error.getErrCode();
    }

    public String getErrorCode() {
        return errorCode;
    }
}
