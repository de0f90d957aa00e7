/*
 * Drives the popup endpoints through the inherited MockMvc and JDBC helpers against a live
 * database, keeping every row under one hospital id so that clean() can wipe them. Each test saves
 * popups through /popup/savePopup and finds their ids by name with SQL. It then exercises update,
 * getById, getPopupList, getForApplet and stopPopup, checking code, msg and data in the JSON
 * replies. The rules covered are that two popups may not overlap in time on the same position
 * code, and that popupStatus reads 1, 2 or 3 for coming, showing or ended, judged from the popup's
 * times.
 */
package com.tormeria.sysinfocloudserver.popup;

import static org.hamcrest.Matchers.nullValue;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.tormeria.sysinfocloudserver.ControllerTestSupport;

import java.time.LocalTime;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

class PopupControllerTest extends ControllerTestSupport {

    /**
     * Every row the tests write carries this hospital id, so cleanup and lookups can key on it.
     */
    private static final String H = "test-popup-h";
    /**
     * Expected msg when a save or update would overlap another popup on the same page.
     */
    private static final String TAKEN = "测试医院首页页面，该时段已存在弹窗";

    /**
     * Runs on both sides, so rows left by an aborted run cannot trip the overlap checks.
     */
    @BeforeEach
    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM popup WHERE hospital_id = ?", H);
    }

    /**
     * Builds the JSON by plain concatenation with no escaping, so names must not contain quotes.
     * The id goes in unquoted, as a number, and a null id leaves the key out entirely.
     */
    private String body(String id, String page, String name, String start, String end) {
        return "{" + (id == null ? "" : "\"id\":" + id + ",") + "\"popupType\":1,\"popupName\":\"" + name
                + "\",\"hospitalId\":\"" + H + "\",\"hospitalName\":\"测试医院\",\"popupPositionCode\":\"" + page
                + "\",\"popupPositionName\":\"首页\",\"popupStartTime\":\"" + start + "\",\"popupEndTime\":\"" + end
                + "\",\"popupContent\":\"内容\"}";
    }

    private ResultActions save(String page, String name, String start, String end) throws Exception {
        return postJson("/popup/savePopup", body(null, page, name, start, end));
    }

    /**
     * queryForObject throws unless exactly one row matches, so popup names must be unique within a
     * test.
     */
    private String id(String name) {
        return jdbc.queryForObject("SELECT id FROM popup WHERE hospital_id = ? AND popup_name = ?", String.class, H, name);
    }

    /**
     * range is either empty or a run of fields ending in a comma, placed before the paging fields.
     */
    private ResultActions list(String range) throws Exception {
        return postJson("/popup/getPopupList", "{\"hospitalId\":\"" + H + "\"," + range + "\"initPage\":1,\"pageSize\":10}");
    }

    @Test
    void saveRefusesOverlapOnSamePage() throws Exception {
        save("home", "a", "2030-01-01 00:00", "2030-01-10 00:00").andExpect(jsonPath("$.code").value("1"));
        // b covers 01-05 to 01-10 of a on the same page, so it is refused.
        save("home", "b", "2030-01-05 00:00", "2030-01-20 00:00").andExpect(jsonPath("$.msg").value(TAKEN));
        // Same times as b but on page mine: the overlap check is per position code.
        save("mine", "c", "2030-01-05 00:00", "2030-01-20 00:00").andExpect(jsonPath("$.code").value("1"));
        // d starts on 01-11, a day after a ends, so there is no overlap.
        save("home", "d", "2030-01-11 00:00", "2030-01-20 00:00").andExpect(jsonPath("$.code").value("1"));
    }

    @Test
    void updateMayOverlapOnlyItself() throws Exception {
        save("home", "a", "2030-01-01 00:00", "2030-01-10 00:00");
        save("home", "b", "2030-02-01 00:00", "2030-02-10 00:00");
        String a = id("a");
        // Extending a to 01-15 overlaps only a itself, since b starts on 02-01, so the update
        // passes.
        postJson("/popup/updatePopup", body(a, "home", "a2", "2030-01-01 00:00", "2030-01-15 00:00"))
                .andExpect(jsonPath("$.code").value("1"));
        mvc.perform(get("/popup/getById").param("id", a))
                .andExpect(jsonPath("$.data.popupName").value("a2"))
                .andExpect(jsonPath("$.data.popupEndTime", startsWith("2030-01-15 00:00")));
        // An end of 02-05 runs into b's span of 02-01 to 02-10, so this update is refused.
        postJson("/popup/updatePopup", body(a, "home", "a2", "2030-01-01 00:00", "2030-02-05 00:00"))
                .andExpect(jsonPath("$.msg").value(TAKEN));
    }

    @Test
    void listGivesEachStateByDayRange() throws Exception {
        // These three rows lie wholly in the past, span the present, and lie wholly in the future,
        // giving statuses 3, 2 and 1.
        save("p1", "ended", "2000-01-01 00:00", "2000-01-02 00:00");
        save("p2", "showing", "2000-02-01 00:00", "2099-01-01 00:00");
        save("p3", "coming", "2098-01-01 00:00", "2099-01-01 00:00");
        list("").andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.list[?(@.popupName == 'ended')].popupStatus").value(3))
                .andExpect(jsonPath("$.data.list[?(@.popupName == 'showing')].popupStatus").value(2))
                .andExpect(jsonPath("$.data.list[?(@.popupName == 'coming')].popupStatus").value(1));
        // Only ended matches the range 2000-01-02 to 2000-01-31, since its times touch 2000-01-02
        // and showing starts on 2000-02-01.
        list("\"startTime\":\"2000-01-02\",\"endTime\":\"2000-01-31\",").andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.list[0].popupName").value("ended"));
        // Without hospitalId the list is refused with HTTP 400 and code 900101.
        postJson("/popup/getPopupList", "{\"pageSize\":10}").andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.code").value("900101"));
    }

    @Test
    void appletGetsPopupShowingNowUntilStopped() throws Exception {
        save("home", "showing", "2000-01-01 00:00", "2099-01-01 00:00");
        // Starts the day after showing ends, so both saves pass, and the applet sees only showing.
        save("home", "coming", "2099-01-02 00:00", "2099-02-01 00:00");
        String applet = "{\"hospitalId\":\"" + H + "\",\"popupPositionCode\":\"home\"}";
        postJson("/popup/getForApplet", applet).andExpect(jsonPath("$.data.popupName").value("showing"));
        // the stop time is cut to the minute: keep clear of a minute's first second
        if (LocalTime.now().getSecond() >= 58) {
            // At second 58 or 59, three seconds of sleep lands on second 1 or 2 of the next
            // minute.
            Thread.sleep(3000);
        }
        mvc.perform(get("/popup/stopPopup").param("id", id("showing"))).andExpect(jsonPath("$.code").value("1"));
        // Once the popup is stopped, the call still succeeds but data is null.
        postJson("/popup/getForApplet", applet).andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.data").value(nullValue()));
        // The stopped popup is now listed as ended (3).
        list("").andExpect(jsonPath("$.data.list[?(@.popupName == 'showing')].popupStatus").value(3));
    }
}
