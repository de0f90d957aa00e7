/*
 * Covers the home-page endpoints for app "t-hp": creating with validation, enabling one template
 * per hospital, syncing the hospital block to the organization service, paged lists, the cached
 * hospital template, previews, and hospital search. Each test starts with no rows or cached keys
 * for the app and no cached template for hospital 101 on platform "1". Some expectations, such as
 * service ids and hospital names, come from the organization service that is reached through
 * discovery.
 */
package com.tormeria.sysinfocloudserver.homepage;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.tormeria.sysinfocloudserver.cache.RedisCache;
import com.tormeria.sysinfocloudserver.cache.RedisPrefix;

import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.ResultActions;

class HomePageControllerTest extends HomePageTestSupport {

    private static final String URL = "/v1/api/homepage/";

    @Autowired
    private RedisCache redisCache;

    /**
     * Drops the cached hospital template of hospital 101, so a template cached by an earlier test
     * cannot be returned.
     */
    @BeforeEach
    void cleanCache() {
        redisCache.deleteObject(RedisPrefix.getHomeTemplatePrefix(APP, 101L, "1"));
    }

    /**
     * The phone value is the part that sync tests look for in what the organization service
     * returns.
     */
    private static String hospitalBlock(String phone) {
        return "{\"components\":[{\"type\":\"hospital_msg\",\"attrs\":{\"name\":\"第一人民医院\",\"phone\":\"" + phone + "\"}}]}";
    }

    private Integer add(String name, long organId) throws Exception {
        return read(postJson(URL + "addHomePage", template(null, name, organId, hospitalBlock("1"))), "$.data.id");
    }

    private ResultActions enable(Object id, int status) throws Exception {
        return postJson(URL + "enableHomePage", "{\"id\":" + id + ",\"status\":" + status + "}");
    }

    private Integer statusOf(Object id) {
        return jdbc.queryForObject("SELECT status FROM sys_home_page WHERE id = ?", Integer.class, id);
    }

    private ResultActions hospitalTemplate(long organId) throws Exception {
        return mvc.perform(get(URL + "getHospitalTemplate").param("appCode", APP).param("organId", String.valueOf(organId)));
    }

    @Test
    void createRefusesDuplicateNameLongRemarkAndMissingAppCode() throws Exception {
        Integer id = add("首页A", 101);
        // Home pages are stored with type 1, while system templates get type 0.
        assertEquals(1, jdbc.queryForObject("SELECT type FROM sys_home_page WHERE id = ?", Integer.class, id));
        postJson(URL + "addHomePage", template(null, "首页A", 101, "{}")).andExpect(jsonPath("$.msg").value("模板名称重复，请重新输入！"));
        // A remark one character over the 200 limit is refused.
        postJson(URL + "addHomePage", with(template(null, "首页B", 101, "{}"), "\"remark\":\"" + "字".repeat(201) + "\""))
                .andExpect(jsonPath("$.msg").value("模板备注不能大于200字！"));
        // Without appCode the request is answered with HTTP 400 as well as a message.
        postJson(URL + "addHomePage", "{\"templateName\":\"首页C\",\"organId\":101}")
                .andExpect(status().isBadRequest()).andExpect(jsonPath("$.msg").value("平台编码不能为空"));
        // Without platformType the template is stored on platform 1 and looked up there.
        String noPlatform = "{\"templateName\":\"" + APP + "首页D\",\"appCode\":\"" + APP + "\",\"organId\":101,\"content\":\"{}\"}";
        // With no platformType the template is saved on platform "1", and the duplicate check on
        // the second post looks there too. Custom pages keep their own names, so the same body is
        // accepted once more and then refused.
        postJson(URL + "addHomePage", noPlatform).andExpect(jsonPath("$.data.platformType").value("1"));
        postJson(URL + "addHomePage", noPlatform).andExpect(jsonPath("$.msg").value("模板名称重复，请重新输入！"));
        postJson("/v1/api/custompage/addHomeCustomPage", noPlatform).andExpect(jsonPath("$.code").value("1"));
        postJson("/v1/api/custompage/addHomeCustomPage", noPlatform).andExpect(jsonPath("$.msg").value("名称重复，请重新输入！"));
    }

    @Test
    void enablingOneDisablesTheOthersAndDeletedCannotBeEnabled() throws Exception {
        Integer a = add("首页A", 101);
        Integer b = add("首页B", 101);
        // Both templates belong to hospital 101, so enabling b turns a off.
        enable(a, 1).andExpect(jsonPath("$.data").value("操作成功"));
        enable(b, 1);
        assertEquals(0, statusOf(a));
        assertEquals(1, statusOf(b));
        enable(b, 0);
        assertEquals(0, statusOf(b));
        // Status -1 deletes the template, and a deleted one cannot be enabled again.
        enable(a, -1);
        enable(a, 1).andExpect(jsonPath("$.msg").value("当前模板不存在或已删除"));
        // a blank template cannot be enabled, but an enabled blank one can be turned off
        jdbc.update("UPDATE sys_home_page SET content = '' WHERE id = ?", b);
        // Enabling a template with empty content is refused. Turning off a template whose content
        // is empty is still allowed.
        enable(b, 1).andExpect(jsonPath("$.msg").value("当前模板内容为空,不能应用"));
        jdbc.update("UPDATE sys_home_page SET status = 1 WHERE id = ?", b);
        enable(b, 0).andExpect(jsonPath("$.data").value("操作成功"));
    }

