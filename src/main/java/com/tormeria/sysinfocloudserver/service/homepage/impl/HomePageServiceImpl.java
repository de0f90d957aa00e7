/*
 * Manages per-organ page templates: creating, editing, enabling and referencing them, listing
 * them, and serving the enabled one to callers. Rows live in a table reached through
 * SysHomePageMapper. The enabled template for an appCode, organ and platform type is cached in
 * Redis under a RedisPrefix key for 12 hours, and each write that enables a template, or changes
 * one that was enabled, deletes that key so the next read reloads it. Whenever a template becomes
 * or stays enabled, syncHospital pulls the hospital_msg component out of its JSON content and
 * pushes it to the organization service. Previews exist only in Redis, for 30 minutes, under a
 * generated id.
 */
package com.tormeria.sysinfocloudserver.service.homepage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.doctor.basedata.api.vo.HospitalModel;
import com.doctor.basedata.api.vo.OrganInfoReqVO;
import com.doctor.basedata.api.vo.OrganServiceIterationVo;
import com.doctor.basedata.api.vo.OrganServicePageReqVO;
import com.doctor.basedata.api.vo.OrganServicePageResqVO;
import com.doctoruser.api.pojo.dto.organization.ListOrganDTO;
import com.doctoruser.doctor.client.OrganServManagerClient;
import com.doctoruser.doctor.client.OrganizationClient;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.cache.RedisCache;
import com.tormeria.sysinfocloudserver.cache.RedisPrefix;
import com.tormeria.sysinfocloudserver.dto.AuthHomePage;
import com.tormeria.sysinfocloudserver.dto.HandlerModel;
import com.tormeria.sysinfocloudserver.dto.HospitalInfoDto;
import com.tormeria.sysinfocloudserver.entity.SysHomePageEntity;
import com.tormeria.sysinfocloudserver.mapper.homePage.SysHomePageMapper;
import com.tormeria.sysinfocloudserver.service.homepage.HomePageService;
import com.tormeria.sysinfocloudserver.utils.StringUtil;
import com.tormeria.sysinfocloudserver.utils.UniqueKeyGenerator;
import com.tormeria.sysinfocloudserver.vo.hompage.EditHomPageReqVO;
import com.tormeria.sysinfocloudserver.vo.hompage.HomPageReqVO;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 前端模板 实现类
 */
@Service
public class HomePageServiceImpl implements HomePageService {
    private static final Logger log = LoggerFactory.getLogger(HomePageServiceImpl.class);

    @Autowired
    private RedisCache redisCache;

    @Autowired
    private SysHomePageMapper sysHomePageMapper;

    @Autowired
    private OrganServManagerClient organServManagerClient;

    @Autowired
    private OrganizationClient organizationClient;

    /**
     * Type value written on every template inserted by addHomePage and quoteHomePage.
     */
    private static final Integer TYPE_CUSTOM = 1;

    /**
     * Lifetime, in hours, of the cached enabled template set in getHospitalTemplate.
     */
    private static final Long EXPIRE_TIME = 12L;

    /**
     * Component type that syncHospital looks for inside a template's components array.
     */
    private static final String HOSPITAL_MSG = "hospital_msg";

    /**
     * Upper bound used by validRemarkLength; the error messages repeat 200 in their text, so both
     * must change together.
     */
    private static final int REMARK_MAX_LENGTH = 200;

