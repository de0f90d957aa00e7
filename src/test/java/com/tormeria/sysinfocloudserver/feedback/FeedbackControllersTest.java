/*
 * Exercises the help feedback, opinion, patch and app version endpoints end to end, and checks the
 * replies against their tables. Fixtures come either from the save endpoints or from direct jdbc
 * inserts, and each row carries a test marker, so clean() can delete exactly these rows. Several
 * tests depend on order: a submitted feedback opens a thread with the user's own text, and
 * operator replies follow it.
 */
package com.tormeria.sysinfocloudserver.feedback;

import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.matchesPattern;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.tormeria.sysinfocloudserver.ControllerTestSupport;

import java.time.LocalDate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

/**
 * Help feedback (/feedback), opinions (/api/v1/feedback), app patches and app versions. Own data: app code, owner,
 * content and version prefix "test-fb", platforms "TestAndroid"/"TestiOS", user 990001.
 */
class FeedbackControllersTest extends ControllerTestSupport {

    /**
     * Used as the app code for help feedback and as the prefix of opinion content, patch versions
     * and version names.
     */
    private static final String APP = "test-fb";
    /**
     * Base path of every app version endpoint used below.
     */
    private static final String V = "/api/v1/app_version";
    /**
     * JSON fragment for a valid version body: online, not forced, with a size, version code, md5
     * and download address. Tests append it after their own fields and alter parts with replace(),
     * for example md5 m1 to m2, or isOnLine 1 to 0.
     */
    private static final String ANDROID = "\"isOnLine\":1,\"isForceUpdate\":0,\"fileSize\":\"35M\",\"versionCode\":3,\"md5\":\"m1\","
            + "\"versionAddress\":\"https://dl.example.com/a.apk\"";

    /**
     * Runs before and after each test. Before clears rows that a crashed run left behind, and
     * after restores the shared database for other test classes.
     */
    @BeforeEach
    @AfterEach
    void clean() {
        // Replies are deleted first, because they are found through their feedback's id, and once
        // the feedback_info rows are gone this subquery would find nothing.
        jdbc.update("DELETE FROM feedback_reply WHERE feed_back_id IN (SELECT id FROM feedback_info WHERE app_code = ?)", APP);
        jdbc.update("DELETE FROM feedback_info WHERE app_code = ?", APP);
        // Types are matched on the ovner column, which holds the test app code.
        jdbc.update("DELETE FROM feedback_type WHERE ovner = ?", APP);
        jdbc.update("DELETE FROM feedback WHERE content LIKE 'test-fb%'");
        jdbc.update("DELETE FROM app_patch_info WHERE version_num LIKE 'test-fb%'");
        // Version and platform rows are matched by the Test platform prefix, which also covers the
        // TestWeb rows written by rawCrudAndDeletes.
        jdbc.update("DELETE FROM app_version WHERE platform LIKE 'Test%'");
        jdbc.update("DELETE FROM platform_node WHERE platform LIKE 'Test%'");
    }

