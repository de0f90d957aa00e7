/*
 * Holds the fixed settings for calling an ID-card recognition HTTP service: host and path form the
 * request target, and the remaining values identify the caller.
 */
package com.tormeria.sysinfocloudserver.constants;

/**
 * 阿里身份证识别
 */
public class OCRIdCardConstant {

    public static final String HOST = "https://ocridcard.market.alicloudapi.com";//请求地址
    public static final String PATH = "/idCardAuto";//请求路径
    public static final String APP_CODE = "YOUR_APP_CODE";//AppCode，可登录买家中心查看

    //以下信息只有专业版才能使用，如为免费版或试用版，则不需要填写
    public static final String APP_KEY = "YOUR_APP_KEY";//密钥APP_KEY，可登录买家中心查看
    public static final String APP_SECRET = "YOUR_APP_SECRET";//密钥APP_SECRET，可登录买家中心查看

}
