/*
 * Receives rows from an EasyExcel read one at a time, buffers them and inserts them through the
 * mapper in batches of BATCH_COUNT. A final flush runs once parsing ends. The buffer is
 * per-instance state, so each import needs its own listener. If an insert fails, the error is
 * logged and rethrown, which stops the read; batches sent before the failure have already reached
 * the mapper.
 */
package com.tormeria.sysinfocloudserver.listener;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.fastjson.JSON;
import com.tormeria.sysinfocloudserver.mapper.homePage.SysPagePathMapper;
import com.tormeria.sysinfocloudserver.vo.hompage.PagePathExcelVO;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Excel监听器初始化导入功能
 *
 */
public class PagePathImportExcelListener extends AnalysisEventListener<PagePathExcelVO> {

    private static final Logger log = LoggerFactory.getLogger(PagePathImportExcelListener.class);

    /**
     * 每隔10条存储数据库，然后清理list ，方便内存回收
     */
    private static final int BATCH_COUNT = 10;

    /**
     * Pending rows. invoke adds a row and then flushes as soon as the list reaches 10, so a full
     * batch is always sent before the next row is added.
     */
    List<PagePathExcelVO> addList = new ArrayList<PagePathExcelVO>();

    private SysPagePathMapper sysPagePathMapper;

    public PagePathImportExcelListener(SysPagePathMapper sysPagePathMapper) {
        this.sysPagePathMapper = sysPagePathMapper;
    }

    @Override
    public void invoke(PagePathExcelVO data, AnalysisContext context) {
        log.info("解析到一条数据:{}", JSON.toJSONString(data));
        addList.add(data);
        // With 25 rows, inserts run after rows 10 and 20, and the remaining 5 are sent by
        // doAfterAllAnalysed.
        if (addList.size() >= BATCH_COUNT) {
            saveData();
        }

    }


    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
        // Sends the final partial batch; when the row count was an exact multiple of 10, the list
        // is empty and saveData does nothing.
        saveData();
        log.info("所有数据解析完成！");
    }

    /**
     * 批量存储数据库
     */
    public void saveData() {
        try {
            if (CollectionUtil.isNotEmpty(addList)) {
                sysPagePathMapper.batchInsert(addList);
                // The list is cleared only after the insert succeeds. If batchInsert throws, the
                // error is logged and rethrown, which ends the import as a failure.
                addList.clear();
            }
        } catch (Exception e) {
            log.error("模板路径导入失败{}", e);
            throw e;
        }
    }
}
