/*
 * Manages admin-defined popups through PopupManageMapper: it creates, edits, switches status,
 * lists in pages, returns details and builds an app feed grouped by push type. Insert and update
 * first check that the push window does not end before it starts, then call
 * validRepeatOfSystemMaintenance, which refuses a system-maintenance popup whose window overlaps
 * another one. On update the popup's own id is passed, so a match with itself is allowed. pageList
 * and pushToApp first run liveupdateStatus so stored statuses are refreshed before reading. Push
 * platforms are stored as one comma-joined string and split back into arrays for responses.
 */
package com.tormeria.sysinfocloudserver.service.impl.popup;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.enums.ErrorEnum;
import com.tormeria.sysinfocloudserver.enums.PopupPushTypeEnum;
import com.tormeria.sysinfocloudserver.enums.PopupStatusEnum;
import com.tormeria.sysinfocloudserver.exception.PopupCustomException;
import com.tormeria.sysinfocloudserver.mapper.popup.PopupManageMapper;
import com.tormeria.sysinfocloudserver.pojo.entity.popup.PopupManageEntity;
import com.tormeria.sysinfocloudserver.service.popup.PopupManageService;
import com.tormeria.sysinfocloudserver.utils.DateUtils;
import com.tormeria.sysinfocloudserver.vo.popup.PopupAddReqVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupAppRespVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupPageListReqVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupRespVo;
import com.tormeria.sysinfocloudserver.vo.popup.PopupUpdateReqVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PopupManageServiceImpl implements PopupManageService {

    private static final Logger log = LoggerFactory.getLogger(PopupManageServiceImpl.class);

    @Autowired
    private PopupManageMapper popupManageMapper;


    /**
     * 新增弹窗
     *
     * @param addReqVo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> insert(PopupAddReqVo addReqVo) {
        //1.校验推送时间是否合法
        if (addReqVo.getPushEndTime().before(addReqVo.getPushStartTime())) {
            //结束时间小于开始时间
            return BaseResponse.error(ErrorEnum.PUSH_TIME_ERROR);
        }
        // Passing null as the id means any overlapping maintenance popup found by the mapper makes
        // this throw PopupCustomException instead of returning an error response, so nothing is
        // inserted.
        validRepeatOfSystemMaintenance(addReqVo.getPushType(), addReqVo.getPushStartTime(), addReqVo.getPushEndTime(), null);
        //2.保存数据到数据库
        PopupManageEntity popupManageEntity = new PopupManageEntity(addReqVo);
        // Reached only after both checks pass; the entity is built from the request by its
        // constructor.
        popupManageMapper.insert(popupManageEntity);
        return BaseResponse.success();
    }

    /**
     * 系统维护性的弹窗，在同一个时间段内是不能同时存在的
     *
     * @param pushTypeEnum 系统维护性弹窗（弹窗“推送类型”为“系统维护性”时）
     * @param pushStartTime 推送时间开始时间
     * @param pushEndTime 推送时间结束时间
     * @param id 需要校验的是否为当前id
     */
    private void validRepeatOfSystemMaintenance(PopupPushTypeEnum pushTypeEnum, Date pushStartTime, Date pushEndTime,Integer id) {
        // Identity comparison on the enum, so a null push type also skips the overlap check.
        if (PopupPushTypeEnum.SYSTEM_MAINTENANCE != pushTypeEnum) {
            //1.如果不是系统性维护类弹窗，就不需要校验了
            return;
        }
        //2.根据推送时间区间查询是否有另外一条数据冲突了
        List<PopupManageEntity> list = this.popupManageMapper.validRepeatOfSystemMaintenance(pushStartTime, pushEndTime);
        //3.如果查询到相同的结果，就是冲突了
        if (null != list && list.size() != 0) {
            //4.如果只查询到一条，并且就是当前这一条数据，就直接返回
            //之所以判断当前条数是为了给编辑使用的
            if (list.size() == 1 && list.get(0).getId().equals(id)) {
                // Example: editing popup 7 when the only overlap found is 7 itself passes. A
                // result of [7, 9] or [9] throws. With a null id, as on insert, equals(null) is
                // false, so even a single match throws.
                return;
            }
            // Thrown rather than returned, so the caller gets an exception here, not a
            // BaseResponse error.
            throw new PopupCustomException(ErrorEnum.DATA_REPEAT, "当前所选推送时间范围内，已存在其他系统维护类弹窗");
        }
    }


    /**
     * 根据id修改状态（手动设置是否有效/下线）
     *
     * @param status
     * @param id
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<PopupRespVo> updateStatus(PopupStatusEnum status, Integer id) {
        // Only id and status are set on a fresh entity, and every other field stays null.
        PopupManageEntity entity = new PopupManageEntity();
        entity.setId(id);
        entity.setStatus(status.getValue());
        int update = popupManageMapper.updateById(entity);
        // updateById returns the number of affected rows; 1 means the id matched, and any other
        // count is reported as DATA_NOT_EXIST.
        return update == 1 ? BaseResponse.success() : BaseResponse.error(ErrorEnum.DATA_NOT_EXIST);
    }

    /**
     * 修改弹窗
     *
     * @param reqVo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<PopupRespVo> update(PopupUpdateReqVo reqVo) {
        // The stored row is loaded only to check that it exists and is not FINISH; the write below
        // comes from a new entity copied from the request.
        PopupManageEntity popupManageEntity = popupManageMapper.selectById(reqVo.getId());
        if (null == popupManageEntity) {
            return BaseResponse.error(ErrorEnum.DATA_NOT_EXIST);
        }
        //1.校验弹窗的时间状态，如果当前是已完成不能修改；
        if (PopupStatusEnum.FINISH.getValue().equals(popupManageEntity.getStatus())) {
            // A finished popup is refused by an exception, while a missing row gets an error
            // response.
            throw new PopupCustomException(ErrorEnum.POPUP_FINISH);
        }
        // The order is checked only when both ends are given; for example, a start of 10:00 and an
        // end of 09:00 returns PUSH_TIME_ERROR.
        if (null != reqVo.getPushStartTime() && null != reqVo.getPushEndTime() && reqVo.getPushEndTime().before(reqVo.getPushStartTime())) {
            return BaseResponse.error(ErrorEnum.PUSH_TIME_ERROR);
        }
        // The popup's own id is passed, so an overlap with its own stored window is tolerated.
        validRepeatOfSystemMaintenance(reqVo.getPushType(), reqVo.getPushStartTime(), reqVo.getPushEndTime(), reqVo.getId());
        PopupManageEntity entity = new PopupManageEntity();
        // copyProperties copies same-named properties with assignable types, so the request's
        // pushPlatform array is not copied onto the entity's string field; it is set separately
        // below.
        BeanUtils.copyProperties(reqVo, entity);
        //推送平台数组转字符串
        if (reqVo.getPushPlatform().length > 0) {
            // Example: ["a","b"] is stored as "a,b". An empty array leaves pushPlatform unset on
            // this entity.
            entity.setPushPlatform(StringUtils.join(reqVo.getPushPlatform(), ","));
        }
        // Same row-count rule as updateStatus: only exactly one updated row counts as success.
        int update = popupManageMapper.updateById(entity);
        return update == 1 ? BaseResponse.success() : BaseResponse.error(ErrorEnum.DATA_NOT_EXIST);
    }

    /**
     * 弹窗列表
     *
     * @param reqVo
     * @return
     */
    @Override
    public BaseResponse<Map<String, Object>> pageList(PopupPageListReqVo reqVo, Integer pageNumber, Integer pagesize) {
        // The request is logged as JSON before defaults are applied.
        log.info("分页查询pageNumber:{}, pagesize:{}, PopupPageListReqVo:{}", pageNumber, pagesize, JSON.toJSONString(reqVo));
        //查询前先刷新弹窗状态
        liveupdateStatus();
        // A null or non-positive page number falls back to 1, and a null or non-positive size
        // falls back to 10.
        if (pageNumber == null || pageNumber < 1) {
            pageNumber = 1;
        }
        if (pagesize == null || pagesize < 1) {
            pagesize = 10;
        }
        IPage<PopupManageEntity> page = new Page();
        page.setCurrent(pageNumber).setSize(pagesize);
        QueryWrapper<PopupManageEntity> wrapper = new QueryWrapper<>();
        //1.关键字模糊查询（按弹窗标题）
        if (StringUtils.isNotEmpty(reqVo.getKeyWord())) {
            // MyBatis-Plus like wraps the keyword in wildcards on both sides, so it matches titles
            // that contain the keyword anywhere.
            wrapper.like("title", reqVo.getKeyWord());
        }
        //2.根据推送类型查询
        if (null != reqVo.getPushType() && null != reqVo.getPushType().getValue()) {
            wrapper.eq("push_type", reqVo.getPushType().getValue());
        }
        //3.根据弹窗状态
        if (null != reqVo.getStatus()) {
            wrapper.eq("status", reqVo.getStatus());
        }
        //4.根据创建时间查询
        if (null != reqVo.getStartTime() && null != reqVo.getEndTime()) {
            // The creation-time filter applies only when both bounds are present; a single bound
            // is ignored. The end bound passes through DateUtils.getLastTimeByDate before the
            // inclusive BETWEEN.
            wrapper.between("create_time", reqVo.getStartTime(), DateUtils.getLastTimeByDate(reqVo.getEndTime()));
        }
        // Newest first is ordered in SQL, so the page boundaries follow creation time.
        wrapper.orderByDesc("create_time");

        IPage<PopupManageEntity> iPage = popupManageMapper.selectPage(page, wrapper);
        List<PopupManageEntity> records = iPage.getRecords();
        Map<String, Object> result = new HashMap<>();
        List<PopupManageEntity> collect = new ArrayList<PopupManageEntity>();
        // An empty page stores an empty list under "data" rather than null.
        if (records == null || records.size() == 0) {
            result.put("data", collect);
        } else {
            // One record needs no sorting. Larger pages are sorted again in memory by createTime,
            // descending, which is the same order the SQL already applied.
            if (records.size() == 1) {
                result.put("data", records);
            } else {
                collect = iPage.getRecords().stream().sorted((m1, m2) -> m2.getCreateTime().compareTo(m1.getCreateTime()))
                        .collect(Collectors.toList());
                result.put("data", collect);
            }
        }
        // The paging metadata comes from the IPage the mapper filled, not from the local page
        // values.
        result.put("total", iPage.getTotal());
        result.put("pageSize", iPage.getSize());
        result.put("pageNum", iPage.getCurrent());
        result.put("pages", iPage.getPages());
        return BaseResponse.success(result);
    }

    /**
     * 供app获取弹窗信息
     *
     * @param pushPlatform 推送平台
     * @return
     */
    @Override
    public BaseResponse<Map<PopupPushTypeEnum, List<PopupAppRespVo>>> pushToApp(String pushPlatform) {
        //查询前先刷新弹窗状态
        liveupdateStatus();
        // Only popups whose status is NORMAL after the refresh reach the app.
        QueryWrapper<PopupManageEntity> objectQueryWrapper = new QueryWrapper<>();
        objectQueryWrapper.eq("status", PopupStatusEnum.NORMAL.getValue());
        //模糊查询（这里也可能存在问题数据，所以需要在java中过滤code执行分割逻辑）
        objectQueryWrapper.like("push_platform", pushPlatform);
        // LIKE can match a platform code that merely contains the requested text, so the
        // split-based filter below keeps exact matches only. Example: a request for "a" matches
        // stored "ab,c", but the split ["ab","c"] does not contain "a".
        List<PopupManageEntity> allList = popupManageMapper.selectList(objectQueryWrapper);
        log.info("---弹窗allList---{}", JSON.toJSONString(allList));
        //1.根据不同平台查询系统性维护的数据
        List<PopupAppRespVo> sys_collect = allList.stream()
                .filter(popupManageEntity -> PopupPushTypeEnum.SYSTEM_MAINTENANCE.getValue().equals(popupManageEntity.getPushType().getValue()))
                .filter(popupManageEntity -> Arrays.asList(popupManageEntity.getPushPlatform().split(",")).contains(pushPlatform))
                .sorted((m1, m2) -> m2.getCreateTime().compareTo(m1.getCreateTime()))
                .map(popupManageEntity -> {
                    // Each match gets a new response object. Its pushPlatform is set from the
                    // split string, because the types differ and copyProperties does not copy it.
                    PopupAppRespVo appRespVo = new PopupAppRespVo();
                    BeanUtils.copyProperties(popupManageEntity, appRespVo);
                    appRespVo.setPushPlatform(popupManageEntity.getPushPlatform().split(","));
                    return appRespVo;
                }).collect(Collectors.toList());
        // The same pipeline is used for ACTIVITY_PUSH. Popups of any other push type fall into
        // neither list.
        List<PopupAppRespVo> active_collect = allList.stream()
                .filter(popupManageEntity -> PopupPushTypeEnum.ACTIVITY_PUSH.getValue().equals(popupManageEntity.getPushType().getValue()))
                .filter(popupManageEntity -> Arrays.asList(popupManageEntity.getPushPlatform().split(",")).contains(pushPlatform))
                .sorted((m1, m2) -> m2.getCreateTime().compareTo(m1.getCreateTime()))
                .map(popupManageEntity -> {
                    PopupAppRespVo appRespVo = new PopupAppRespVo();
                    BeanUtils.copyProperties(popupManageEntity, appRespVo);
                    appRespVo.setPushPlatform(popupManageEntity.getPushPlatform().split(","));
                    return appRespVo;
                }).collect(Collectors.toList());
        // Both keys are always present, and a key holds an empty list when nothing matches.
        Map<PopupPushTypeEnum, List<PopupAppRespVo>> map = new HashMap<>();
        map.put(PopupPushTypeEnum.SYSTEM_MAINTENANCE, sys_collect);
        map.put(PopupPushTypeEnum.ACTIVITY_PUSH, active_collect);
        return BaseResponse.success(map);
    }

    /**
     * 弹窗详情
     *
     * @param id
     * @return
     */
    @Override
    public BaseResponse<PopupRespVo> findOne(Integer id) {
        PopupManageEntity popupManageEntity = this.popupManageMapper.selectById(id);
        PopupRespVo popupRespVo = new PopupRespVo();
        // A missing id returns DATA_NOT_EXIST before any copying.
        if (null == popupManageEntity) {
            return BaseResponse.error(ErrorEnum.DATA_NOT_EXIST);
        }
        BeanUtils.copyProperties(popupManageEntity, popupRespVo);
        // The stored comma-joined platforms become an array, for example "a,b" becomes ["a","b"].
        popupRespVo.setPushPlatform(popupManageEntity.getPushPlatform().split(","));
        return BaseResponse.success(popupRespVo);
    }

    /**
     * 实时更新弹窗状态
     *
     * @return
     */
    private int liveupdateStatus() {
        // Returns the mapper's updated-row count, which is logged; both callers ignore the
        // returned value.
        int i = popupManageMapper.liveupdateStatus();
        log.info("实时更新弹窗状态 更新记录数:{}", i);
        return i;
    }
}
