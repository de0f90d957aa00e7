/*
 * Upserts each parsed spreadsheet row as soon as it arrives. It looks up an existing record by
 * organ id and page title. If none exists, the row is inserted as a new entity; otherwise the
 * found record's id receives the row's values as an update. Nothing is buffered, so after parsing
 * there is only logging left to do.
 */
package com.tormeria.sysinfocloudserver.listener;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.fastjson.JSON;
import com.tormeria.sysinfocloudserver.entity.SysPagePathEntity;
import com.tormeria.sysinfocloudserver.mapper.homePage.SysPagePathMapper;
import com.tormeria.sysinfocloudserver.vo.hompage.PagePathExcelVO;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.transaction.annotation.Transactional;

/**
 * Excel监听器更新导入功能
 *
 */
public class PagePathUpdateExcelListener extends AnalysisEventListener<PagePathExcelVO> {

    private static final Logger log = LoggerFactory.getLogger(PagePathUpdateExcelListener.class);

    private SysPagePathMapper sysPagePathMapper;

    public PagePathUpdateExcelListener(SysPagePathMapper sysPagePathMapper) {
        this.sysPagePathMapper = sysPagePathMapper;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void invoke(PagePathExcelVO data, AnalysisContext context) {
        // The row index is used only in log lines, so a failing row can be traced back to the
        // sheet.
        Integer rowIndex = context.readRowHolder().getRowIndex();
        log.info("解析数据rowIdx={},数据值为:{}",rowIndex, JSON.toJSONString(data));
        //修改之前先查询是否有这个路径
        SysPagePathEntity oldEntity = sysPagePathMapper.selectByUniqueKey(data.getOrganId(),data.getPageTitle());
        SysPagePathEntity newEntity = new SysPagePathEntity();
        boolean save = false;
        if(Objects.isNull(oldEntity)){
            log.info("=============当前数据不存在，改为新增操作====================");
            save=true;
        }
        // Copies same-named, type-compatible properties from the row into a fresh entity. Insert
        // and update therefore share the same field values and differ only in the id set below.
        BeanUtils.copyProperties(data,newEntity);
        if(save){
            sysPagePathMapper.insertSelective(newEntity);
            log.info("===================数据rowIdx={},新增成功==================",rowIndex);
        }else{
            // Taking the id from the looked-up record makes the update target the record matched
            // by organ id and page title, not any id the row might carry.
            newEntity.setId(oldEntity.getId());
            sysPagePathMapper.updateByPrimaryKeySelective(newEntity);
            log.info("===================数据rowIdx={},更新成功==================",rowIndex);
        }

    }


    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
        log.info("所有数据解析完成！");
    }

}
