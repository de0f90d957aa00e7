package com.tormeria.sysinfocloudserver.service.sysconfig;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.pojo.entity.sysconfig.SysConfigEntity;
import com.tormeria.sysinfocloudserver.vo.GetMiniProgramUrlSchemeResVo;

/**
 * @Description 系统配置接口
 **/
public interface SysConfigService {

    /**
     * 根据key查询
     *
     * @param key
     */
    SysConfigEntity getByKey(String key);


    /**
     * 获取小程序的UrlScheme
     *
     * @param reqVo
     */
    BaseResponse<Object> getMiniProgramUrlScheme(GetMiniProgramUrlSchemeResVo reqVo);

}
