/*
 * Exposes two JSON endpoints under /sysconfig, both delegating to SysConfigService: a GET that
 * looks up a config entry by key and returns only its value, and a POST that validates a request
 * body and passes the service's response through unchanged.
 */
package com.tormeria.sysinfocloudserver.controller.sysconfig;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.pojo.entity.sysconfig.SysConfigEntity;
import com.tormeria.sysinfocloudserver.service.sysconfig.SysConfigService;
import com.tormeria.sysinfocloudserver.vo.GetMiniProgramUrlSchemeResVo;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/sysconfig", produces = "application/json;charset=UTF-8")
public class SysConfigController {

    private static final Logger log = LoggerFactory.getLogger(SysConfigController.class);

    @Autowired
    SysConfigService sysConfigService;

    @GetMapping("/getByKey")
    public BaseResponse<Object> getByKey(@RequestParam(value = "key") String key) {
        // isBlank also rejects empty and whitespace-only keys such as "  ". A missing key
        // parameter never gets here, because the request parameter is required by default.
        if (StringUtils.isBlank(key)) {
            return BaseResponse.error("参数错误");
        }
        SysConfigEntity sysConfigEntity = sysConfigService.getByKey(key);
        // Only the entity's value field goes to the client, not the whole entity.
        return BaseResponse.success(sysConfigEntity.getValue());
    }

    @PostMapping("/getMiniProgramUrlScheme")
    public BaseResponse<Object> getMiniProgramUrlScheme(@RequestBody @Validated GetMiniProgramUrlSchemeResVo resVo){
        return sysConfigService.getMiniProgramUrlScheme(resVo);
    }


}
