/*
 * Looks up system configuration entries by key through the mapper, and builds a WeChat
 * mini-program jump link by calling WeChat's API twice in a fixed order. The first call trades the
 * appid and secret for an access token. The second call posts a scheme request that carries that
 * token. Each request and response is logged with the secret and access_token fields filtered out.
 * A missing token, a nonzero errcode or any exception comes back as an error BaseResponse and is
 * never thrown to the caller.
 */
package com.tormeria.sysinfocloudserver.service.impl.sysconfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.mapper.sysconfig.SysConfigMapper;
import com.tormeria.sysinfocloudserver.pojo.entity.sysconfig.SysConfigEntity;
import com.tormeria.sysinfocloudserver.service.sysconfig.SysConfigService;
import com.tormeria.sysinfocloudserver.utils.HttpClientUtils;
import com.tormeria.sysinfocloudserver.vo.GetMiniProgramUrlSchemeResVo;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class SysConfigServiceImpl implements SysConfigService {

    private final static Logger log = LoggerFactory.getLogger(SysConfigServiceImpl.class);

    @Autowired
    SysConfigMapper sysConfigMapper;

    /**
     * 微信接口地址，默认 https://api.weixin.qq.com
     */
    @Value("${wechat.api-base-url}")
    private String wechatApiBaseUrl;

    @Override
    public SysConfigEntity getByKey(String key) {
        // Returns whatever the mapper yields for the key, with no caching or null handling here.
        return sysConfigMapper.getByKey(key);
    }

    @Override
    public BaseResponse<Object> getMiniProgramUrlScheme(GetMiniProgramUrlSchemeResVo resVo) {
        // keep the app secret and access token out of the logs
        SimplePropertyPreFilter sensitiveFilter = new SimplePropertyPreFilter();
        // The same filter masks the incoming VO, the token request params and the parsed token
        // response, so the secret and the token are hidden in every log line that uses it.
        sensitiveFilter.getExcludes().add("secret");
        sensitiveFilter.getExcludes().add("access_token");
        log.info("调用小程序获取链接,入参{}",JSON.toJSONString(resVo, sensitiveFilter));
        try {
            Map<String,Object> params = new HashMap<>();
            params.put("grant_type","client_credential");
            params.put("appid",resVo.getAppid());
            params.put("secret",resVo.getSecret());
            log.info("获取腾讯的token接口,入参{}",JSON.toJSONString(params, sensitiveFilter));

            String accessTokenJson = HttpClientUtils.simpleGetInvoke(wechatApiBaseUrl + "/cgi-bin/token", params);
            log.info("获取腾讯的token接口,返回{}",JSON.toJSONString(JSON.parse(accessTokenJson), sensitiveFilter));
            // A missing access_token means the token call returned no token. The check below then
            // rejects the request before the second call.
            Map<String,Object> result = (Map<String, Object>) JSON.parse(accessTokenJson);
            Object accessToken = result.get("access_token");
            if (Objects.isNull(accessToken)){
                return BaseResponse.error("token获取失败,请检查appId和secret是否正确");
            }

            // A fresh map is built for the scheme request so the grant_type, appid and secret from
            // the token call are not sent in its body.
            params = new HashMap<>();
            Map<String,Object> jumpWxa = new HashMap<>();
            jumpWxa.put("path",resVo.getPath());
            jumpWxa.put("query",resVo.getQuery());
            // A null or empty env_version leaves that key out of jump_wxa entirely.
            if (StringUtils.isNotEmpty(resVo.getEnvVersion())){
                jumpWxa.put("env_version",resVo.getEnvVersion());
            }
            params.put("jump_wxa",jumpWxa);
            // These expiry settings are fixed here and are not taken from the request VO.
            params.put("expire_type",1);
            params.put("expire_time",30);
            params.put("expire_interval",30);

            // Serializing and then calling parseObject turns the nested HashMaps into a JSONObject
            // for the post helper.
            String jsonStr = JSON.toJSONString(params);
            log.info("获取小程序链接,入参{}",jsonStr);
            String res = HttpClientUtils.simplePostJSONInvoke(wechatApiBaseUrl + "/wxa/generatescheme?access_token="+accessToken, JSON.parseObject(jsonStr));
            log.info("获取小程序链接,返回{}",res);
            Map<String,Object> resMap = (Map<String, Object>) JSON.parse(res);
            // Only errcode 0 counts as success. Any other code returns WeChat's errmsg. A missing
            // errcode makes the Integer unboxing throw, and the catch below turns that into an
            // error response.
            if (!(0==(Integer) resMap.get("errcode"))){
                return BaseResponse.error((String) resMap.get("errmsg"));
            }else {
                log.info("获取到的链接:{}",resMap.get("openlink"));
                return BaseResponse.success(resMap.get("openlink"));
            }
        } catch (Exception e) {
            log.error("短信通知需要获取的小程序跳转链接的统一后端方法异常",e);
            // The caller gets only the exception message. The stack trace goes to the log.
            return BaseResponse.error(e.getMessage());
        }

    }

    public static void main(String[] args) throws IOException, URISyntaxException {

    }
}
