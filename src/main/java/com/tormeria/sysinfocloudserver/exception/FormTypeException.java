/*
 * Checked exception offering a no-argument constructor and a message constructor.
 */
package com.tormeria.sysinfocloudserver.exception;

/**
 *
 * @Description: 模板配置类型异常处理
 */
public class FormTypeException extends Exception{

    public FormTypeException(){
        super();
    }

    public FormTypeException(String msg){
        super(msg);
    }
}
