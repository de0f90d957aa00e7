/*
 * Tests the service label endpoints. Each run takes a 3-character prefix: t plus the last two
 * base-36 digits of a random 3-digit base-36 number, for example 1296 gives "100", which becomes
 * t00. Labels are created through saveServiceLabel, and live ids are looked up with SQL by name.
 * The tests then cover update, duplicate-name checks, lookups, deletion and the Excel import.
 * Duplicate and rename conflicts still answer code 1, with the reason carried in data.
 */
package com.tormeria.sysinfocloudserver.servicelabel;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.excel.EasyExcel;
import com.tormeria.sysinfocloudcommon.vo.servicelabel.ServiceLabelExcelReqVo;
import com.tormeria.sysinfocloudserver.ControllerTestSupport;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.ResultActions;

class ServiceLabelControllerTest extends ControllerTestSupport {

    /** names are short (6 characters at most), so each run takes a random 3-character prefix */
    private final String p = "t" + Integer.toString(ThreadLocalRandom.current().nextInt(36 * 36, 36 * 36 * 36 - 1), 36).substring(1);

    @AfterEach
    void clean() {
        // Removes every row with this run's prefix, whatever its status.
        jdbc.update("DELETE FROM service_label WHERE name LIKE ?", p + "%");
    }

    private ResultActions save(String name) throws Exception {
        return postJson("/servicelabel/saveServiceLabel", "{\"name\":\"" + p + name + "\"}");
    }

    private ResultActions update(String id, String name) throws Exception {
        // id is either empty or an "id":N, fragment placed before name.
        return postJson("/servicelabel/uptServiceLabel", "{" + id + "\"name\":\"" + p + name + "\"}");
    }

    private String id(String name) {
        // Filtering on status 1 picks the live row for a name, and throws unless exactly one
        // exists.
        return jdbc.queryForObject("SELECT id FROM service_label WHERE name = ? AND status = 1", String.class, p + name);
    }

    private ResultActions list() throws Exception {
        // The prefix p as labelName matches all of this run's labels.
        return postJson("/servicelabel/getServiceLabelList", "{\"pageNum\":1,\"pageSize\":10,\"labelName\":\"" + p + "\"}");
    }

    @Test
    void saveUpdateListAndNameTaken() throws Exception {
        save("a").andExpect(jsonPath("$.data").value("标签已添加成功"));
        // A duplicate save is not an error code: it answers 1 with the reason in data.
        save("a").andExpect(jsonPath("$.code").value("1")).andExpect(jsonPath("$.data").value("该标签名已存在"));
        save("b");
        list().andExpect(jsonPath("$.data.total").value(2)).andExpect(jsonPath("$.data.content", hasSize(2)));
        String b = "\"id\":" + id("b") + ",";
        // Renaming b to the existing name a is refused.
        update(b, "a").andExpect(jsonPath("$.data").value("该标签名已存在"));
        update(b, "c").andExpect(jsonPath("$.data").value("标签已修改成功"));
        // Without an id the update fails with code 0 and a parameter message.
        update("", "d").andExpect(jsonPath("$.code").value("0")).andExpect(jsonPath("$.msg").value("参数异常!"));
        mvc.perform(get("/servicelabel/labelNameIsRepeat").param("labelName", p + "a"))
                .andExpect(jsonPath("$.data").value("该标签名已存在!"));
        // With a's own id given, a does not count as a repeat of itself, and data is empty.
        mvc.perform(get("/servicelabel/labelNameIsRepeat").param("labelName", p + "a").param("id", id("a")))
                .andExpect(jsonPath("$.data").value(""));
    }

    @Test
    void deleteHidesLabelsFromLookups() throws Exception {
        save("a");
        save("b");
        String a = id("a");
        String b = id("b");
        // The body is a JSON array of ids; an empty array gives null data.
        postJson("/servicelabel/listLabelName", "[" + a + "," + b + "]")
                .andExpect(jsonPath("$.data[?(@.serviceLabelId == " + b + ")].serviceLabelName").value(p + "b"));
        postJson("/servicelabel/listLabelName", "[]").andExpect(jsonPath("$.data").value(nullValue()));
        mvc.perform(get("/servicelabel/getAll")).andExpect(jsonPath("$.data[*].name", hasItem(p + "a")));
        mvc.perform(get("/servicelabel/getRandServiceLabel").param("num", "1")).andExpect(jsonPath("$.data", hasSize(1)));
        // Several ids go comma-joined in one parameter.
        mvc.perform(get("/servicelabel/deleteServiceLabel").param("labelIdList", a + "," + b))
                .andExpect(jsonPath("$.data").value("标签删除成功"));
        mvc.perform(get("/servicelabel/getAll")).andExpect(jsonPath("$.data[*].name", not(hasItem(p + "a"))));
        list().andExpect(jsonPath("$.data.total").value(0));
        // After deletion the name can be used again.
        save("a").andExpect(jsonPath("$.data").value("标签已添加成功"));
    }

    @Test
    void excelImportCountsAddedRepeatedAndRefusedRows() throws Exception {
        save("old");
        List<ServiceLabelExcelReqVo> rows = new ArrayList<>();
        // p plus toolong is 10 characters, past the 6-character limit. The sheet holds old, which
        // already exists, and new twice.
        for (String name : new String[] {p + "new", p + "old", p + "toolong", "", p + "new"}) {
            ServiceLabelExcelReqVo row = new ServiceLabelExcelReqVo();
            row.setName(name);
            rows.add(row);
        }
        ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
        EasyExcel.write(xlsx, ServiceLabelExcelReqVo.class).sheet().doWrite(rows);
        // One added (new), two repeats (old and the second new) and one refused (toolong), which
        // is echoed back; the empty name is in none of the counts.
        mvc.perform(multipart("/servicelabel/importServiceLabelExcel")
                        .file(new MockMultipartFile("excelFile", "labels.xlsx", null, xlsx.toByteArray())))
                .andExpect(jsonPath("$.data.successCount").value(1))
                .andExpect(jsonPath("$.data.repeatCount").value(2))
                .andExpect(jsonPath("$.data.errorCount").value(1))
                .andExpect(jsonPath("$.data.serviceLabelExcelReqVoList[0].name").value(p + "toolong"));
        // Throws unless new was stored exactly once.
        id("new");
        // Bytes that are not a spreadsheet give the parse-error message.
        mvc.perform(multipart("/servicelabel/importServiceLabelExcel")
                        .file(new MockMultipartFile("excelFile", "labels.xlsx", null, "not a sheet".getBytes())))
                .andExpect(jsonPath("$.msg").value("Excel解析报错"));
    }
}
