/*
 * Saves user feedback and reads it back page by page or by id through FeedbackMapper. Picture
 * paths travel as an array in the DTO and view object but are stored as one comma-joined string,
 * which save builds and both readers split again.
 */
package com.tormeria.sysinfocloudserver.service.impl.superadmin;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.dto.FeedbackDto;
import com.tormeria.sysinfocloudcommon.vo.superadmin.FeedbackReqVo;
import com.tormeria.sysinfocloudcommon.vo.superadmin.FeedbackVo;
import com.tormeria.sysinfocloudserver.mapper.superadmin.FeedbackMapper;
import com.tormeria.sysinfocloudserver.pojo.entity.superadmin.FeedbackEntity;
import com.tormeria.sysinfocloudserver.service.superadmin.FeedbackService;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FeedbackServiceImpl implements FeedbackService {

    @Autowired
    private FeedbackMapper feedbackMapper;

    /**
     * 意见反馈提交
     */
    @Override
    public BaseResponse save(FeedbackDto feedbackDto) {

        FeedbackEntity entity = new FeedbackEntity();
        BeanUtils.copyProperties(feedbackDto,entity);
        // getPictures must not be null, since String.join throws on it, and paths containing
        // commas would not survive the split on read; ["a.png","b.png"] is stored as
        // "a.png,b.png".
        String pictures = String.join(",",feedbackDto.getPictures());
        entity.setPicture(pictures);
        feedbackMapper.insert(entity);
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<PageResult<FeedbackVo>> getPageList(FeedbackReqVo feedbackReqVo) {
        // startPage must come right before selectFeedbackList, the query PageHelper pages.
        PageHelper.startPage(feedbackReqVo.getPageNum(), feedbackReqVo.getPageSize());
        List<FeedbackEntity> feedbackEntityList = feedbackMapper.selectFeedbackList(feedbackReqVo);
        PageInfo<FeedbackEntity> pageInfo = new PageInfo<>(feedbackEntityList);
        //entity to vo
        List<FeedbackVo> feedbackVoList = new ArrayList<>();
        // The loop maps the same page of rows that PageInfo wraps, so the paging figures set below
        // still describe the converted list.
        for (FeedbackEntity entity : pageInfo.getList()) {
            FeedbackVo feedbackVo = new FeedbackVo();
            BeanUtils.copyProperties(entity,feedbackVo);
            // split turns the stored string back into an array; an empty column gives one empty
            // element, and a null column would throw.
            feedbackVo.setPictures(entity.getPicture().split(","));
            feedbackVoList.add(feedbackVo);
        }

        PageResult<FeedbackVo> pageResult = new PageResult<>();
        pageResult.setPageNum(pageInfo.getPageNum());
        pageResult.setPageSize(pageInfo.getPageSize());
        Long total = pageInfo.getTotal();
        pageResult.setTotal(total.intValue());
        pageResult.setTotalPages(pageInfo.getPages());
        pageResult.setContent(feedbackVoList);
        return BaseResponse.success(pageResult);
    }

    @Override
    public BaseResponse<FeedbackVo> getOne(Long id) {
        FeedbackEntity entity = feedbackMapper.queryById(id);
        if (entity != null) {
            FeedbackVo feedbackVo = new FeedbackVo();
            BeanUtils.copyProperties(entity,feedbackVo);
            feedbackVo.setPictures(entity.getPicture().split(","));
            return BaseResponse.success(feedbackVo);
        }
        // A missing id still returns a success response, with null data.
        return BaseResponse.success(null);
    }
}