    /**
     * The builder is named in full because an unqualified get(url) inside this method would call
     * the method itself.
     */
    private ResultActions get(String url) throws Exception {
        return mvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get(url));
    }

    /**
     * Posts a help feedback as user 990001 under the test app code and returns its id. The id is
     * read back as the largest id for that app code, which assumes that ids grow and that no other
     * writer uses the code at the same time.
     */
    private long submit(long typeId, String content) throws Exception {
        postJson("/feedback/save_feedback", "{\"userId\":990001,\"userName\":\"张三\",\"feedbackContent\":\"" + content
                + "\",\"feedbackPicture\":\"a.png\",\"feedbackTypeId\":" + typeId + ",\"feedbackTypeName\":\"t\",\"appCode\":\"" + APP + "\"}")
                .andExpect(jsonPath("$.data").value("保存帮助反馈信息成功"));
        return jdbc.queryForObject("SELECT MAX(id) FROM feedback_info WHERE app_code = ?", Long.class, APP);
    }

    /**
     * Posts an operator reply. feedBackId is spliced in as text, so a null argument sends a JSON
     * null.
     */
    private ResultActions reply(Object feedBackId) throws Exception {
        return postJson("/feedback/reply_feedback", "{\"feedBackId\":" + feedBackId + ",\"userId\":1,\"userName\":\"运营\",\"content\":\"已处理\"}");
    }

    @Test
    void submitOpensThreadAndReplyMarksReplied() throws Exception {
        long id = submit(1, "打不开");
        // After one reply the detail shows isReply 1 and a thread of two entries: first the
        // submitted text as replyType 1, then the reply as replyType 2.
        reply(id).andExpect(jsonPath("$.data").value("回复意见反馈信息成功"));
        get("/feedback/get_feedback_info?feedbackId=" + id)
                .andExpect(jsonPath("$.data.isReply").value(1))
                .andExpect(jsonPath("$.data.feedBackReplyVOList", hasSize(2)))
                .andExpect(jsonPath("$.data.feedBackReplyVOList[0].replyType").value(1))
                .andExpect(jsonPath("$.data.feedBackReplyVOList[0].content").value("打不开"))
                .andExpect(jsonPath("$.data.feedBackReplyVOList[1].replyType").value(2));
        // a reply without its feedback id fails and writes nothing
        reply(null).andExpect(jsonPath("$.msg").value("回复意见反馈信息失败"));
    }

    @Test
    void readingMyRepliesClearsTheUnreadFlag() throws Exception {
        // Query string shared by the user's own list and the unread check. With no feedback yet,
        // the list is empty and the unread flag is false.
        String me = "?userId=990001&appCode=" + APP;
        get("/feedback/get_my_feedback" + me).andExpect(jsonPath("$.data", hasSize(0)));
        get("/feedback/get_my_feedback_isread" + me).andExpect(jsonPath("$.data").value(false));
        // A submission alone leaves the flag false; only an operator reply makes it true.
        long id = submit(1, "打不开");
        get("/feedback/get_my_feedback_isread" + me).andExpect(jsonPath("$.data").value(false));
        // The reply sets the flag. Listing get_my_feedback then returns both entries, with the
        // reply still showing isRead 0 in that same response. Afterwards the flag reads false, so
        // listing is what marks replies as read.
        reply(id);
        get("/feedback/get_my_feedback_isread" + me).andExpect(jsonPath("$.data").value(true));
        get("/feedback/get_my_feedback" + me).andExpect(jsonPath("$.data", hasSize(2)))
                .andExpect(jsonPath("$.data[1].isRead").value(0));
        get("/feedback/get_my_feedback_isread" + me).andExpect(jsonPath("$.data").value(false));
    }

    @Test
    void listsCountRepliedUnrepliedAndFiltered() throws Exception {
        // Three feedbacks of types 1, 2 and 3, all created today, and only the first of them gets
        // a reply.
        reply(submit(1, "一"));
        submit(2, "二");
        submit(3, "三");
        // The range runs from yesterday to today, so the test relies on rows created on the end
        // day being included.
        String today = LocalDate.now().toString();
        // Filtered to types 1 and 2, YHF and WHF are 1 each, and ALL and FEEDCOUNT are 2. With
        // pageSize 1 the page holds one row out of a total of 2.
        postJson("/feedback/get_feedback_list_node", "{\"pageNume\":1,\"pageSize\":1,\"appCode\":\"" + APP
                + "\",\"feedbackTypeIdList\":[\"1\",\"2\"],\"startTime\":\"" + LocalDate.now().minusDays(1) + "\",\"endTime\":\"" + today + "\"}")
                .andExpect(jsonPath("$.data.YHF").value(1))
                .andExpect(jsonPath("$.data.WHF").value(1))
                .andExpect(jsonPath("$.data.ALL").value(2))
                .andExpect(jsonPath("$.data.FEEDCOUNT").value(2))
                .andExpect(jsonPath("$.data.DATA.total").value(2))
                .andExpect(jsonPath("$.data.DATA.list", hasSize(1)));
        // Type 3 alone gives FEEDCOUNT 1 and the third row. Yet ALL here equals the count of every
        // feedback_info row in the table, so in this endpoint ALL ignores both the type filter and
        // the app code.
        postJson("/feedback/get_feedback_list", "{\"pageNume\":1,\"pageSize\":10,\"appCode\":\"" + APP + "\",\"feedbackTypeIdList\":[\"3\"]}")
                .andExpect(jsonPath("$.data.FEEDCOUNT").value(1))
                .andExpect(jsonPath("$.data.DATA.list[0].feedbackContent").value("三"))
                .andExpect(jsonPath("$.data.ALL").value(jdbc.queryForObject("SELECT COUNT(*) FROM feedback_info", Integer.class)));
        // A date range far in the past matches none of today's rows, giving FEEDCOUNT 0. No paging
        // keys are sent in this request.
        postJson("/feedback/get_feedback_list", "{\"appCode\":\"" + APP + "\",\"startTime\":\"2000-01-01\",\"endTime\":\"2000-01-02\"}")
                .andExpect(jsonPath("$.data.FEEDCOUNT").value(0));
    }

    @Test
    void feedbackTypesOfAnOwner() throws Exception {
        // Two types are inserted directly for the test owner. The test expects them back in
        // insertion order, so the second name sits at index 1.
        jdbc.update("INSERT INTO feedback_type (ovner, type_name) VALUES (?, '功能异常'), (?, '产品建议')", APP, APP);
        get("/feedback/get_feedback_type?ovner=" + APP).andExpect(jsonPath("$.data", hasSize(2)))
                .andExpect(jsonPath("$.data[1].typeName").value("产品建议"));
    }

    @Test
    void opinionWithPicturesIsListedAndReadById() throws Exception {
        // An opinion whose content starts with the test prefix and that carries two picture names
        // is accepted.
        postJson("/api/v1/feedback/save", "{\"content\":\"test-fb 夜间模式\",\"contact\":\"139\",\"pictures\":[\"a.png\",\"b.png\"]}")
                .andExpect(jsonPath("$.code").value("1"));
        // A content search by the prefix finds exactly that one opinion, with both pictures
        // returned as a list.
        postJson("/api/v1/feedback/getPageList", "{\"pageNum\":1,\"pageSize\":5,\"content\":\"test-fb\"}")
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.content[0].pictures", hasSize(2)));
        // getOne takes the id as a request parameter, not as JSON, and returns the pictures in the
        // order they were sent.
        Long id = jdbc.queryForObject("SELECT id FROM feedback WHERE content LIKE 'test-fb%'", Long.class);
        mvc.perform(post("/api/v1/feedback/getOne").param("id", id.toString()))
                .andExpect(jsonPath("$.data.pictures[1]").value("b.png"));
        // Without content the save is refused with code "0" and a content-required message, not
        // with the HTTP 400 used for validation in the agreement test.
        postJson("/api/v1/feedback/save", "{\"contact\":\"139\"}").andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.msg").value("意见内容不能为空"));
    }

    @Test
    void patchAddedWithUuidAndFoundByVersion() throws Exception {
        // Adding a patch assigns a uuid of 32 lowercase hex characters, the same shape
        // UniqueKeyGenerator produces. The patch is then found both in getall and by its version.
        // A lookup by an unknown version still returns an object, with patchNum 0 and no uuid, not
        // empty data.
        postJson("/api/v1/apppatch/addone", "{\"versionNum\":\"test-fb-1.0\",\"patchNum\":2,\"patchDesc\":\"修复闪退\"}")
                .andExpect(jsonPath("$.data.uuid", matchesPattern("[0-9a-f]{32}")));
        get("/api/v1/apppatch/getall").andExpect(jsonPath("$.data[?(@.versionNum == 'test-fb-1.0')].patchNum").value(2));
        get("/api/v1/apppatch/getbyversionnum?versionNum=test-fb-1.0").andExpect(jsonPath("$.data.patchNum").value(2));
        get("/api/v1/apppatch/getbyversionnum?versionNum=test-fb-9.9").andExpect(jsonPath("$.data.patchNum").value(0))
                .andExpect(jsonPath("$.data.uuid").doesNotExist());
    }

    /**
     * Seeds two test platforms that share the platform_sort TestSort. A save with a platforms list
     * needs these rows, because platform_name is filled from this table.
     */
    private void nodes() {
        jdbc.update("INSERT INTO platform_node (platform, platform_name, platform_sort) VALUES "
                + "('TestAndroid', '测试安卓', 'TestSort'), ('TestiOS', '测试iOS', 'TestSort')");
    }

    @Test
    void publishToSeveralPlatformsIsAllOrNothing() throws Exception {
        nodes();
        // A save with a platforms list writes one version row per platform, and the next line
        // shows TestiOS with its name taken from platform_node.
        postJson(V + "/save", "{\"platforms\":[\"TestAndroid\",\"TestiOS\"],\"versionName\":\"test-fb-1\"," + ANDROID + "}")
                .andExpect(jsonPath("$.code").value("1"));
        assertEquals("测试iOS", jdbc.queryForObject("SELECT platform_name FROM app_version WHERE platform = 'TestiOS'", String.class));
        // Reusing the same version name on one of those platforms refuses the whole request with
        // the publish-duplicate message.
        postJson(V + "/save", "{\"platforms\":[\"TestiOS\"],\"versionName\":\"test-fb-1\"," + ANDROID + "}")
                .andExpect(jsonPath("$.msg").value("版本号重复，请排查后再进行发布"));
        // One unknown platform in the list refuses the request. The count below shows that the
        // valid TestiOS row for test-fb-2 was not written either.
        postJson(V + "/save", "{\"platforms\":[\"TestiOS\",\"TestNone\"],\"versionName\":\"test-fb-2\"," + ANDROID + "}")
                .andExpect(jsonPath("$.msg").value("平台不存在"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM app_version WHERE version_name = 'test-fb-2'", Integer.class));
    }

    @Test
    void singlePlatformRulesInsertAndEdit() throws Exception {
        // Single-platform body: platform and platformName are given directly, so no platform_node
        // row is needed.
        String one = "{\"platform\":\"TestAndroid\",\"platformName\":\"测试安卓\",\"versionName\":\"test-fb-1\",";
        // Each of the next four requests breaks one rule: a missing download address, a url with a
        // broken scheme, a blank platform, and a missing version name. The last two also lack an
        // address but report platform and version, so those are checked before the address.
        postJson(V + "/save", one + "\"isOnLine\":1,\"isForceUpdate\":0,\"fileSize\":\"1M\",\"versionCode\":3,\"md5\":\"m\"}")
                .andExpect(jsonPath("$.msg").value("下载地址不能为空"));
        postJson(V + "/save", one + ANDROID.replace("https://", "htp:") + "}").andExpect(jsonPath("$.msg").value("url格式错误"));
        postJson(V + "/save", "{\"platform\":\"\",\"versionName\":\"test-fb-1\"}").andExpect(jsonPath("$.msg").value("平台不能为空"));
        postJson(V + "/save", "{\"platform\":\"TestAndroid\"}").andExpect(jsonPath("$.msg").value("版本号不能为空"));
        // A valid body inserts a row and data is 1. The same body again is refused as a duplicate
        // version name on that platform.
        postJson(V + "/save", one + ANDROID + "}").andExpect(jsonPath("$.data").value(1));
        postJson(V + "/save", one + ANDROID + "}").andExpect(jsonPath("$.msg").value("版本号重复，请重新输入"));
        Long id = jdbc.queryForObject("SELECT id FROM app_version WHERE platform = 'TestAndroid'", Long.class);
        // With an id set, the save becomes an edit: the row may keep its own name, and the read
        // that follows shows md5 changed from m1 to m2.
        postJson(V + "/save", one + "\"id\":" + id + "," + ANDROID.replace("m1", "m2") + "}").andExpect(jsonPath("$.data").value(1));
        get(V + "/getAppVersionById?id=" + id).andExpect(jsonPath("$.data.md5").value("m2"));
        // Adds a second version, test-fb-3, on the same platform.
        postJson(V + "/save", one.replace("test-fb-1", "test-fb-3") + ANDROID + "}").andExpect(jsonPath("$.data").value(1));
        Long other = jdbc.queryForObject("SELECT id FROM app_version WHERE version_name = 'test-fb-3'", Long.class);
        // Editing test-fb-3's row to the name test-fb-1, which the first row already holds, is
        // refused with the duplicate message.
        postJson(V + "/save", one + "\"id\":" + other + "," + ANDROID + "}").andExpect(jsonPath("$.msg").value("版本号重复，请重新输入"));
    }

    @Test
    void listsLatestAndLookups() throws Exception {
        nodes();
        // test-fb-1 is saved online and test-fb-2 offline, both on TestAndroid.
        postJson(V + "/save", "{\"platforms\":[\"TestAndroid\"],\"versionName\":\"test-fb-1\"," + ANDROID + "}");
        postJson(V + "/save", "{\"platforms\":[\"TestAndroid\"],\"versionName\":\"test-fb-2\"," + ANDROID.replace("\"isOnLine\":1", "\"isOnLine\":0") + "}");
        // pageSize 1 returns one row out of a total of 2, and the platform list holds both.
        // latestbyplatform, called with spaces and lower case, still finds test-fb-2, while
        // getLastOneByPlatform returns test-fb-1, so the two lookups do not pick the same row.
        // get/byname confirms that test-fb-2 is stored with isOnLine 0.
        postJson(V + "/pageList", "{\"pageNum\":1,\"pageSize\":1,\"platform\":\"TestAndroid\"}")
                .andExpect(jsonPath("$.data.total").value(2)).andExpect(jsonPath("$.data.content", hasSize(1)));
        get(V + "/getAppVersionListByPlatform?platform=TestAndroid").andExpect(jsonPath("$.data", hasSize(2)));
        get(V + "/get/latestbyplatform?platform= testandroid ").andExpect(jsonPath("$.data.versionName").value("test-fb-2"));
        get(V + "/getLastOneByPlatform?platform=TestAndroid").andExpect(jsonPath("$.data.versionName").value("test-fb-1"));
        get(V + "/get/byname?versionName=test-fb-2").andExpect(jsonPath("$.data.isOnLine").value(0));
    }

    @Test
    void rawCrudAndDeletes() throws Exception {
        // The raw insert accepts a body without the save rules, with no address or size, and
        // answers code "1".
        postJson(V + "/insert", "{\"platform\":\"TestWeb\",\"platformName\":\"w\",\"versionName\":\"test-fb-1\"}").andExpect(jsonPath("$.code").value("1"));
        Long id = jdbc.queryForObject("SELECT id FROM app_version WHERE platform = 'TestWeb'", Long.class);
        // A partial update sets only versionDescribe, and the read that follows shows versionName
        // unchanged. After delete/byid, latestbyplatform returns no data for TestWeb.
        postJson(V + "/update", "{\"id\":" + id + ",\"versionDescribe\":\"说明\"}");
        get(V + "/get/latestbyplatform?platform=TestWeb").andExpect(jsonPath("$.data.versionDescribe").value("说明"))
                .andExpect(jsonPath("$.data.versionName").value("test-fb-1"));
        get(V + "/delete/byid?id=" + id);
        get(V + "/get/latestbyplatform?platform=TestWeb").andExpect(jsonPath("$.data").doesNotExist());
        postJson(V + "/insert", "{\"platform\":\"TestWeb\",\"versionName\":\"test-fb-2\"}");
        postJson(V + "/insert", "{\"platform\":\"TestWeb\",\"versionName\":\"test-fb-3\"}");
        // Ids of TestWeb rows whose is_on_line is not -1 are joined with commas into the ids
        // parameter. The batch delete reports 2, and the platform list is empty afterwards.
        String ids = String.join(",", jdbc.queryForList("SELECT id FROM app_version WHERE platform = 'TestWeb' AND is_on_line <> -1", String.class));
        get(V + "/delete?ids=" + ids).andExpect(jsonPath("$.data").value(2));
        get(V + "/getAppVersionListByPlatform?platform=TestWeb").andExpect(jsonPath("$.data", hasSize(0)));
    }

    @Test
    void platformListAndBySort() throws Exception {
        nodes();
        // INSERT IGNORE adds a plain iOS node unless one already exists. clean() does not remove
        // that node, because its platform lacks the Test prefix. In the lookups that follow, [-1:]
        // selects the last element of the DiOS result, which must be that iOS node.
        jdbc.update("INSERT IGNORE INTO platform_node (platform, platform_name, platform_sort) VALUES ('iOS', '示例APPiOS版', 'iOS')");
        get(V + "/getPlatformList").andExpect(jsonPath("$.data[?(@.platform == 'TestiOS')].platformName").value("测试iOS"));
        get(V + "/getPlatformBySort?platformSort=TestSort").andExpect(jsonPath("$.data", hasSize(2)));
        get(V + "/getPlatformBySort?platformSort=DiOS").andExpect(jsonPath("$.data[-1:].platform").value("iOS"));
    }
}
