/*
 * Exercises the /api/popup management endpoints for popup_manage rows. Rows are created either
 * through the insert API or directly with SQL, with times set relative to the database clock, and
 * every title and the push platform start with a per-run prefix. The tests check the error codes:
 * 900104 for an end before the start, 900105 for overlapping maintenance windows, 900106 for
 * editing a finished popup and 900200 for an unknown id. They also check that stored statuses 1, 2
 * and 3 match the clock once the app feed has been read.
 */
package com.tormeria.sysinfocloudserver.popup;

import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.tormeria.sysinfocloudserver.ControllerTestSupport;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

class PopupManageControllerTest extends ControllerTestSupport {

    /** unique per run: titles start with it, and it is the push platform */
    private final String t = "test-pm" + System.nanoTime();

    /**
     * JUnit builds a new instance for each test by default, so every test has its own prefix t.
     */
    @AfterEach
    void clean() {
        // Both insert and row prefix titles with t, so this LIKE removes every row either one
        // wrote.
        jdbc.update("DELETE FROM popup_manage WHERE title LIKE ?", t + "%");
    }

    private ResultActions insert(String title, String type, String start, String end) throws Exception {
        // The platform list is always the prefix t plus OTHER; type is the enum name sent as a
        // string.
        return postJson("/api/popup/insert", "{\"title\":\"" + t + title + "\",\"content\":\"内容\",\"pushType\":\"" + type
                + "\",\"pushPlatform\":[\"" + t + "\",\"OTHER\"],\"pushStartTime\":\"" + start
                + "\",\"pushEndTime\":\"" + end + "\"}");
    }

    /** a row as stored, with times relative to the database clock and a status that may be stale */
    private void row(String title, int type, String platform, String start, String end, int status) {
        // start and end are spliced into the SQL as interval text such as "-1 DAY". type is
        // numeric: the feed lists type 1 under SYSTEM_MAINTENANCE and type 2 under ACTIVITY_PUSH.
        // platform is a comma-joined string.
        jdbc.update("INSERT INTO popup_manage (title, content, push_type, push_platform, push_start_time, push_end_time, status)"
                + " VALUES (?, 'c', ?, ?, NOW() + INTERVAL " + start + ", NOW() + INTERVAL " + end + ", ?)",
                t + title, type, platform, status);
    }

    private String id(String title) {
        // Throws unless exactly one row has this title.
        return jdbc.queryForObject("SELECT id FROM popup_manage WHERE title = ?", String.class, t + title);
    }

    private int status(String title) {
        return jdbc.queryForObject("SELECT status FROM popup_manage WHERE title = ?", Integer.class, t + title);
    }

    @Test
    void insertChecksTimesAndMaintenanceOverlap() throws Exception {
        // The end comes before the start, giving 900104.
        insert("bad", "ACTIVITY_PUSH", "2090-01-10 00:00:00", "2090-01-01 00:00:00").andExpect(jsonPath("$.code").value("900104"));
        insert("m1", "SYSTEM_MAINTENANCE", "2090-01-01 00:00:00", "2090-01-10 00:00:00").andExpect(jsonPath("$.code").value("1"));
        // m2 overlaps m1 from 01-05 to 01-10, and both are maintenance, giving 900105.
        insert("m2", "SYSTEM_MAINTENANCE", "2090-01-05 00:00:00", "2090-01-20 00:00:00").andExpect(jsonPath("$.code").value("900105"));
        // The same span as activity is accepted: only maintenance windows are checked for overlap.
        insert("a1", "ACTIVITY_PUSH", "2090-01-05 00:00:00", "2090-01-20 00:00:00").andExpect(jsonPath("$.code").value("1"));
        // A start in 2090 is in the future, so the new row has status 1.
        assertEquals(1, status("a1"));
    }

