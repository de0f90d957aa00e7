/*
 * Checked exception with an optional message, so callers must declare or catch it.
 */
package com.tormeria.sysinfocloudserver.exception;

public class FormException extends Exception{
    public FormException(){
        super();
    }

    public FormException(String msg){
        super(msg);
    }

}
