/*
 * Manages custom home-page templates: adding, editing, changing status, paging through them and
 * fetching one for display. Reads try Redis first and fall back to the custom-page mapper, caching
 * what they find. Edits and status changes delete that cache entry, using a key built from app
 * code, organ id, platform type and template id. Stopping or deleting a template also rewrites the
 * JSON content of the organisation's enabled home page through JsonUtils, then evicts that page's
 * cache entry.
 */
package com.tormeria.sysinfocloudserver.service.homepage.impl;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.cache.RedisCache;
import com.tormeria.sysinfocloudserver.cache.RedisPrefix;
import com.tormeria.sysinfocloudserver.dto.HandlerCustomModel;
import com.tormeria.sysinfocloudserver.entity.SysHomeCustomPageEntity;
import com.tormeria.sysinfocloudserver.entity.SysHomePageEntity;
import com.tormeria.sysinfocloudserver.mapper.homePage.SysHomeCustomPageMapper;
import com.tormeria.sysinfocloudserver.mapper.homePage.SysHomePageMapper;
import com.tormeria.sysinfocloudserver.service.homepage.HomeCustomPageService;
import com.tormeria.sysinfocloudserver.utils.JsonUtils;
import com.tormeria.sysinfocloudserver.vo.hompage.EditHomPageReqVO;
import com.tormeria.sysinfocloudserver.vo.hompage.HomCustomPageReqVO;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 描述:
 *自定义首页
 */
@Service
public class HomeCustomPageServiceImpl implements HomeCustomPageService {

    private static final Logger log = LoggerFactory.getLogger(HomeCustomPageServiceImpl.class);
    /**
     * Stamped on every template created by addHomeCustomPage, after the request properties are
     * copied, so a type sent by the caller is overwritten.
     */
    private static final Integer TYPE_CUSTOM = 1;

    /**
     * Limit used by validRemarkLength: a remark of 201 characters fails it, while one of 200, or
     * an empty or null remark, passes.
     */
    private static final int REMARK_MAX_LENGTH = 200;
    /**
     * Read as hours, since it is paired with TimeUnit.HOURS when a template is cached in
     * selectHomeCustomPage.
     */
    private static final Long EXPIRE_TIME = 12L;

    @Autowired
    private SysHomeCustomPageMapper sysHomeCustomPageMapper;

    @Autowired
    private SysHomePageMapper sysHomePageMapper;

    @Autowired
    private RedisCache redisCache;

