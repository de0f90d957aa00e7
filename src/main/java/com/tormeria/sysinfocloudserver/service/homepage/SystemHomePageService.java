package com.tormeria.sysinfocloudserver.service.homepage;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.dto.BasePage;
import com.tormeria.sysinfocloudserver.dto.HandlerCustomModel;
import com.tormeria.sysinfocloudserver.entity.SysHomePageEntity;
import com.tormeria.sysinfocloudserver.vo.hompage.EditHomPageReqVO;
import com.github.pagehelper.PageInfo;

/**
 * @Description 系统首页
 */
public interface SystemHomePageService {

    /**
     * 添加新的系统首页
     * @param editHomPageReqVO
     * @return
     */
    BaseResponse<Long> addHomePage(EditHomPageReqVO editHomPageReqVO);

    /**
     * 修改首页
     * @param editHomPageReqVO
     * @return
     */
    BaseResponse<String> updateHomePage(EditHomPageReqVO editHomPageReqVO);

    /**
     * 系统首页列表
     * @param basePage
     * @return
     */
    BaseResponse<PageInfo<SysHomePageEntity>> listPageInfo(BasePage basePage);

    /**
     * 删除系统首页
     * @param id
     * @return
     */
    BaseResponse<String> deletePageInfo(Long id);

    /**
     * 批量启用不启用首页
     * @param handlerCustomModel
     * @return
     */
    BaseResponse<String> batchNotConfigSysHomePage(HandlerCustomModel handlerCustomModel);


}
