/*
 * Turns exceptions from controllers into BaseResponse bodies. Validation failures on request
 * bodies go through the overridden Spring hook, which keeps Spring's status and headers and
 * carries one field error's message. Every other exception is logged and then mapped by type to a
 * business code, a popup error enum or a generic system error.
 */
package com.tormeria.sysinfocloudserver.config;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.response.IError;
import com.tormeria.sysinfocloudserver.exception.BusinessException;
import com.tormeria.sysinfocloudserver.exception.PopupCustomException;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

/**
 * @Description 全局异常处理器
 */
@Component("MyGlobalExceptionHandler")
@ControllerAdvice
public class GlobalExceptionHandler extends ResponseEntityExceptionHandler {

    private static final Logger logger = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    protected ResponseEntity<Object> handleMethodArgumentNotValid(MethodArgumentNotValidException ex,
                                                                  HttpHeaders headers, HttpStatus status, WebRequest request) {
        BaseResponse response = BaseResponse.error(IError.PARAM_CHECK_FAILD);
        BindingResult result = ex.getBindingResult();
        if (result.hasErrors()) {
            // Only the first field error's message replaces the default parameter-check text, so a
            // request with several invalid fields reports just one of them.
            response.setMsg(result.getFieldError().getDefaultMessage());
        }
        return new ResponseEntity(response, headers, status);
    }

    /**
     * 业务异常统一拦截
     */
    @ResponseBody
    @ExceptionHandler({Exception.class})
    public BaseResponse errorHandler(Exception exception) {
        // The log call runs before the type checks, so every exception this method handles,
        // business ones included, leaves a stack trace.
        logger.error(exception.getMessage(), exception);
        if (exception instanceof BusinessException) {
            BusinessException businessException = (BusinessException) exception;
            BaseResponse response = BaseResponse.error(businessException.getMessage());
            // The exception's own error code overwrites whatever code BaseResponse.error set from
            // the message.
            response.setCode(businessException.getErrorCode());
            return response;
        }
        if(exception instanceof PopupCustomException){
            PopupCustomException popupCustomException = (PopupCustomException) exception;
            // A null or empty message is passed on as null rather than as an empty string.
            return  BaseResponse.error(popupCustomException.getErrorEnum(),StringUtils.isNotEmpty(exception.getMessage())?exception.getMessage():null);
        }
        // Any other exception gets the generic unknown-system-error response, built only from
        // IError, so its message does not reach the client.
        return BaseResponse.error(IError.SYSYTEM_UNKNOW);
    }
}
