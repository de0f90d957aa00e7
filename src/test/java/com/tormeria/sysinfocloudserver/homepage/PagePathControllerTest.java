/*
 * Builds real .xlsx uploads in memory and sends them to the page-path import and update endpoints,
 * then checks the stored rows and the paged list of hospital 102. Rows of that hospital are
 * removed by the shared setup before each test. The list joins each path with a service id and an
 * open flag given by the organization service. A database refusal during import fails the whole
 * import.
 */
package com.tormeria.sysinfocloudserver.homepage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.excel.EasyExcel;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.ResultActions;

class PagePathControllerTest extends HomePageTestSupport {

    private static final String URL = "/v1/api/pagepath/";

    /** Uploads an .xlsx with a head row and the given rows of organ id, title, path and type label. */
    private ResultActions upload(String job, String... rows) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Four single-cell head columns matching the upload's expected columns. Each data row
        // supplies values in the same order.
        List<List<String>> head = Arrays.asList(List.of("医院id"), List.of("页面标题"), List.of("跳转路径"), List.of("页面类型"));
        // Rows are split on commas, so no value can contain a comma.
        List<List<String>> data = Arrays.stream(rows).map(r -> Arrays.asList(r.split(","))).collect(Collectors.toList());
        EasyExcel.write(out).head(head).sheet().doWrite(data);
        // The part must be named "file". No content type is given, so only the .xlsx bytes and
        // file name identify the format.
        return mvc.perform(multipart(URL + job).file(new MockMultipartFile("file", "p.xlsx", null, out.toByteArray())));
    }

    private ResultActions list(int pageSize) throws Exception {
        return postJson(URL + "listPagePath", "{\"pageNum\":1,\"pageSize\":" + pageSize + ",\"organId\":102}");
    }

    @Test
    void importedPathsListOpenOrClosedAsTheStandInSays() throws Exception {
        upload("importExcel", "102,预约挂号,/pages/reg,页面跳转", "102,住院缴费,/pages/pay,H5", "102,新闻,/pages/news,小程序")
                .andExpect(jsonPath("$.data").value("导入成功"));
        // The type labels are stored as 0, 1 and 2, in the order of the three rows.
        assertEquals(List.of(0, 1, 2), jdbc.queryForList("SELECT page_type FROM sys_page_path WHERE organ_id = 102 ORDER BY id", Integer.class));
        // Service ids and open flags come from the organization service. The third path has
        // service id "0" and is listed as open.
        list(10).andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.list[0].serviceId").value("S001")).andExpect(jsonPath("$.data.list[0].isOpen").value(true))
                .andExpect(jsonPath("$.data.list[1].serviceId").value("S004")).andExpect(jsonPath("$.data.list[1].isOpen").value(false))
                .andExpect(jsonPath("$.data.list[2].serviceId").value("0")).andExpect(jsonPath("$.data.list[2].isOpen").value(true));
        // Leaving out pageSize is refused as an illegal parameter.
        postJson(URL + "listPagePath", "{\"pageNum\":1,\"organId\":102}").andExpect(jsonPath("$.msg").value("非法参数"));
    }

    @Test
    void updateChangesKnownTitleAndInsertsNewOne() throws Exception {
        upload("importExcel", "102,住院缴费,/pages/pay,H5");
        // Rows are matched by title: the known title gets the new path and type, and the new title
        // is inserted.
        upload("updateExcel", "102,住院缴费,/pages/pay2,页面跳转", "102,体检,/pages/check,H5").andExpect(jsonPath("$.data").value("更新成功"));
        list(1).andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.list[0].pagePath").value("/pages/pay2"));
        // The type of the existing row changes from 1 to 0, and the inserted row has type 1.
        assertEquals(List.of(0, 1), jdbc.queryForList("SELECT page_type FROM sys_page_path WHERE organ_id = 102 ORDER BY id", Integer.class));
    }

    @Test
    void importThatTheDatabaseRefusesIsAnsweredAsAFailure() throws Exception {
        // A title too long for the database makes the whole import fail with code "900000", and no
        // row is left behind.
        upload("importExcel", "102," + "标".repeat(129) + ",/pages/x,H5").andExpect(jsonPath("$.code").value("900000"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_page_path WHERE organ_id = 102", Integer.class));
    }
}
