package com.tormeria.sysinfocloudserver.service.homepage;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.dto.HandlerCustomModel;
import com.tormeria.sysinfocloudserver.entity.SysHomeCustomPageEntity;
import com.tormeria.sysinfocloudserver.vo.hompage.EditHomPageReqVO;
import com.tormeria.sysinfocloudserver.vo.hompage.HomCustomPageReqVO;
import com.github.pagehelper.PageInfo;

/**
 * @Description 自定义首页
 */
public interface HomeCustomPageService {

    /**
     * 审核自定义首页记录
     * @param editHomPageReqVO
     * @return
     */
    BaseResponse<SysHomeCustomPageEntity> addHomeCustomPage(EditHomPageReqVO editHomPageReqVO);

    /**
     * 编辑自定义首页
     * @param editHomPageReqVO
     * @return
     */
    BaseResponse<String> editHomeCustomPage(EditHomPageReqVO editHomPageReqVO);

    /**
     * 不启用，启用自定义首页
     * @param handlerCustomModel
     * @return
     */
    BaseResponse<String> enableHomeCustomPage(HandlerCustomModel handlerCustomModel);

    /**
     * 自定义首页审核列表
     * @param homCustomPageReqVO
     * @return
     */
    BaseResponse<PageInfo<SysHomeCustomPageEntity>> listPageInfo(HomCustomPageReqVO homCustomPageReqVO);

    /**
     * 自定义首页查看
     * @param editHomPageReqVO
     * @return
     */
    BaseResponse<SysHomeCustomPageEntity> selectHomeCustomPage(EditHomPageReqVO editHomPageReqVO);
}
