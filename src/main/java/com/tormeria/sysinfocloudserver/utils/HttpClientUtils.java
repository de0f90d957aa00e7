/*
 * Blocking HTTP helpers built on Hutool HttpUtil; each returns the response body as a string.
 */
package com.tormeria.sysinfocloudserver.utils;

import cn.hutool.http.HttpUtil;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 简单HTTP调用，返回响应体字符串
 */
public class HttpClientUtils {

    /**
     * GET，参数拼在查询串上
     */
    public static String simpleGetInvoke(String url, Map<String, Object> params) {
        // Hutool appends the map entries to the URL as query parameters.
        return HttpUtil.get(url, params);
    }

    /**
     * POST JSON
     */
    public static String simplePostJSONInvoke(String url, JSONObject body) {
        // The JSON object is turned into text first, so body must not be null.
        return HttpUtil.post(url, body.toJSONString());
    }
}