    /**
     * Saves edits to an existing, non-deleted template. If the stored row was already enabled, it
     * re-pushes hospital info from the new content and clears the cache. If the request also asks
     * to enable, it hands off to enableHomePage with status 1. An exception from the mapper or the
     * remote call rolls back the update.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> syncHomePage(EditHomPageReqVO homePageInfo) {
        if (Objects.isNull(homePageInfo.getId())) {
            return BaseResponse.error("非法参数");
        }

        if (validRemarkLength(homePageInfo.getRemark())) {
            return BaseResponse.error("模板备注不能大于200字！");
        }

        // Read before the update, so status and organId below reflect the row as it was, not the
        // request.
        SysHomePageEntity entity = sysHomePageMapper.selectByPrimaryKey(homePageInfo.getId());
        if (entity == null || entity.getStatus().equals(-1)) {
            return BaseResponse.error("当前模板不存在或已删除");
        }
        SysHomePageEntity newEntity = new SysHomePageEntity();
        // Copies each same-named property from the request, id included, so the update targets the
        // row checked above.
        BeanUtils.copyProperties(homePageInfo, newEntity);
        newEntity.setSyncTime(new Date());
        sysHomePageMapper.updateByPrimaryKeySelective(newEntity);
        // The cache key combines the request's appCode and organId with the stored platform type.
        if (entity.getStatus().equals(1)) {
            //已启用的模板 直接同步信息
            //同步医院信息
            syncHospital(newEntity.getContent(), entity.getOrganId());
            //删除redis中的相关数据
            redisCache.deleteObject(RedisPrefix.getHomeTemplatePrefix(homePageInfo.getAppCode(), homePageInfo.getOrganId(), entity.getPlatformType()));
        }
        // getEnable() is a Boolean, so the null check avoids unboxing a null. enableHomePage
        // re-reads the row just updated, so it sees the new content.
        if (homePageInfo.getEnable() != null && homePageInfo.getEnable()) {
            HandlerModel model = new HandlerModel(homePageInfo.getId(), 1);
            //非启用的模板应用
            enableHomePage(model);
        }
        return BaseResponse.success("同步成功");
    }

    /**
     * Refuses a name already used for the same organ and platform, or an over-long remark. It then
     * inserts the request as a custom template and returns the row read back by name, so generated
     * fields are filled.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<SysHomePageEntity> addHomePage(EditHomPageReqVO homePageInfo) {
        //检查模板名称是否存在
        boolean repeatName = checkTemplateName(homePageInfo.getTemplateName(), homePageInfo.getOrganId(), homePageInfo.getPlatformType());
        if (repeatName) {
            return BaseResponse.error("模板名称重复，请重新输入！");
        }

        if (validRemarkLength(homePageInfo.getRemark())) {
            return BaseResponse.error("模板备注不能大于200字！");
        }
        SysHomePageEntity newEntity = new SysHomePageEntity();
        //自定义模板
        BeanUtils.copyProperties(homePageInfo, newEntity);
        newEntity.setType(TYPE_CUSTOM);
        newEntity.setSyncTime(new Date());
        // The read-back by name relies on the name being unique per organ and platform, which
        // checkTemplateName enforced above.
        sysHomePageMapper.insertSelective(newEntity);
        //查询最新保存的数据
        SysHomePageEntity entity = sysHomePageMapper.selectByTemplateName(homePageInfo.getTemplateName(), homePageInfo.getOrganId(), homePageInfo.getPlatformType());
        return BaseResponse.success(entity);
    }

    /**
     * Writes the requested status onto a stored, non-deleted template. For status 1, all templates
     * of the same appCode, organ and platform are disabled first and hospital info is synced; then
     * this row gets status 1, so it is the last write and ends up enabled. Any other status is
     * written as is.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> enableHomePage(HandlerModel model) {
        if (Objects.isNull(model.getId())) {
            return BaseResponse.error("非法参数");
        }
        SysHomePageEntity entity = sysHomePageMapper.selectByPrimaryKey(model.getId());
        if (entity == null || entity.getStatus().equals(-1)) {
            return BaseResponse.error("当前模板不存在或已删除");
        }
        // A blank content is refused only when the request enables the template; status -1 means
        // deleted and is rejected above.
        if (StringUtil.isBlank(entity.getContent()) && model.getStatus().equals(1)) {
            return BaseResponse.error("当前模板内容为空,不能应用");
        }
        // disableTemplate has to come before the status update below; in the other order this
        // row's new status would be written before the mass disable.
        if (model.getStatus().equals(1)) {
            //启用当前模板需要禁用同医院下所有模板 的状态
            sysHomePageMapper.disableTemplate(entity.getAppCode(), entity.getOrganId(), entity.getPlatformType());
            //修改当前医院主页信息
            //同步医院信息
            syncHospital(entity.getContent(), entity.getOrganId());
        }
        // A new entity carrying only id and status is passed, rather than the loaded row.
        SysHomePageEntity newEntity = new SysHomePageEntity();
        newEntity.setStatus(model.getStatus());
        newEntity.setId(entity.getId());
        sysHomePageMapper.updateByPrimaryKeySelective(newEntity);
        //删除当前模板对应的 redis 缓存
        if (entity.getStatus().equals(1) || model.getStatus().equals(1)) {
            redisCache.deleteObject(RedisPrefix.getHomeTemplatePrefix(entity.getAppCode(), entity.getOrganId(), entity.getPlatformType()));
        }
        return BaseResponse.success("操作成功");
    }

    /**
     * Parses content as a JSON object, takes its components array, and maps the attrs of the first
     * element whose type is hospital_msg to a HospitalModel. Example: components [{type: banner},
     * {type: hospital_msg, attrs: {...}}] yields the second element's attrs. Any failure inside
     * the try, such as blank or invalid JSON or no components, is logged and leaves the model
     * null. In that case no remote call is made and null is returned.
     */
    private HospitalModel syncHospital(String content, Long organId) {
        HospitalModel model = null;
        try {
            log.info("=============解析前医院信息模板内容为: {} ===========>>>", content);
            Object components = JSON.parseObject(content).get("components");
            JSONArray array = JSON.parseArray(JSON.toJSONString(components));
            for (Object object : array) {
                // Round-tripping through a JSON string turns each element into a JSONObject
                // whatever type it was parsed as.
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(object));
                if (HOSPITAL_MSG.equals(jsonObject.get("type"))) {
                    model = JSON.parseObject(JSON.toJSONString(jsonObject.get("attrs")),
                            HospitalModel.class);
                    log.debug("============解析后医院信息为: {} ", model);
                    break;
                }
            }
        } catch (Exception e) {
            log.error("解析医院信息模板失败{}", e);
        }
        // The remote call sits outside the try, so an exception from it reaches the transactional
        // caller and rolls back its writes.
        if (null != model) {
            //同步医院信息
            model.setOran_id(organId.intValue());
            organizationClient.syncHomePage(model);
        }
        return model;
    }

    /**
     * PageHelper.startPage affects only the next mapper query, so it must stay directly before
     * listHomePage. PageInfo then carries the total and page counts.
     */
    @Override
    public BaseResponse<PageInfo<SysHomePageEntity>> listPageInfo(HomPageReqVO reqVO) {
        PageHelper.startPage(reqVO.getPageNum(), reqVO.getPageSize());
        List<SysHomePageEntity> homePages = sysHomePageMapper.listHomePage(reqVO);
        PageInfo<SysHomePageEntity> pageInfo = new PageInfo<>(homePages);
        return BaseResponse.success(pageInfo);
    }

    /**
     * Returns the organ's open service codes together with its enabled template, reading the
     * template from Redis first and the table second. Service codes are fetched from the remote
     * service on every call and are not cached.
     */
    @Override
    public BaseResponse<AuthHomePage> getHospitalTemplate(String appCode, Long organId, String platformType) {
        log.info("==============查询医院模板开始=================>>>>");
        if (StringUtil.isEmpty(appCode) || Objects.isNull(organId)) {
            return BaseResponse.error("非法参数");
        }
        AuthHomePage authHomePage = new AuthHomePage();

        //根据医院id 查询医院具备的服务权限
        OrganServicePageReqVO pageReqVO = new OrganServicePageReqVO();
        pageReqVO.setPageNum(1);
        // One page of Integer.MAX_VALUE rows fetches all of the organ's services in a single call.
        pageReqVO.setPageSize(Integer.MAX_VALUE);
        pageReqVO.setOrganId(organId);
        BaseResponse<OrganServicePageResqVO> baseResponse = organServManagerClient.getOrganServiceInfoIteration(pageReqVO);
        log.info("===========医院:{},开通的服务信息:{}============>>>", organId, baseResponse);
        List<String> serviceCodes = new ArrayList<>();
        // A failed call or a null content list leaves the service list empty. Only status 1
        // entries are kept: services A(1) and B(0) yield ["A"].
        if (baseResponse.isSuccess() && baseResponse.getData().getPageResult().getContent() != null) {
            //获取serviceCode 需要过滤状态是开启的服务
            serviceCodes = baseResponse.getData().getPageResult().getContent()
                    .stream()
                    .filter(x -> 1 == x.getStatus())
                    .map(OrganServiceIterationVo::getServiceCode).collect(Collectors.toList());
        }
        authHomePage.setServices(serviceCodes);
        //查询当前医院是否有有自定义配置信息
        String redisKey = RedisPrefix.getHomeTemplatePrefix(appCode, organId, platformType);
        // A hit returns at once. Write methods delete this key, so a stale entry lasts at most
        // until the next such write or 12 hours.
        SysHomePageEntity entity = redisCache.getCacheObject(redisKey);
        log.info("=========医院:{},缓存中的模板信息: {}========>>>>", organId, entity);
        //判断redis -- 中是否存在当前模板
        if (entity != null) {
            authHomePage.setHomePageInfo(entity);
            return BaseResponse.success(authHomePage);
        }
        entity = sysHomePageMapper.selectHospitalEnableTemplate(appCode, organId, platformType);
        log.info("=========医院:{},自定义的模板信息: {}========>>>>", organId, entity);
        // When there is no enabled template, nothing is cached, so every later call queries the
        // table again until one is enabled.
        if (entity == null) {
            return BaseResponse.error("暂无模板信息,请联系管理员配置");
        }
        redisCache.setCacheObject(redisKey, entity, EXPIRE_TIME, TimeUnit.HOURS);
        authHomePage.setHomePageInfo(entity);
        log.info("==============查询医院模板结束=================>>>>");
        return BaseResponse.success(authHomePage);
    }

    /**
     * Stores the whole request for 30 minutes under a key built from a new UUID, appCode and
     * organId, and returns the UUID. getPreViewTemplate needs the same three values to rebuild the
     * key.
     */
    @Override
    public BaseResponse<String> preViewHomePage(EditHomPageReqVO reqVO) {
        String viewId = UniqueKeyGenerator.generateUUID();
        String key = RedisPrefix.getPreViewHomeTemplatePrefix(viewId, reqVO.getAppCode(), reqVO.getOrganId());
        redisCache.setCacheObject(key, reqVO, 30L, TimeUnit.MINUTES);
        log.info("预览模板Key:{}==========缓存成功===========", key);
        return BaseResponse.success(viewId);
    }

    @Override
    public BaseResponse<EditHomPageReqVO> getPreViewTemplate(String appCode, Long organId, String uuid) {
        if (StringUtil.isBlank(appCode) || Objects.isNull(organId) || StringUtil.isBlank(uuid)) {
            return BaseResponse.error("非法参数");
        }
        String key = RedisPrefix.getPreViewHomeTemplatePrefix(uuid, appCode, organId);
        EditHomPageReqVO cache = redisCache.getCacheObject(key);
        // An expired or unknown preview returns success with no data, not an error.
        if (cache == null) {
            log.info("============当前模板已经失效================");
            return BaseResponse.success();
        }
        return BaseResponse.success(cache);
    }

    /**
     * Disables every template of the request's appCode, organ and platform. It then inserts the
     * request as a new enabled custom template and pushes its hospital info. Finally it reads the
     * row back by the id left on newEntity after the insert and clears the cache key.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> quoteHomePage(EditHomPageReqVO homePageInfo) {
        sysHomePageMapper.disableTemplate(homePageInfo.getAppCode(), homePageInfo.getOrganId(), homePageInfo.getPlatformType());
        SysHomePageEntity newEntity = new SysHomePageEntity();
        //自定义模板
        BeanUtils.copyProperties(homePageInfo, newEntity);
        newEntity.setType(TYPE_CUSTOM);
        newEntity.setSyncTime(new Date());
        newEntity.setStatus(1);
        sysHomePageMapper.insertSelective(newEntity);
        //同步医院主页信息
        //同步医院信息
        syncHospital(homePageInfo.getContent(), homePageInfo.getOrganId());
        log.info("查询模板入参信息: {}", newEntity.getId());
        //查询最新保存的数据
        SysHomePageEntity entity = sysHomePageMapper.selectByPrimaryKey(newEntity.getId());
        log.info("查询模板反参信息: {}", entity);
        redisCache.deleteObject(RedisPrefix.getHomeTemplatePrefix(homePageInfo.getAppCode(), homePageInfo.getOrganId(), entity.getPlatformType()));
        return BaseResponse.success("引用模板成功");
    }

    /**
     * Takes the ids of organs with an enabled template from the table. It asks the organization
     * service for those organs, filtered by name and appCode, maps each result to a
     * HospitalInfoDto and pages the list in memory. Example: 25 matches with pageNum 2 and
     * pageSize 10 skip 10 and keep 10, so items 11 to 20 are returned with total 25.
     */
    @Override
    public BaseResponse<PageInfo<HospitalInfoDto>> searchHospital(HospitalInfoDto reqVO) {
        PageInfo<HospitalInfoDto> result = new PageInfo<>();

        //查询已经启用模板医院id
        List<HospitalInfoDto> hospitalList = new ArrayList<>();
        List<Integer> organIdList = sysHomePageMapper.selectEnableHospitalId(reqVO);

        // This count is reported only when the id list is empty, which gives total 0.
        long total = organIdList.size();
        result.setTotal(total);
        result.setPageNum(reqVO.getPageNum());
        result.setPageSize(reqVO.getPageSize());
        log.info("========= 查询已拥有模板的医院结果: {},=======查询参数: {}", organIdList, reqVO);
        if (CollectionUtils.isEmpty(organIdList)) {
            result.setList(hospitalList);
            return BaseResponse.success(result);
        }
        //查询医院列表信息
        ListOrganDTO queryParam = new ListOrganDTO();
        queryParam.setHospitalId(organIdList);
        queryParam.setSearchParam(reqVO.getOrganName());
        queryParam.setServiceCode(reqVO.getAppCode());

        BaseResponse<List<OrganInfoReqVO>> baseResponse = organizationClient.selectOrganList(queryParam);
        log.info("========= 根据医院id和医院名搜索医院列表结果: {},=======查询参数: {}", JSONObject.toJSONString(baseResponse), queryParam);

        List<OrganInfoReqVO> organInfoReqVOS = new ArrayList<>();

        // A failed remote call leaves the list empty rather than returning an error. The total
        // counts the hospitals that the name search found.
        result.setTotal(0L);
        if (baseResponse.isSuccess()) {
            organInfoReqVOS = baseResponse.getData();
        }
        if (CollectionUtils.isNotEmpty(organInfoReqVOS)) {
            // The lambda needs an effectively final variable, because hospitalList is reassigned
            // after paging.
            List<HospitalInfoDto> finalHospitalList = hospitalList;
            organInfoReqVOS.forEach(organInfo -> {
                HospitalInfoDto infoDto = new HospitalInfoDto();
                infoDto.setOrganId((long) organInfo.getOrganId());
                infoDto.setOrganName(organInfo.getOrganName());
                infoDto.setAppCode(organInfo.getAppCode());
                finalHospitalList.add(infoDto);
            });
            result.setTotal(finalHospitalList.size());
            //内存分页
            hospitalList = hospitalList.stream()
                    .skip((reqVO.getPageNum() - 1) * reqVO.getPageSize())
                    .limit(reqVO.getPageSize())
                    .collect(Collectors.toList());
        }
        result.setList(hospitalList);
        return BaseResponse.success(result);
    }

    /**
     * Returns true when any row already has this name for the same organ and platform.
     */
    private boolean checkTemplateName(String templateName, Long hospitalId, String platformType) {
        boolean repeatName = false;
        //同医院、同平台 模板名称不能重复
        SysHomePageEntity entity = sysHomePageMapper.selectByTemplateName(templateName, hospitalId, platformType);
        if (Objects.nonNull(entity)) {
            repeatName = true;
        }
        return repeatName;
    }

    /**
     * 校验备注长度是否超过限制
     */
    private boolean validRemarkLength(String remark) {
        // A null or empty remark passes. length() counts UTF-16 units, so 201 units returns true
        // and the caller rejects the request.
        return StringUtils.isNotEmpty(remark) && remark.length() > REMARK_MAX_LENGTH;
    }
}
