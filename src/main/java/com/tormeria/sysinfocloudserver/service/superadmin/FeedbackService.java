package com.tormeria.sysinfocloudserver.service.superadmin;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.dto.FeedbackDto;
import com.tormeria.sysinfocloudcommon.vo.superadmin.FeedbackReqVo;
import com.tormeria.sysinfocloudcommon.vo.superadmin.FeedbackVo;

/**
 * 意见收集相关
 *
 */
public interface FeedbackService {
    /**
     * 保存意见
     *
     * @param feedbackDto dto
     */
    BaseResponse save(FeedbackDto feedbackDto);

    /**
     * 分页查询意见
     *
     * @param reqVo reqVo
     */
    BaseResponse<PageResult<FeedbackVo>> getPageList(FeedbackReqVo reqVo);

    /**
     * 根据id获取一个意见
     *
     * @param id id
     */
    BaseResponse<FeedbackVo> getOne(Long id);
}
