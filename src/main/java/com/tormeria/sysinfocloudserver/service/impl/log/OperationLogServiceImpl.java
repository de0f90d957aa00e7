/*
 * Stores and queries operation log records. Insertion looks up a mapping by request URL, skips
 * requests that have none, and builds the stored operation name from the mapping's template by
 * filling ${key} placeholders from the request's JSON parameters. The paged query and the Excel
 * export both widen day-only start and end times to whole days before calling the same mapper
 * query. Only the paged query sets up PageHelper.
 */
package com.tormeria.sysinfocloudserver.service.impl.log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.entity.OperationLogEntity;
import com.tormeria.sysinfocloudserver.entity.OperationLogMappingEntity;
import com.tormeria.sysinfocloudserver.enums.ChannelSourceEnum;
import com.tormeria.sysinfocloudserver.mapper.log.OperationLogMapper;
import com.tormeria.sysinfocloudserver.mapper.log.OperationLogMappingMapper;
import com.tormeria.sysinfocloudserver.service.log.OperationLogService;
import com.tormeria.sysinfocloudserver.utils.ExcelUtils;
import com.tormeria.sysinfocloudserver.utils.StringUtil;
import com.tormeria.sysinfocloudserver.vo.log.OperationLogReqVO;
import com.tormeria.sysinfocloudserver.vo.log.OperationLogRespVO;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.io.IOException;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class OperationLogServiceImpl implements OperationLogService {

    private static final Logger log = org.slf4j.LoggerFactory.getLogger(OperationLogServiceImpl.class);

    @Resource
    OperationLogMapper operationLogMapper;

    @Resource
    OperationLogMappingMapper operationLogMappingMapper;

    @Override
    public BaseResponse<PageResult<OperationLogRespVO>> manageOperationLog(OperationLogReqVO operationLogReqVO) {

        // Day bounds become full timestamps: the start gets 00:00:00 and the end gets 23:59:59
        // appended, so records from the whole end day are included. The request object itself is
        // modified.
        if(StringUtil.isNotEmpty(operationLogReqVO.getStartTime())){
            operationLogReqVO.setStartTime(operationLogReqVO.getStartTime() + " 00:00:00");
        }
        if(StringUtil.isNotEmpty(operationLogReqVO.getEndTime())){
            operationLogReqVO.setEndTime(operationLogReqVO.getEndTime() + " 23:59:59");
        }

        // PageHelper applies paging to the next query on this thread, so this call must come
        // directly before the mapper query.
        PageHelper.startPage(operationLogReqVO.getPageNum(), operationLogReqVO.getPageSize());
        Page<OperationLogRespVO> logEntityList = operationLogMapper.manageOperationLog(operationLogReqVO);

        //初始化分页
        PageResult<OperationLogRespVO> result = new PageResult<>(operationLogReqVO.getPageNum(),
                operationLogReqVO.getPageSize());
        result.setContent(logEntityList.getResult());
        // The total count is narrowed to int to fit PageResult.
        result.setTotal((int) logEntityList.getTotal());
        result.setTotalPages(logEntityList.getPages());

        return BaseResponse.success(result);
    }

    /**
     * 插入操作日志
     * @param operationLogEntity
     */
    @Override
    public void insertOperationLog(OperationLogEntity operationLogEntity){
        log.info("请求入参：{}", JSON.toJSONString(operationLogEntity, SerializerFeature.WriteMapNullValue));
        // The mapping for the request URL decides both whether the log is stored and which
        // template names it.
        OperationLogMappingEntity operationLogMappingEntity = operationLogMappingMapper.getEntityByUrl(operationLogEntity.getReqUrl());

        //日志接口路径未配置,不进行落库
        if(Objects.isNull(operationLogMappingEntity)){
            return;
        }

        if(StringUtil.isEmpty(operationLogEntity.getAppCode())){
            // Logs that have no app code are stored under CLOUD.
            operationLogEntity.setAppCode("CLOUD");
        }

        //获取动态参数,组装入库操作日志名称
        String operationName = operationLogMappingEntity.getOperationName();
        //定义正则匹配规则
        Pattern pattern = Pattern.compile("(?<=\\$\\{)(.+?)(?=\\})");
        //开始匹配
        Matcher matcher = pattern.matcher(operationName);
        if(matcher.groupCount() > 0){
            // With no request parameters, the template is stored with its placeholders left as
            // they are.
            if(StringUtil.isNotEmpty(operationLogEntity.getReqParams())){
                try{
                    JSONObject object = JSON.parseObject(operationLogEntity.getReqParams());
                    // The lookbehind and lookahead make group() return only the text between ${
                    // and }, and the lazy match stops at the first closing brace. For the template
                    // Delete ${name} with parameters {"name":"Ann"}, the key is name and the
                    // result is Delete Ann.
                    while(matcher.find()){
                        //key
                        String key = matcher.group();
                        //动态值
                        Object value = object.get(key);
                        // Rebuilds the full placeholder ${key} so that every occurrence of it is
                        // replaced; a key missing from the parameters is replaced with an empty
                        // string.
                        StringBuffer bracket = new StringBuffer("${").append(key).append("}");
                        //替换配置文案
                        operationName = operationName.replace(bracket.toString(), Objects.isNull(value) ? "" : value.toString());
                    }
                }catch (Exception e){
                    // A parse or lookup failure is only logged: the name keeps any substitutions
                    // made before the failure, and the log is still inserted.
                    log.info("日志请求参数转换异常,{}",e);
                }
            }
        }

        // The matcher scans the original template while operationName is rebuilt, so substituted
        // values are never searched for further placeholders.
        operationLogEntity.setOperationName(operationName);
        //渠道来源转换
        operationLogEntity.setChannelSource(ChannelSourceEnum.getNameByCode(operationLogEntity.getChannelSource()));
        //入库
        operationLogMapper.insert(operationLogEntity);
    }


    @Override
    public void manageOperationLogExport(OperationLogReqVO operationLogReqVO, HttpServletResponse response) throws IOException {
        if(StringUtil.isNotEmpty(operationLogReqVO.getStartTime())){
            operationLogReqVO.setStartTime(operationLogReqVO.getStartTime() + " 00:00:00");
        }
        if(StringUtil.isNotEmpty(operationLogReqVO.getEndTime())){
            operationLogReqVO.setEndTime(operationLogReqVO.getEndTime() + " 23:59:59");
        }

        Page<OperationLogRespVO> logEntityList = operationLogMapper.manageOperationLog(operationLogReqVO);

        // ExcelUtils writes the whole query result to the response as an Excel sheet.
        ExcelUtils.exportExcel(logEntityList, OperationLogRespVO.class, "操作日志", response);

    }
}
