/*
 * Manages system home-page templates and clears links to custom templates. Add, update and soft
 * delete each work on a single row of the template table inside a transaction, and status -1 marks
 * a deleted row that update and delete then refuse. Listing returns one PageHelper page of system
 * templates. The async cleanup loads a custom template. It then rewrites the JSON content of
 * matching system templates, and of other custom templates with the same app code, organ and
 * platform, wherever that content references it.
 */
package com.tormeria.sysinfocloudserver.service.homepage.impl;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.dto.BasePage;
import com.tormeria.sysinfocloudserver.dto.HandlerCustomModel;
import com.tormeria.sysinfocloudserver.entity.SysHomeCustomPageEntity;
import com.tormeria.sysinfocloudserver.entity.SysHomePageEntity;
import com.tormeria.sysinfocloudserver.mapper.homePage.SysHomeCustomPageMapper;
import com.tormeria.sysinfocloudserver.mapper.homePage.SysHomePageMapper;
import com.tormeria.sysinfocloudserver.service.homepage.SystemHomePageService;
import com.tormeria.sysinfocloudserver.utils.JsonUtils;
import com.tormeria.sysinfocloudserver.vo.hompage.EditHomPageReqVO;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description:系统模板
 */
@Service
public class SystemHomePageServiceImpl implements SystemHomePageService {

    private static final Logger log = LoggerFactory.getLogger(SystemHomePageServiceImpl.class);

    @Autowired
    private SysHomePageMapper sysHomePageMapper;

    @Autowired
    private SysHomeCustomPageMapper sysHomeCustomPageMapper;

