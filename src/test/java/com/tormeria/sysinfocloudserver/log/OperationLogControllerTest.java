/*
 * Drives the operation-log endpoints end to end. Rows are written through the insert endpoint,
 * then read back in three ways: straight from the operation_log table via jdbc, through the admin
 * query, or through the XLSX export. Each test instance owns a unique request URL. The BeforeEach
 * mapping gives that URL a name template, and the AfterEach clean removes its log rows and
 * mapping, so assertions that filter by the URL never see rows from other tests.
 */
package com.tormeria.sysinfocloudserver.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.excel.EasyExcel;
import com.tormeria.sysinfocloudserver.ControllerTestSupport;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OperationLogControllerTest extends ControllerTestSupport {

    /**
     * Unique per test instance, since JUnit builds a fresh instance for each test method, so the
     * mapping insert never meets a row another test left under the same URL.
     */
    private final String url = "/test/oplog/" + System.nanoTime();

    @BeforeEach
    void mapping() {
        // The template has two placeholders; a test that supplies only name shows what happens to
        // the missing hospitalId.
        jdbc.update("INSERT INTO operation_log_mapping (req_url, operation_name) VALUES (?, ?)", url, "保存${name}于${hospitalId}");
    }

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM operation_log WHERE req_url = ?", url);
        jdbc.update("DELETE FROM operation_log_mapping WHERE req_url = ?", url);
    }

    /**
     * params is pasted inside a JSON string value, so callers pass it with its quotes already
     * escaped; the server then receives plain JSON text as reqParams.
     */
    private void ingest(String reqUrl, String params, String channel) throws Exception {
        postJson("/operationlog/insertOperationLog", "{\"reqUrl\":\"" + reqUrl + "\",\"reqParams\":\"" + params
                + "\",\"channelSource\":\"" + channel + "\",\"operatorName\":\"张三\"}").andExpect(status().isOk());
    }

    private String day(int offset) {
        // Dates come from the database clock rather than the JVM, so the query ranges line up with
        // the create times stored in the rows.
        return jdbc.queryForObject("SELECT CURDATE() + INTERVAL ? DAY", String.class, offset);
    }

    @Test
    void ingestFillsTemplateFromParamsAndNamesTheChannel() throws Exception {
        ingest(url, "{\\\"name\\\":\\\"协议\\\",\\\"id\\\":1}", "doctor_web");
        ingest(url, "not json", "appChannel");
        // A different req_url, so this row falls outside the query below, which sees only the
        // first two rows, in insertion order by id.
        ingest(url + "/unmapped", "{}", "cloudAuth");
        List<Map<String, Object>> rows = jdbc.queryForList(
                "SELECT operation_name, channel_source, app_code FROM operation_log WHERE req_url = ? ORDER BY id", url);
        assertEquals(2, rows.size());
        // name fills ${name}, while the absent hospitalId turns its placeholder into an empty
        // string instead of leaving it literal.
        assertEquals("保存协议于", rows.get(0).get("operation_name"));
        assertEquals("医生web端", rows.get(0).get("channel_source"));
        assertEquals("CLOUD", rows.get(0).get("app_code"));
        // Params that are not JSON leave the template text untouched.
        assertEquals("保存${name}于${hospitalId}", rows.get(1).get("operation_name"));
        assertEquals("APP", rows.get(1).get("channel_source"));
    }

    @Test
    void adminQueryPagesByDateRange() throws Exception {
        ingest(url, "{\\\"name\\\":\\\"甲\\\"}", "cloudAuth");
        ingest(url, "{\\\"name\\\":\\\"乙\\\"}", "cloudAuth");
        String range = "\"startTime\":\"" + day(-1) + "\",\"endTime\":\"" + day(1) + "\"";
        // With pageSize 1 and at least two matching rows, content holds one row and there are at
        // least two pages; the bounds use >= because other rows of today may fall in the range.
        postJson("/operationlog/manageOperationLog", "{" + range + ",\"pageNum\":1,\"pageSize\":1}")
                .andExpect(jsonPath("$.data.content", Matchers.hasSize(1)))
                .andExpect(jsonPath("$.data.total", Matchers.greaterThanOrEqualTo(2)))
                .andExpect(jsonPath("$.data.totalPages", Matchers.greaterThanOrEqualTo(2)));
        // A start two days ahead with no end date matches nothing.
        postJson("/operationlog/manageOperationLog", "{\"startTime\":\"" + day(2) + "\",\"pageNum\":1,\"pageSize\":10}")
                .andExpect(jsonPath("$.data.total").value(0));
        // A missing pageNum is refused with code "0" and a message, rather than defaulting to a
        // page.
        postJson("/operationlog/manageOperationLog", "{\"pageSize\":10}")
                .andExpect(jsonPath("$.code").value("0")).andExpect(jsonPath("$.msg").value("页码不能为空"));
    }

    @Test
    void exportWritesTheQueryAsXlsx() throws Exception {
        ingest(url, "{\\\"name\\\":\\\"导出\\\",\\\"hospitalId\\\":\\\"h\\\"}", "cloudAuth");
        // Start and end both set to today still include today's row, so the end bound covers the
        // whole day.
        byte[] xlsx = postJson("/operationlog/manageOperationLogExport", "{\"startTime\":\"" + day(0) + "\",\"endTime\":\"" + day(0) + "\"}")
                .andExpect(header().string("Content-Type", Matchers.startsWith("application/vnd.openxmlformats")))
                .andReturn().getResponse().getContentAsByteArray();
        // doReadSync gives one map per data row keyed by column index: column 0 holds the filled
        // name and column 2 the channel label. For example, name 导出 with hospitalId h gives
        // 保存导出于h, and cloudAuth reads as 超管端.
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(xlsx)).sheet().doReadSync();
        assertTrue(rows.stream().anyMatch(r -> "保存导出于h".equals(r.get(0)) && "超管端".equals(r.get(2))));
    }
}
