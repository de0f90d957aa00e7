/*
 * Manages service labels through ServiceLabelMapper: a paged name search, create and update
 * guarded by a duplicate-name check, lookups by id list, bulk delete through a status update,
 * random and full listing, and a bulk import that tallies each row. Create and update share
 * isRepeatLabelName, which treats only a matching row with status 1 as a clash, whereas the import
 * counts any row found by name as a repeat. Every write method runs in a transaction that rolls
 * back on any exception that leaves it.
 */
package com.tormeria.sysinfocloudserver.service.impl.servicelabel;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.vo.servicelabel.GetServiceLabelListReqVo;
import com.tormeria.sysinfocloudcommon.vo.servicelabel.SaveServiceLabelReqVo;
import com.tormeria.sysinfocloudcommon.vo.servicelabel.ServiceLabelExcelReqVo;
import com.tormeria.sysinfocloudcommon.vo.servicelabel.ServiceLabelExcelRespVo;
import com.tormeria.sysinfocloudcommon.vo.servicelabel.ServiceLabelRepVo;
import com.tormeria.sysinfocloudserver.mapper.servicelabel.ServiceLabelMapper;
import com.tormeria.sysinfocloudserver.pojo.entity.servicelabel.ServiceLabelEntity;
import com.tormeria.sysinfocloudserver.service.servicelabel.ServiceLabelService;
import com.tormeria.sysinfocloudserver.utils.LabelVO;
import com.tormeria.sysinfocloudserver.utils.StringUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class ServiceLabelServiceImpl implements ServiceLabelService {

    private static final Logger log = LoggerFactory.getLogger(ServiceLabelServiceImpl.class);

    @Autowired
    private ServiceLabelMapper serviceLabelMapper;

    @Override
    public PageResult<ServiceLabelEntity> getServiceLabelList(GetServiceLabelListReqVo serviceLabelListReqVo) {
        log.info("获取标签列表的参数为:{}",serviceLabelListReqVo.toString());
        // PageHelper pages only the next query run on this thread, so selectListByName must follow
        // directly; the list it returns carries the total that PageInfo reads below.
        PageHelper.startPage(serviceLabelListReqVo.getPageNum(), serviceLabelListReqVo.getPageSize());
        List<ServiceLabelEntity> serviceLabelEntityList = serviceLabelMapper.selectListByName(serviceLabelListReqVo.getLabelName());
        //用PageInfo对结果进行包装
        PageInfo<ServiceLabelEntity> pageInfo = new PageInfo<>(serviceLabelEntityList);
        PageResult<ServiceLabelEntity> pageResult = new PageResult<>();
        pageResult.setTotal((int) pageInfo.getTotal());//总记录数
        pageResult.setPageNum(pageInfo.getPageNum());//页码
        pageResult.setPageSize(pageInfo.getPageSize());//每页多少条
        pageResult.setContent(serviceLabelEntityList);
        log.info("获取标签列表的结果为:{}",pageResult.toString());
        return pageResult;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> saveServiceLabel(SaveServiceLabelReqVo serviceLabelReqVo) {

        log.info("保存标签的参数为:{}",serviceLabelReqVo.toString());
        // When the name clashes nothing is inserted, yet the response is still a success whose
        // data is the name-exists message, so callers must read the data to tell the two outcomes
        // apart.
        ServiceLabelEntity serviceLabelEntity = new ServiceLabelEntity();
        BeanUtils.copyProperties(serviceLabelReqVo,serviceLabelEntity);

        if (isRepeatLabelName(serviceLabelReqVo)) {
            return BaseResponse.success("该标签名已存在");
        }
        serviceLabelMapper.insertSelective(serviceLabelEntity);
        return BaseResponse.success("标签已添加成功");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> uptServiceLabel(SaveServiceLabelReqVo serviceLabelReqVo) {
        // An update without an id returns an error response before any query; with one, the id
        // goes to the duplicate check together with the name.
        if (Objects.isNull(serviceLabelReqVo.getId())) return BaseResponse.error("参数异常!");
        if (isRepeatLabelName(serviceLabelReqVo)) {
            return BaseResponse.success("该标签名已存在");
        }
        ServiceLabelEntity serviceLabelEntity = new ServiceLabelEntity();
        BeanUtils.copyProperties(serviceLabelReqVo, serviceLabelEntity);
        serviceLabelMapper.updateByPrimaryKeySelective(serviceLabelEntity);
        return BaseResponse.success("标签已修改成功");
    }

    @Override
    public BaseResponse<List<LabelVO>> listLabelName(List<Long> labelIds) {
        // A null or empty id list returns success with no data and never reaches the mapper.
        if (CollectionUtils.isEmpty(labelIds)) return BaseResponse.success();
        List<LabelVO> labelVOList = serviceLabelMapper.listLabelName(labelIds);
        return BaseResponse.success(labelVOList);
    }

    /**
     * A row returned for the name and id blocks the name only when its status is 1; a returned row
     * with any other status is ignored.
     */
    private boolean isRepeatLabelName(SaveServiceLabelReqVo serviceLabelReqVo) {
        ServiceLabelEntity labelEntity = serviceLabelMapper.selectByName(serviceLabelReqVo.getName(),serviceLabelReqVo.getId());
        return Objects.nonNull(labelEntity) && 1 == labelEntity.getStatus();
    }
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String deleteServiceLabel(List<Long> labelIdList) {
        // toString is called on the list, so a null list throws before the mapper's status update
        // runs.
        log.info("删除标签的参数为:{}", labelIdList.toString());
        //按标签id删除
        serviceLabelMapper.updateStatusByIds(labelIdList);

        return "标签删除成功";
    }
    @Override
    public String labelNameIsRepeat(String labelName, Long id) {
        // Unlike the import's lookup, this one also filters on status 1, the value getAll treats
        // as normal.
        ServiceLabelEntity labelEntity = serviceLabelMapper.selectByNameAndStatus(labelName, id, 1);

        if (Objects.nonNull(labelEntity)) return "该标签名已存在!";
        return "";
    }

    @Override
    public List<ServiceLabelEntity> getRandLabel(Integer num) {
        return serviceLabelMapper.selectRandServiceLabel(num);
    }

    @Override
    public List<ServiceLabelRepVo> getAll() {
        return serviceLabelMapper.selectAll(1);//状态为1的是正常的
    }

    /**
     * Rows are classified in order: blank names are skipped and counted nowhere, names already
     * found count as repeats, names longer than maxSize count as errors, and the rest are
     * inserted. Error rows are returned in the response list. For a blank row, "abc" (already
     * stored), "abcdefgh" and "xy", the result is success 1, repeat 1, error 1.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ServiceLabelExcelRespVo importServiceLabelExcel(List<ServiceLabelExcelReqVo> serviceLabelExcelReqVoList) {
        log.info("批量导入标签的参数为:{}", serviceLabelExcelReqVoList.toString());
        int successCount = 0;
        int repeatCount = 0;
        int errorCount = 0;
        int maxSize = 6;
        List<ServiceLabelExcelReqVo> serviceLabelExcelReqVos = new ArrayList<>();

        for (ServiceLabelExcelReqVo serviceLabelExcelReqVo : serviceLabelExcelReqVoList) {
            if (StringUtil.isEmpty(serviceLabelExcelReqVo.getName())) continue;//忽略空行

            try {
                // A null id and a plain non-null test make a stored row of any status a repeat;
                // since this runs before the length check, an over-long name that is already
                // stored counts as a repeat, not an error.
                if (Objects.nonNull(serviceLabelMapper.selectByName(serviceLabelExcelReqVo.getName(),null))) {//重复的导入数据，忽略
                    repeatCount++;
                    continue;
                }
                if (serviceLabelExcelReqVo.getName().length() > maxSize) {
                    errorCount++;
                    serviceLabelExcelReqVos.add(serviceLabelExcelReqVo);
                    continue;
                }
                ServiceLabelEntity serviceLabelEntity = new ServiceLabelEntity();
                BeanUtils.copyProperties(serviceLabelExcelReqVo, serviceLabelEntity);
                serviceLabelMapper.insertSelective(serviceLabelEntity);
                successCount++;
            } catch (Exception e) {
                errorCount++;
                serviceLabelExcelReqVos.add(serviceLabelExcelReqVo);
                log.error("出现异常:" + e.getMessage(), e);
            }
        }
        ServiceLabelExcelRespVo serviceLabelExcelRespVo = new ServiceLabelExcelRespVo();
        serviceLabelExcelRespVo.setSuccessCount(successCount);
        serviceLabelExcelRespVo.setErrorCount(errorCount);
        serviceLabelExcelRespVo.setRepeatCount(repeatCount);
        serviceLabelExcelRespVo.setServiceLabelExcelReqVoList(serviceLabelExcelReqVos);
        log.info("批量导入标签的返回值为:{}", serviceLabelExcelRespVo.toString());
        return serviceLabelExcelRespVo;
    }
}