    @Test
    void saveOfEnabledTemplateSyncsItsHospitalBlockToTheStandIn() throws Exception {
        Integer id = add("首页A", 101);
        // Random values make sure the text found at the organization service came from this run.
        String first = UUID.randomUUID().toString();
        String second = UUID.randomUUID().toString();
        // Adding "enable":true saves and enables the template, and its hospital block is pushed
        // for hospital 101.
        postJson(URL + "syncHomePage", with(template(id, "首页A", 101, hospitalBlock(first)), "\"enable\":true"))
                .andExpect(jsonPath("$.data").value("同步成功"));
        assertEquals(1, statusOf(id));
        org.hamcrest.MatcherAssert.assertThat(standIn("/organization/syncedHomePage?organId=101"), containsString(first));
        // Without "enable" the template is already enabled, so the new block is pushed again.
        postJson(URL + "syncHomePage", template(id, "首页A", 101, hospitalBlock(second)));
        org.hamcrest.MatcherAssert.assertThat(standIn("/organization/syncedHomePage?organId=101"), containsString(second));
        // A sync without an id is refused as an illegal parameter.
        postJson(URL + "syncHomePage", template(null, "首页A", 101, "{}")).andExpect(jsonPath("$.msg").value("非法参数"));
    }

    @Test
    void adminListPagesAndFiltersByName() throws Exception {
        add("春季首页", 101);
        add("夏季首页", 101);
        add("春节首页", 102);
        // Two templates of hospital 101 are counted. With pageSize 1 the later one, added second,
        // comes first.
        postJson(URL + "listPageInfo", "{\"pageNum\":1,\"pageSize\":1,\"appCode\":\"t-hp\",\"organId\":101}")
                .andExpect(jsonPath("$.data.total").value(2)).andExpect(jsonPath("$.data.list[0].templateName").value(APP + "夏季首页"));
        // The name filter matches part of a name and spans hospitals: one match in 101 and one in
        // 102.
        postJson(URL + "listPageInfo", "{\"pageNum\":1,\"pageSize\":10,\"appCode\":\"t-hp\",\"templateName\":\"春\"}")
                .andExpect(jsonPath("$.data.total").value(2));
    }

    @Test
    void hospitalTemplateComesWithOpenServicesAndIsCachedUntilAnotherIsEnabled() throws Exception {
        Integer a = add("首页A", 101);
        Integer b = add("首页B", 101);
        enable(a, 1);
        // The open services are listed beside the enabled template, and their ids come from the
        // organization service.
        hospitalTemplate(101).andExpect(jsonPath("$.data.homePageInfo.id").value(a))
                .andExpect(jsonPath("$.data.services", contains("S001", "S003")));
        // A rename made only in the database is not seen, because the template is served from the
        // cache until b is enabled.
        jdbc.update("UPDATE sys_home_page SET template_name = '改名' WHERE id = ?", a);
        hospitalTemplate(101).andExpect(jsonPath("$.data.homePageInfo.templateName").value(APP + "首页A"));
        enable(b, 1);
        hospitalTemplate(101).andExpect(jsonPath("$.data.homePageInfo.id").value(b));
        // Hospital 103 has no enabled template.
        hospitalTemplate(103).andExpect(jsonPath("$.msg").value("暂无模板信息,请联系管理员配置"));
    }

    @Test
    void previewIsStoredAndReadBackByViewId() throws Exception {
        // The preview answers a view id as a string, and that id is the key used to read the
        // preview back.
        String viewId = read(postJson(URL + "addPreViewHomePage", template(null, "预览", 101, "{}")), "$.data");
        mvc.perform(get(URL + "getPreViewTemplate").param("appCode", APP).param("organId", "101").param("viewId", viewId))
                .andExpect(jsonPath("$.data.templateName").value(APP + "预览"));
        // An unknown view id is still a success, with empty data.
        mvc.perform(get(URL + "getPreViewTemplate").param("appCode", APP).param("organId", "101").param("viewId", "none"))
                .andExpect(jsonPath("$.code").value("1")).andExpect(jsonPath("$.data").isEmpty());
    }

    @Test
    void searchFindsHospitalsWithEnabledTemplateByStandInName() throws Exception {
        // Only hospitals 101 and 102 have an enabled template, so 103 is never counted.
        enable(add("首页A", 101), 1);
        enable(add("首页B", 102), 1);
        add("首页C", 103);
        postJson(URL + "searchHospital", "{\"pageNum\":1,\"pageSize\":10,\"appCode\":\"t-hp\"}")
                .andExpect(jsonPath("$.data.total").value(2));
        // The hospital name filter is resolved through the names that the organization service
        // gives, so only hospital 102 matches.
        postJson(URL + "searchHospital", "{\"pageNum\":1,\"pageSize\":10,\"appCode\":\"t-hp\",\"organName\":\"中医\"}")
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.list[0].organId").value(102))
                .andExpect(jsonPath("$.data.list[0].organName").value("市中医院"));
        postJson(URL + "searchHospital", "{\"pageNum\":1,\"pageSize\":10,\"appCode\":\"t-hp\",\"organName\":\"无此医院\"}")
                .andExpect(jsonPath("$.data.total").value(0));
    }
}