    /**
     * Type value written on every template created through addHomePage.
     */
    private static final Integer TYPE_SYSTEM = 0;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Long> addHomePage(EditHomPageReqVO homePageInfo) {
        //转实体保存到模板表
        SysHomePageEntity newEntity = new SysHomePageEntity();
        // Request fields are copied first, then type and sync time are overwritten so the request
        // cannot set them.
        BeanUtils.copyProperties(homePageInfo, newEntity);
        newEntity.setType(TYPE_SYSTEM);
        newEntity.setSyncTime(new Date());
        sysHomePageMapper.insertSelective(newEntity);
        // Returns the id held by the entity after insertSelective, with no separate lookup.
        return BaseResponse.success(newEntity.getId());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> updateHomePage(EditHomPageReqVO homePageInfo) {
        Long id = homePageInfo.getId();
        //查询判断数据存在吗
        SysHomePageEntity oldEntity = sysHomePageMapper.selectByPrimaryKey(id);
        // Rows with status -1 count as deleted and cannot be edited.
        if (oldEntity == null || oldEntity.getStatus().equals(-1)) {
            return BaseResponse.error("当前模板不存在或已删除");
        }
        //转实体到保存到模板表
        SysHomePageEntity newEntity = new SysHomePageEntity();
        // The id copied from the request selects the row to update; sync time is refreshed on
        // every successful edit.
        BeanUtils.copyProperties(homePageInfo, newEntity);
        newEntity.setSyncTime(new Date());
        sysHomePageMapper.updateByPrimaryKeySelective(newEntity);
        return BaseResponse.success("修改成功");
    }

    @Override
    public BaseResponse<PageInfo<SysHomePageEntity>> listPageInfo(BasePage reqVO) {
        // PageHelper pages the following selectSystemTemplate query, and PageInfo reads the total
        // from its result.
        PageHelper.startPage(reqVO.getPageNum(), reqVO.getPageSize());
        List<SysHomePageEntity> homePages = sysHomePageMapper.selectSystemTemplate();
        PageInfo<SysHomePageEntity> pageInfo = new PageInfo<>(homePages);
        return BaseResponse.success(pageInfo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> deletePageInfo(Long pageId) {
        //查询判断数据存在吗
        SysHomePageEntity oldEntity = sysHomePageMapper.selectByPrimaryKey(pageId);
        // Deleting an already deleted row returns the same error as deleting a missing one.
        if (oldEntity == null || oldEntity.getStatus().equals(-1)) {
            return BaseResponse.error("当前模板不存在或已删除");
        }
        //标记为已删除并保存到模板表
        SysHomePageEntity newEntity = new SysHomePageEntity();
        newEntity.setId(pageId);
        newEntity.setStatus(-1);
        sysHomePageMapper.updateByPrimaryKeySelective(newEntity);
        return BaseResponse.success("删除成功");
    }

    @Override
    @Async
    public BaseResponse<String> batchNotConfigSysHomePage(HandlerCustomModel model) {
        //查询自定义模板信息
        SysHomeCustomPageEntity entity = sysHomeCustomPageMapper.selectByPrimaryKey(model.getId());
        if (entity == null) {
            return BaseResponse.error("当前模板不存在或已删除");
        }

        // Node names handed to JsonUtils.updateNodeJson in both passes.
        List<String> nodeNames = new ArrayList<>();
        nodeNames.add("route");
        nodeNames.add("routes");
        //1、取消同appcode，同端-系统模板的自定义跳转的绑定
        //将绑定自定义模板的模板全部更新content里的对应属性
        List<SysHomePageEntity> sysHomePageEntities = sysHomePageMapper.selectNotConfigSystemTemplate(entity.getAppCode(),
                entity.getOrganId(), entity.getPlatformType());
        log.info("查询非激活的首页信息={}", sysHomePageEntities);
        // Content is parsed for every row, but a row is rewritten and saved only when
        // isExistCustom finds the custom template's id in it, so unrelated templates are not
        // updated.
        for (SysHomePageEntity sysHomePageEntity : sysHomePageEntities) {
            String content = sysHomePageEntity.getContent();
            JSONObject contentJSONObject = JSONObject.parseObject(content);
            //判断内容中是否引用了该自定义模板
            Boolean referenced = JsonUtils.isExistCustom(content, model.getId());
            if (referenced) {
                // Passes "link", an empty string and the template id as text to updateNodeJson,
                // then stores the returned JSON string as the new content.
                String jsonStr = JsonUtils.updateNodeJson(contentJSONObject, "link", "", String.valueOf(model.getId()), nodeNames);
                log.info("非激活flag={}, 非激活更新内容={}", referenced, jsonStr);
                sysHomePageEntity.setContent(jsonStr);
                sysHomePageMapper.updateByPrimaryKeySelective(sysHomePageEntity);
            }
        }

        // The custom template itself is excluded, so the second pass never rewrites the template
        // being handled.
        List<Long> excludedIds = new ArrayList<>();
        excludedIds.add(model.getId());
        //2、取消同appcode，同端，同医院or通用的自定义模板的自定义跳转的绑定
        List<SysHomeCustomPageEntity> sysHomeCustomPageEntities = sysHomeCustomPageMapper.selectNestCustomTemplate(entity.getAppCode(),
                entity.getOrganId(), entity.getPlatformType(), excludedIds);
        log.info("查询自定义中嵌套的信息={}", sysHomeCustomPageEntities);
        // Same check and rewrite as the first pass, applied to the other custom templates.
        for (SysHomeCustomPageEntity sysHomeCustomPageEntity : sysHomeCustomPageEntities) {
            String content = sysHomeCustomPageEntity.getContent();
            JSONObject contentJSONObject = JSONObject.parseObject(content);
            Boolean referenced = JsonUtils.isExistCustom(content, model.getId());
            if (referenced) {
                String jsonStr = JsonUtils.updateNodeJson(contentJSONObject, "link", "", String.valueOf(model.getId()), nodeNames);
                log.info("自定义中嵌套flag={}, 自定义中嵌套更新内容={}", referenced, jsonStr);
                sysHomeCustomPageEntity.setContent(jsonStr);
                sysHomeCustomPageMapper.updateByPrimaryKeySelective(sysHomeCustomPageEntity);
            }
        }
        // Returns success even when no row referenced the template.
        return BaseResponse.success();
    }
}
