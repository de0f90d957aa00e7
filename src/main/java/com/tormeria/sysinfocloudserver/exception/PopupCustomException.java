/*
 * Unchecked exception that carries an ErrorEnum with its message. The message comes either from
 * the enum's getMsg or from caller text that replaces it, and getErrorEnum hands the enum to
 * whoever catches it.
 */
package com.tormeria.sysinfocloudserver.exception;

import com.tormeria.sysinfocloudserver.enums.ErrorEnum;

/**
 * Description:  自定义异常类,主要用于前端弹窗提示用户捕获的异常.如:参数不合法,账号已存在,请求参数错误.......
 */
public class PopupCustomException extends RuntimeException {
    //异常错误枚举
    private ErrorEnum errorEnum;

    public PopupCustomException(ErrorEnum errorEnum) {
        super(errorEnum.getMsg());
        this.errorEnum = errorEnum;
    }

    public PopupCustomException(ErrorEnum errorEnum, String msg) {
        //重写堆栈中的异常信息
        super(msg);
        this.errorEnum = errorEnum;
    }

    /**
     * This constructor leaves errorEnum null, so getErrorEnum returns null for exceptions built
     * this way.
     */
    public PopupCustomException(String msg) {
        //重写堆栈中的异常信息
        super(msg);
    }

    public ErrorEnum getErrorEnum() {
        return this.errorEnum;
    }
}
