/*
 * Turns any object into a JSON string through fastjson's static JSON API.
 */
package com.tormeria.framework.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON工具
 */
public class JsonUtil {

    public static String convertObject(Object object) {
        return JSON.toJSONString(object);
    }
}
