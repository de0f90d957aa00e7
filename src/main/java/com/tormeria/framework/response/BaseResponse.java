/*
 * Uniform response envelope whose factory methods fill the code and message from ReturnCodeEnum or
 * from an IError. Callers test the result with isSuccess instead of reading the code themselves.
 */
package com.tormeria.framework.response;

import com.tormeria.sysinfocloudserver.enums.ReturnCodeEnum;

import lombok.Data;

/**
 * 统一返回结果
 */
@Data
public class BaseResponse<T> {

    private String code;

    private String msg;

    private T data;

    /**
     * Success with null data, for calls that return nothing.
     */
    public static <T> BaseResponse<T> success() {
        return success(null);
    }

    public static <T> BaseResponse<T> success(T data) {
        BaseResponse<T> response = new BaseResponse<>();
        response.setCode(ReturnCodeEnum.SUCCEED.getValue());
        response.setMsg(ReturnCodeEnum.SUCCEED.getDisplay());
        response.setData(data);
        return response;
    }

    /**
     * Generic failure code with a message from the caller; data is left null.
     */
    public static <T> BaseResponse<T> error(String msg) {
        BaseResponse<T> response = new BaseResponse<>();
        response.setCode(ReturnCodeEnum.FAILURE.getValue());
        response.setMsg(msg);
        return response;
    }

    /**
     * Takes both the code and the message from the error, for example IError.DATA_NOT_EXIST.
     */
    public static <T> BaseResponse<T> error(IError error) {
        return error(error, error.getMsg());
    }

    /**
     * Keeps the error's code but replaces its message, so a caller can add detail while clients
     * still branch on the same code.
     */
    public static <T> BaseResponse<T> error(IError error, String msg) {
        BaseResponse<T> response = new BaseResponse<>();
        response.setCode(error.getErrCode());
        response.setMsg(msg);
        return response;
    }

    /**
     * Calls equals on the success value, so a code that was never set gives false instead of
     * throwing, and every other code counts as failure.
     */
    public boolean isSuccess() {
        return ReturnCodeEnum.SUCCEED.getValue().equals(code);
    }
}
