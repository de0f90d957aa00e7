package com.tormeria.sysinfocloudserver.constants;

/**
 * 常量
 */
public class Constant {
    /**
     * 当前模板不存在或已删除
     */
    public static final String EXECEPTION_MESSAGE = "当前模板不存在或已删除";
}
