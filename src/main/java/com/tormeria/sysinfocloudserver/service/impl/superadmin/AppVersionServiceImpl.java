/*
 * Manages app version records per platform through AppVersionMapper and reads platform details
 * through PlatformNodeMapper. saveVersion is the main write path: it either publishes one version
 * to several platforms at once or inserts or updates a single platform's version, running verify
 * for field rules and a platform-and-version-name lookup for duplicates before writing. The
 * remaining methods are paged or per-platform reads, deletes and platform list queries that pass
 * straight to the mappers.
 */
package com.tormeria.sysinfocloudserver.service.impl.superadmin;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.dto.AppVersionDto;
import com.tormeria.sysinfocloudcommon.vo.superadmin.AppVersionReqVo;
import com.tormeria.sysinfocloudcommon.vo.superadmin.AppVersionVo;
import com.tormeria.sysinfocloudserver.mapper.superadmin.AppVersionMapper;
import com.tormeria.sysinfocloudserver.mapper.superadmin.PlatformNodeMapper;
import com.tormeria.sysinfocloudserver.pojo.entity.superadmin.AppVersionEntity;
import com.tormeria.sysinfocloudserver.pojo.entity.superadmin.PlatformNodeEntity;
import com.tormeria.sysinfocloudserver.service.superadmin.AppVersionService;
import com.tormeria.sysinfocloudserver.utils.StringUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class AppVersionServiceImpl implements AppVersionService {
    private static final Logger log = LoggerFactory.getLogger(AppVersionServiceImpl.class);
    @Autowired
    AppVersionMapper appVersionMapper;

    @Autowired
    PlatformNodeMapper platformNodeMapper;

    private static final String SUCCESS = "success";

    private static final String ANDROID = "Android";

    @Override
    public AppVersionEntity getAppVersionByName(String versionName) {
        return appVersionMapper.getAppVersionByName(versionName);
    }

    @Override
    public int insertAppVersion(AppVersionEntity appVersionEntity) {
        return appVersionMapper.insertAppVersion(appVersionEntity);
    }

    @Override
    public int updateAppVersion(AppVersionEntity appVersionEntity) {
        return appVersionMapper.updateAppVersion(appVersionEntity);
    }

    @Override
    public int deleteAppVersionById(Long id) {
        return appVersionMapper.deleteAppVersionById(id,-1);
    }

    /**
     * 获取应用/IOS 最新版本
     */
    @Override
    public AppVersionEntity getLatestByPlatform(String platform) {
        // The platform must not be null; it is trimmed and upper-cased before the query, unlike in
        // getLastOneByPlatform.
        return appVersionMapper.getLatestByPlatform(platform.trim().toUpperCase());
    }

    @Override
    public BaseResponse<AppVersionEntity> getAppVersionById(Long id) {
        return BaseResponse.success(appVersionMapper.getAppVersionById(id));
    }

    @Override
    public BaseResponse<PageResult<AppVersionVo>> pageList(AppVersionReqVo appVersionReqVo) {
        //分页
        PageHelper.startPage(appVersionReqVo.getPageNum(), appVersionReqVo.getPageSize());
        //开始执行分页查询
        List<AppVersionVo> appVersionVoList = appVersionMapper.selectAppVersionList(appVersionReqVo);
        //获取分页查询信息
        PageInfo<AppVersionVo> pageInfo = new PageInfo<>(appVersionVoList);
        //包装成pageResult
        PageResult<AppVersionVo> pageResult = new PageResult<>();
        pageResult.setPageNum(pageInfo.getPageNum());//当前页码
        pageResult.setPageSize(pageInfo.getPageSize());//每页行数
        Long total = pageInfo.getTotal();
        pageResult.setTotal(total.intValue());//总行数
        pageResult.setTotalPages(pageInfo.getPages());//总页数
        pageResult.setContent(pageInfo.getList());//当前页内容
        return BaseResponse.success(pageResult);
    }

    @Override
    public BaseResponse<List<AppVersionVo>> getListByPlatform(String platform) {
        List<AppVersionVo> appVersionVoList = appVersionMapper.selectAppVersionListByPlatform(platform);
        return BaseResponse.success(appVersionVoList);
    }

    /**
     * When platforms is non-empty, every platform is verified and checked for an existing version
     * name before anything is inserted, so a rule failure writes nothing; the DTO's id is ignored
     * on this path. Otherwise platform and platformName must both be set, and the DTO's id decides
     * between update and insert.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse saveVersion(AppVersionDto appVersionDto) {
        //多平台发布
        if (null != appVersionDto.getPlatforms() && appVersionDto.getPlatforms().length > 0) {
            //校验版本信息
            for (String platform : appVersionDto.getPlatforms()) {
                // verify returns SUCCESS or the message of a failing rule, which becomes the error
                // text.
                String verify = verify(platform, appVersionDto);
                if (!verify.equals(SUCCESS)) return BaseResponse.error(verify);
                //根据平台和版本号查询是否存在该版本号
                AppVersionEntity entity = appVersionMapper.getAppVersionByPlatformAndName(platform, appVersionDto.getVersionName());
                if (null != entity) {
                    return BaseResponse.error("版本号重复，请排查后再进行发布");
                }
            }
            //校验通过，新增版本
            for (String platform : appVersionDto.getPlatforms()) {
                // Each platform gets its own entity copied from the DTO; its platform and the
                // platform name from the node table then replace the copied values.
                AppVersionEntity appVersionEntity = new AppVersionEntity();
                BeanUtils.copyProperties(appVersionDto, appVersionEntity);
                appVersionEntity.setPlatform(platform);
                PlatformNodeEntity platformNodeEntity = platformNodeMapper.selectByPlatform(platform);
                if (null == platformNodeEntity) {
                    log.info("平台值：{}不存在", platform);
                    // Marking rollback-only undoes inserts from earlier iterations of this loop
                    // even though the method returns an error response instead of throwing; for
                    // platforms A and B where B has no node, A's row is not kept.
                    TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                    return BaseResponse.error("平台不存在");
                }
                appVersionEntity.setPlatformName(platformNodeEntity.getPlatformName());
                appVersionMapper.insertAppVersion(appVersionEntity);
            }
            return BaseResponse.success();
        } else if (StringUtil.isEmpty(appVersionDto.getPlatformName()) || StringUtil.isEmpty(appVersionDto.getPlatform())) {
            return BaseResponse.error("平台不能为空");
        } else {
            //校验版本信息
            String verify = verify(appVersionDto.getPlatform(), appVersionDto);
            if (!verify.equals(SUCCESS)) return BaseResponse.error(verify);
            AppVersionEntity appVersionEntity = appVersionMapper.getAppVersionByPlatformAndName(appVersionDto.getPlatform(), appVersionDto.getVersionName());
            // An existing row with the same platform and version name blocks inserts, and updates
            // of any other row.
            if (null != appVersionEntity && !appVersionEntity.getId().equals(appVersionDto.getId())) {
                return BaseResponse.error("版本号重复，请重新输入");
            }
                    //先去寻找是否有ID
                    if (null != appVersionDto.getId()) {
                        // A found row here has the same id, so it is reused as the update target;
                        // when none exists a fresh entity is filled instead.
                        // BeanUtils.copyProperties copies every matching property from the DTO,
                        // null values included, and the data returned is the mapper's count.
                        if (null == appVersionEntity) {
                            appVersionEntity = new AppVersionEntity();
                        }
                        BeanUtils.copyProperties(appVersionDto, appVersionEntity);
                        return BaseResponse.success(appVersionMapper.updateAppVersion(appVersionEntity));
                    } else {
                        AppVersionEntity entity = new AppVersionEntity();
                        BeanUtils.copyProperties(appVersionDto, entity);
                        return BaseResponse.success(appVersionMapper.insertAppVersion(entity));
                    }
        }
    }

    @Override
    public BaseResponse deleteBatchByIds(Long[] ids) {
        return BaseResponse.success( appVersionMapper.updateStatusBatch(ids));
    }

    /**
     * 获取应用/IOS 最新版本
     */
    @Override
    public BaseResponse getLastOneByPlatform(String platform) {
        return BaseResponse.success(appVersionMapper.getLastOneByPlatform(platform));
    }

    /**
     * 获取平台列表
     */
    @Override
    public BaseResponse<List<PlatformNodeEntity>> getPlatformList() {
        return BaseResponse.success(platformNodeMapper.selectPlatformNodeList());
    }

    @Override
    public BaseResponse<List<PlatformNodeEntity>> selectBySort(String platformSort) {
        List<PlatformNodeEntity> list = platformNodeMapper.selectBySort(platformSort);
        // The two D-prefixed sorts also get the main iOS or Android node appended to the mapper's
        // list, so that list must accept additions; platformSort must not be null.
        if (platformSort.equals("DiOS")) {
            PlatformNodeEntity nodeEntity = platformNodeMapper.selectByPlatform("iOS");
            list.add(nodeEntity);
        } else if (platformSort.equals("DAndroid")) {
            PlatformNodeEntity nodeEntity = platformNodeMapper.selectByPlatform(ANDROID);
            list.add(nodeEntity);
        }
        return BaseResponse.success(list);
    }

    /**
     * Rules are chosen by substring, so any platform containing iOS or Android, such as DAndroid,
     * gets them. iOS and Android share three null checks; Android also needs a positive
     * versionCode, an MD5 and a download address matching the URL pattern. Checks do not stop at
     * the first failure: each overwrites msg, so the last failing rule wins. For an Android DTO
     * missing both isOnLine and md5, the MD5 message is returned.
     */
    public String verify(String platform, AppVersionDto appVersionDto) {
        String msg = SUCCESS;
        //IOS 和 安卓 公用校验字段
        if (platform.contains("iOS") || platform.contains(ANDROID)) {
            if (null == appVersionDto.getIsOnLine()) msg = "是否上线不能为空";
            if (null == appVersionDto.getIsForceUpdate()) msg = "是否强制更新不能为空";
            if (null == appVersionDto.getFileSize()) msg = "文件大小不能为空";
        }

        //仅安卓端的校验字段
        if (platform.contains(ANDROID)) {
            if (null == appVersionDto.getVersionCode() || appVersionDto.getVersionCode() <= 0)
                msg = "更新版本号不能空且不能小于等于0";
            if (StringUtil.isEmpty(appVersionDto.getMd5())) msg = "MD5不能为空";
            if (StringUtil.isEmpty(appVersionDto.getVersionAddress())) msg = "下载地址不能为空";
            else {
                // matches() requires the whole address to fit: an http, https, ftp or file scheme,
                // then allowed URL characters, ending on a character from the narrower final set.
                Pattern pattern = Pattern.compile("(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]");
                if (!pattern.matcher(appVersionDto.getVersionAddress()).matches()) {
                    msg = "url格式错误";
                }
            }
        }
        return msg;
    }


}