    @Test
    void appFeedSplitsByTypeAndStatusesFollowTheClock() throws Exception {
        // The platform "A,"+t is read back as a list, with t at index 1.
        row("sys", 1, "A," + t, "-1 DAY", "1 DAY", 1);
        row("act", 2, t, "-1 DAY", "1 DAY", 1);
        // The stored statuses of coming and ended are deliberately wrong: 2 instead of 1 and 3.
        row("coming", 2, t, "1 DAY", "2 DAY", 2);
        row("ended", 2, t, "-2 DAY", "-1 HOUR", 2);
        // The platform t+"X" only contains t, and near stays out of the feed, so platforms must
        // match whole.
        row("near", 2, t + "X", "-1 DAY", "1 DAY", 2);
        String feed = "/api/popup/pushtoapp";
        mvc.perform(get(feed).param("pushPlatform", t))
                .andExpect(jsonPath("$.data.SYSTEM_MAINTENANCE", hasSize(1)))
                .andExpect(jsonPath("$.data.SYSTEM_MAINTENANCE[0].pushPlatform[1]").value(t))
                .andExpect(jsonPath("$.data.ACTIVITY_PUSH", hasSize(1)))
                .andExpect(jsonPath("$.data.ACTIVITY_PUSH[0].title").value(t + "act"));
        // After the feed has answered, the stale statuses read back as matching the clock.
        assertEquals(1, status("coming"));
        assertEquals(3, status("ended"));
        // Finishing early sets status 3 and drops act from the activity list.
        mvc.perform(get("/api/popup/finishEarly").param("id", id("act"))).andExpect(jsonPath("$.code").value("1"));
        mvc.perform(get(feed).param("pushPlatform", t)).andExpect(jsonPath("$.data.ACTIVITY_PUSH", hasSize(0)));
        assertEquals(3, status("act"));
    }

    @Test
    void updateFindOneAndFinishedPopupIsFrozen() throws Exception {
        insert("a", "ACTIVITY_PUSH", "2091-01-01 00:00:00", "2091-01-10 00:00:00");
        String id = id("a");
        // A partial update carrying only title and platform: findOne shows that the start time is
        // kept.
        postJson("/api/popup/update", "{\"id\":" + id + ",\"title\":\"" + t + "b\",\"pushPlatform\":[\"P1\",\"P2\"]}")
                .andExpect(jsonPath("$.code").value("1"));
        mvc.perform(get("/api/popup/findOne").param("id", id))
                .andExpect(jsonPath("$.data.title").value(t + "b"))
                .andExpect(jsonPath("$.data.pushPlatform[1]").value("P2"))
                .andExpect(jsonPath("$.data.pushStartTime").value("2091-01-01 00:00:00"));
        // Times reversed on update are refused with 900104, as on insert.
        postJson("/api/popup/update", "{\"id\":" + id + ",\"pushPlatform\":[\"P1\"],\"pushStartTime\":\"2091-02-10 00:00:00\","
                + "\"pushEndTime\":\"2091-02-01 00:00:00\"}").andExpect(jsonPath("$.code").value("900104"));
        mvc.perform(get("/api/popup/finishEarly").param("id", id));
        // Once the popup is finished early, any further update gets 900106.
        postJson("/api/popup/update", "{\"id\":" + id + ",\"title\":\"" + t + "c\",\"pushPlatform\":[\"P1\"]}")
                .andExpect(jsonPath("$.code").value("900106"));
        // An id of -1 matches no row, and both lookups answer 900200.
        mvc.perform(get("/api/popup/findOne").param("id", "-1")).andExpect(jsonPath("$.code").value("900200"));
        mvc.perform(get("/api/popup/finishEarly").param("id", "-1")).andExpect(jsonPath("$.code").value("900200"));
    }

    @Test
    void pageListFiltersByKeywordTypeStatusAndDates() throws Exception {
        insert("act", "ACTIVITY_PUSH", "2092-01-01 00:00:00", "2092-01-10 00:00:00");
        insert("sys", "SYSTEM_MAINTENANCE", "2092-01-01 00:00:00", "2092-01-10 00:00:00");
        // Today is taken from the database clock so it matches the date the server filters by.
        String today = jdbc.queryForObject("SELECT CURDATE()", String.class);
        // The JSON is left open so that filters can be appended before the closing brace.
        String kw = "{\"pageNumber\":1,\"pageSize\":10,\"keyWord\":\"" + t + "\"";
        postJson("/api/popup/pageList", kw + "}").andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.data", hasSize(2)));
        postJson("/api/popup/pageList", kw + ",\"pushType\":\"ACTIVITY_PUSH\",\"status\":1}")
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.data[0].title").value(t + "act"));
        // Both rows start in 2092 and so have status 1; none has status 2.
        postJson("/api/popup/pageList", kw + ",\"status\":2}").andExpect(jsonPath("$.data.total").value(0));
        // Today to 2099 covers both 2092 spans; the year 2000 range on the next call covers
        // neither.
        postJson("/api/popup/pageList", kw + ",\"startTime\":\"" + today + "\",\"endTime\":\"2099-01-01\"}")
                .andExpect(jsonPath("$.data.total").value(2));
        postJson("/api/popup/pageList", kw + ",\"startTime\":\"2000-01-01\",\"endTime\":\"2000-01-02\"}")
                .andExpect(jsonPath("$.data.total").value(0));
    }
}
