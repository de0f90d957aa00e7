/*
 * Covers custom pages under /v1/api/custompage and system templates under /v1/api/systempage,
 * using the shared setup that clears rows and cached keys of app "t-hp". The helpers wrap add,
 * status change and select for custom pages. Status 1 enables a page, 0 disables it and -1 deletes
 * it. Disabling or deleting a custom page blanks every route that links to it: at once in the
 * enabled home page, and later in system templates through a batch step, which awaitBlankLink
 * waits for.
 */
package com.tormeria.sysinfocloudserver.homepage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

class CustomAndSystemPageControllerTest extends HomePageTestSupport {

    private static final String CUSTOM = "/v1/api/custompage/";

    private static final String SYSTEM = "/v1/api/systempage/";

    /**
     * Answers the new id from $.data.id, whereas the system add answers the id directly in $.data.
     */
    private Integer addCustom(String name, long organId) throws Exception {
        return read(postJson(CUSTOM + "addHomeCustomPage", template(null, name, organId, "{\"components\":[]}")), "$.data.id");
    }

    private ResultActions enableCustom(Object id, int status) throws Exception {
        return postJson(CUSTOM + "enableHomeCustomPage", "{\"id\":" + id + ",\"status\":" + status + "}");
    }

    /**
     * Only the id selects the page. The name, organ and empty content are there to fill the body.
     */
    private ResultActions selectCustom(Object id) throws Exception {
        return postJson(CUSTOM + "selectHomeCustomPage", template(id, "专题", 101, ""));
    }

    /** Home-page content with one route linking to the custom page and one to another page. */
    private static String linking(Object customId) {
        return "{\"components\":[{\"type\":\"nav\",\"attrs\":{\"routes\":[{\"link\":\"" + customId + "\"},{\"link\":\"/pages/x\"}]}}]}";
    }

    /**
     * The table name is joined into the SQL, so only fixed names are passed.
     */
    private String contentOf(String table, Object id) {
        return jdbc.queryForObject("SELECT content FROM " + table + " WHERE id = ?", String.class, id);
    }

    /** The batch step runs asynchronously: waits up to 5 s for the template's link to be blanked. */
    private void awaitBlankLink(Object id) throws InterruptedException {
        // At most 50 polls 100 ms apart, stopping as soon as an empty link shows up. The final
        // assertion then reports a timeout.
        for (int i = 0; i < 50 && !contentOf("sys_home_page", id).contains("\"link\":\"\""); i++) {
            Thread.sleep(100);
        }
        assertTrue(contentOf("sys_home_page", id).contains("\"link\":\"\""), "the batch step blanks the link");
    }

    @Test
    void customPageCreateEditListAndCachedRead() throws Exception {
        Integer id = addCustom("专题", 101);
        postJson(CUSTOM + "addHomeCustomPage", template(null, "专题", 101, "{}")).andExpect(jsonPath("$.msg").value("名称重复，请重新输入！"));
        postJson(CUSTOM + "listPageInfo", "{\"pageNum\":1,\"pageSize\":10,\"appCode\":\"t-hp\"}").andExpect(jsonPath("$.data.total").value(1));
        // A page that was never enabled cannot be selected. Once enabled, its content is returned.
        selectCustom(id).andExpect(jsonPath("$.msg").value("暂无模板信息,请联系管理员配置"));
        enableCustom(id, 1).andExpect(jsonPath("$.code").value("1"));
        selectCustom(id).andExpect(jsonPath("$.data.content").value("{\"components\":[]}"));
        // The row is changed behind the API, yet select still returns the old content, so reads
        // come from a cache. The API edit below replaces that cached value.
        jdbc.update("UPDATE sys_home_custom_page SET content = 'db' WHERE id = ?", id);
        selectCustom(id).andExpect(jsonPath("$.data.content").value("{\"components\":[]}"));
        postJson(CUSTOM + "editHomeCustomPage", template(id, "专题", 101, "{\"v\":2}")).andExpect(jsonPath("$.code").value("1"));
        selectCustom(id).andExpect(jsonPath("$.data.content").value("{\"v\":2}"));
        // Id 0 is treated as a custom page that does not exist.
        postJson(CUSTOM + "editHomeCustomPage", template(0, "专题", 101, "{}")).andExpect(jsonPath("$.msg").value("当前自定义模板不存在"));
    }

    @Test
    void disablingCustomPageBlanksLinksToIt() throws Exception {
        Integer id = addCustom("专题", 101);
        enableCustom(id, 1);
        Integer home = read(postJson("/v1/api/homepage/addHomePage", template(null, "首页", 101, linking(id))), "$.data.id");
        postJson("/v1/api/homepage/enableHomePage", "{\"id\":" + home + ",\"status\":1}");
        Integer sys = read(postJson(SYSTEM + "addHomePage", template(null, "系统", 101, linking(id))), "$.data");
        enableCustom(id, 0).andExpect(jsonPath("$.code").value("1"));
        // Spaces are removed before comparing, so the stored JSON may be formatted differently.
        // Only the custom-page link is blanked, and the other route stays.
        assertEquals(linking(""), contentOf("sys_home_page", home).replace(" ", ""));
        awaitBlankLink(sys);
        // deleting runs the same batch step
        jdbc.update("UPDATE sys_home_page SET content = ? WHERE id = ?", linking(id), sys);
        enableCustom(id, -1).andExpect(jsonPath("$.code").value("1"));
        awaitBlankLink(sys);
        // a hospital without an enabled home page
        Integer other = addCustom("孤页", 103);
        enableCustom(other, -1).andExpect(jsonPath("$.code").value("1"));
        enableCustom(other, 1).andExpect(jsonPath("$.msg").value("当前模板不存在或已删除"));
    }

    @Test
    void systemTemplateAddAnswersIdThenUpdateListDelete() throws Exception {
        Integer id = read(postJson(SYSTEM + "addHomePage", template(null, "系统", 101, "{}")), "$.data");
        // System templates are stored with type 0, while home pages get type 1.
        assertEquals(0, jdbc.queryForObject("SELECT type FROM sys_home_page WHERE id = ?", Integer.class, id));
        postJson(SYSTEM + "updateHomePage", template(id, "系统2", 101, "{}")).andExpect(jsonPath("$.data").value("修改成功"));
        // A JsonPath filter picks this template out of a list shared with other rows. The stored
        // name carries the "t-hp" prefix.
        postJson(SYSTEM + "listPageInfo", "{\"pageNum\":1,\"pageSize\":100}")
                .andExpect(jsonPath("$.data.list[?(@.id == " + id + ")].templateName").value(APP + "系统2"));
        mvc.perform(get(SYSTEM + "deletePageInfo/" + id)).andExpect(jsonPath("$.data").value("删除成功"));
        // A second delete and an update of the deleted id get the same "missing or deleted"
        // message.
        mvc.perform(get(SYSTEM + "deletePageInfo/" + id)).andExpect(jsonPath("$.msg").value("当前模板不存在或已删除"));
        postJson(SYSTEM + "updateHomePage", template(id, "系统3", 101, "{}")).andExpect(jsonPath("$.msg").value("当前模板不存在或已删除"));
    }
}