    /**
     * 新增自定义首页模板
     * @param homePageInfo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<SysHomeCustomPageEntity> addHomeCustomPage(EditHomPageReqVO homePageInfo) {
        //校验名称
        boolean repeatName = checkTemplateName(homePageInfo.getTemplateName(), homePageInfo.getOrganId(),
                homePageInfo.getPlatformType());
        // The duplicate check is scoped to organ id and platform type, so the same name under
        // another platform is accepted.
        if (repeatName){
            return BaseResponse.error("名称重复，请重新输入！");
        }

        SysHomeCustomPageEntity newEntity = new SysHomeCustomPageEntity();
        BeanUtils.copyProperties(homePageInfo, newEntity);
        newEntity.setType(TYPE_CUSTOM);
        newEntity.setSyncTime(new Date());
        // The id is logged after the insert, so any key the mapper writes back into newEntity
        // shows up in the log.
        sysHomeCustomPageMapper.insertSelective(newEntity);

        log.info("id={}", newEntity.getId());
        log.info("newEntity={}", newEntity);
        return BaseResponse.success(newEntity);
    }

    /**
     * 编辑自定义首页模板
     * @param homePageInfo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> editHomeCustomPage(EditHomPageReqVO homePageInfo) {
        // Only existence is checked here; enableHomeCustomPage additionally rejects rows whose
        // status is -1.
        SysHomeCustomPageEntity sysHomeCustomPageEntity = sysHomeCustomPageMapper.selectByPrimaryKey(homePageInfo.getId());
        if (Objects.isNull(sysHomeCustomPageEntity)){
            return BaseResponse.error("当前自定义模板不存在");
        }

        SysHomeCustomPageEntity newEntity = new SysHomeCustomPageEntity();
        // The id comes from the request as well; the selective update leaves columns untouched
        // where the copied property is null.
        BeanUtils.copyProperties(homePageInfo, newEntity);

        //修改自定义模板
        sysHomeCustomPageMapper.updateByPrimaryKeySelective(newEntity);

        // The key is built from the stored row rather than the request, so it matches the key
        // selectHomeCustomPage writes even when the request changes those fields.
        String redisKey = RedisPrefix.getHomeCustomTemplatePrefix(sysHomeCustomPageEntity.getAppCode(),
                sysHomeCustomPageEntity.getOrganId(),sysHomeCustomPageEntity.getPlatformType(),sysHomeCustomPageEntity.getId());
        // 获取缓存的自定义模板
        SysHomeCustomPageEntity entity = redisCache.getCacheObject(redisKey);
        // 存在，删除缓存
        if (entity != null) {
            // The key is rebuilt from the cached object's own fields before deletion.
            redisCache.deleteObject(RedisPrefix.getHomeCustomTemplatePrefix(entity.getAppCode(), entity.getOrganId(), entity.getPlatformType(), entity.getId()));
        }

        return BaseResponse.success();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> enableHomeCustomPage(HandlerCustomModel model) {
        // A null id is rejected before any database lookup.
        if (Objects.isNull(model.getId())){
            return BaseResponse.error("非法参数");
        }

        SysHomeCustomPageEntity entity = sysHomeCustomPageMapper.selectByPrimaryKey(model.getId());
        // Status -1 marks a deleted template, so a deleted template cannot have its status changed
        // again.
        if (entity == null || entity.getStatus().equals(-1)) {
            return BaseResponse.error("当前模板不存在或已删除");
        }

        // Only id and status are set, so the selective update changes the status column alone.
        SysHomeCustomPageEntity newEntity = new SysHomeCustomPageEntity();
        newEntity.setStatus(model.getStatus());
        newEntity.setId(entity.getId());
        sysHomeCustomPageMapper.updateByPrimaryKeySelective(newEntity);
        //停用|删除 需要将首页下使用此模板的所有入口图标去除
        if (0 == model.getStatus() || -1 == model.getStatus()){
            // Looks up the enabled home page for the same app code, organ and platform; when none
            // exists the content passed on is null.
            SysHomePageEntity sysHomePageEntity = sysHomePageMapper.selectHospitalEnableTemplate(entity.getAppCode(),entity.getOrganId(),entity.getPlatformType());
            String content = sysHomePageEntity == null ? null : sysHomePageEntity.getContent();
            JSONObject contentJSONObject = JSONObject.parseObject(content);
            List<String> nodeNames = new ArrayList<>();
            nodeNames.add("route");
            nodeNames.add("routes");
            // The page is rewritten and its cache evicted only when JsonUtils reports this
            // template id inside the page content.
            Boolean referenced = JsonUtils.isExistCustom(content,model.getId());
            if (referenced){
                // The returned string replaces the whole page content, which is then saved and its
                // cache key, built without a template id, deleted so the next read reloads it.
                String jsonStr = JsonUtils.updateNodeJson(
                        contentJSONObject, "link", "", String.valueOf(model.getId()),nodeNames);
                log.info("flag={}, 更新内容={}",JsonUtils.replaced,jsonStr);
                sysHomePageEntity.setContent(jsonStr);

                sysHomePageMapper.updateByPrimaryKeySelective(sysHomePageEntity);
                redisCache.deleteObject(RedisPrefix.getHomeTemplatePrefix(entity.getAppCode(),entity.getOrganId(),entity.getPlatformType()));
            }

            // The template's own cache entry is evicted whether or not the home page referenced
            // it.
            String redisKey = RedisPrefix.getHomeCustomTemplatePrefix(entity.getAppCode(), entity.getOrganId(),
                    entity.getPlatformType(),entity.getId());

            SysHomeCustomPageEntity sysHomeCustomPageEntity = redisCache.getCacheObject(redisKey);
            if (sysHomeCustomPageEntity != null) {
                redisCache.deleteObject(RedisPrefix.getHomeCustomTemplatePrefix(entity.getAppCode(), entity.getOrganId(),
                        entity.getPlatformType(),entity.getId()));
            }

        }
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<PageInfo<SysHomeCustomPageEntity>> listPageInfo(HomCustomPageReqVO homPageReqVO) {
        // PageHelper applies the paging only to the next query on this thread, so this call must
        // stay directly before listHomePage.
        PageHelper.startPage(homPageReqVO.getPageNum(), homPageReqVO.getPageSize());
        List<SysHomeCustomPageEntity> homePages = sysHomeCustomPageMapper.listHomePage(homPageReqVO);
        // PageInfo wraps the page of rows together with its paging totals.
        PageInfo<SysHomeCustomPageEntity> pageInfo = new PageInfo<>(homePages);
        return BaseResponse.success(pageInfo);
    }

    /**
     * 根据医院id和模板查询模板信息
     * @param homePageInfo
     * @return
     */
    @Override
    public BaseResponse<SysHomeCustomPageEntity> selectHomeCustomPage(EditHomPageReqVO homePageInfo) {
        // A missing platform type is set to "1" on the request itself before the cache key is
        // built from it.
        if (Objects.isNull(homePageInfo.getPlatformType())){
            homePageInfo.setPlatformType("1");
        }

        // The lookup key uses request values while the write below uses row values; if they
        // differ, every such request misses the cache.
        String redisKey = RedisPrefix.getHomeCustomTemplatePrefix(homePageInfo.getAppCode(), homePageInfo.getOrganId(),
                homePageInfo.getPlatformType(),homePageInfo.getId());
        SysHomeCustomPageEntity entity = redisCache.getCacheObject(redisKey);
        log.info("=========医院:{},缓存中的自定义模板信息: {}========>>>>", homePageInfo.getOrganId(),entity);
        if (entity != null) {
            return BaseResponse.success(entity);
        }

        // The database lookup uses only the id and a fixed second argument of 1, ignoring the
        // request's app code and organ id.
        entity = sysHomeCustomPageMapper.selectOne(homePageInfo.getId(), 1);
        if (entity == null){
            return BaseResponse.error("暂无模板信息,请联系管理员配置");
        }
        // Found templates are cached for EXPIRE_TIME hours under the row's own values, the key that
        // edits and status changes evict. A missing template is not cached, so every such request
        // reaches the database.
        redisCache.setCacheObject(RedisPrefix.getHomeCustomTemplatePrefix(entity.getAppCode(), entity.getOrganId(),
                entity.getPlatformType(), entity.getId()), entity, EXPIRE_TIME, TimeUnit.HOURS);
        return BaseResponse.success(entity);
    }

    /**
     * Returns true when the mapper finds any row with this name; the organ id from the request
     * arrives as hospitalId.
     */
    private boolean checkTemplateName(String templateName, Long hospitalId, String platformType) {
        boolean repeatName = false;
        SysHomeCustomPageEntity entity = sysHomeCustomPageMapper.selectByTemplateName(templateName, hospitalId, platformType);
        if (Objects.nonNull(entity)) {
            repeatName = true;
        }
        return repeatName;
    }

    private boolean validRemarkLength(String remark) {
        // Both conditions must hold, so null and empty remarks return false.
        return StringUtils.isNotEmpty(remark) && remark.length() > REMARK_MAX_LENGTH;
    }

}
