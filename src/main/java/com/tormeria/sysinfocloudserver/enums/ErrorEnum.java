/*
 * Defines the service's error codes, each pairing a numeric code string with a message, and
 * exposes both through the IError getters.
 */
package com.tormeria.sysinfocloudserver.enums;

import com.tormeria.framework.response.IError;

public enum ErrorEnum implements IError {

        /**
         * Codes are strings, so "-1" is kept as text rather than a number.
         */
        GENERAL_ERROR("-1", "通用错误"),

        SYSYTEM_UNKNOW("900000", "系统未知错误"),

        PARAM_CHECK_FAILD("900101", "参数校验失败"),

        DATA_NOT_EXIST("900200","数据不存在"),

    /**
     * Codes are not listed in numeric order, so check every constant for a clash before adding
     * one.
     */
    DATA_REPEAT("900105", "数据重复"),

        DATA_ERROR("900201", "数据异常"),


        FEIGN_FAIL("900102", "Feign服务调用异常"),

        OPERATION_FAILED("900103","操作失败"),

        PUSH_TIME_ERROR("900104","推送结束时间不能早于开始时间"),

        POPUP_FINISH("900106", "该弹窗任务已失效,不可再次修改"),

        /**
         * Unlike the six-digit 900xxx codes, this one has seven digits.
         */
        NO_PERMISSION("1110001", "登录权限校验未通过"),
        ;

        private String errCode;

        private String msg;

        private ErrorEnum(String errCode, String msg) {

            this.errCode = errCode;

            this.msg = msg;

        }


        @Override
        public String getMsg() {
            return msg;
        }


        @Override
        public String getErrCode() {
            return errCode;
        }
    }
