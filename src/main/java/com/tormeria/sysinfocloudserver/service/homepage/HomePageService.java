package com.tormeria.sysinfocloudserver.service.homepage;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.dto.AuthHomePage;
import com.tormeria.sysinfocloudserver.dto.HandlerModel;
import com.tormeria.sysinfocloudserver.dto.HospitalInfoDto;
import com.tormeria.sysinfocloudserver.entity.SysHomePageEntity;
import com.tormeria.sysinfocloudserver.vo.hompage.EditHomPageReqVO;
import com.tormeria.sysinfocloudserver.vo.hompage.HomPageReqVO;
import com.github.pagehelper.PageInfo;

/**
 * @Description 首页
 */
public interface HomePageService {

    /**
     * 同步首页接口
     * @param editHomPageReqVO
     * @return
     */
    BaseResponse<String> syncHomePage(EditHomPageReqVO editHomPageReqVO);

    /**
     * 添加首页
     * @param editHomPageReqVO
     * @return
     */
    BaseResponse<SysHomePageEntity> addHomePage(EditHomPageReqVO editHomPageReqVO);

    /**
     * 审核不启用，启用
     * @param handlerModel
     * @return
     */
    BaseResponse<String> enableHomePage(HandlerModel handlerModel);

    /**
     * 首页列表
     * @param homPageReqVO
     * @return
     */
    BaseResponse<PageInfo<SysHomePageEntity>> listPageInfo(HomPageReqVO homPageReqVO);

    /**
     * 查看医院首页
     * @param appCode
     * @param organId
     * @param platformType
     * @return
     */
    BaseResponse<AuthHomePage> getHospitalTemplate(String appCode, Long organId,String platformType);

    /**
     * 预览接口
     * @param editHomPageReqVO
     * @return
     */
    BaseResponse<String> preViewHomePage(EditHomPageReqVO editHomPageReqVO);

    /**
     * 获取预览模板
     * @param appCode
     * @param organId
     * @param uuid
     * @return
     */
    BaseResponse<EditHomPageReqVO> getPreViewTemplate(String appCode, Long organId, String uuid);

    /**
     * 权限维护引用
     * @param editHomPageReqVO
     * @return
     */
    BaseResponse<String> quoteHomePage(EditHomPageReqVO editHomPageReqVO);

    /**
     * 搜索查询医院 （混合查询）
     * @param hospitalInfoDto
     * @return
     */
    BaseResponse<PageInfo<HospitalInfoDto>> searchHospital(HospitalInfoDto hospitalInfoDto);
}
