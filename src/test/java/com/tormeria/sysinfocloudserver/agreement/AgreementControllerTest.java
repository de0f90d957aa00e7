/*
 * Drives the agreement endpoints over HTTP and checks the effects both in the JSON replies and in
 * the agreement table. Every row is scoped to hospital id test-h. A success reply carries code
 * "1", and a refusal is recognised by its msg text.
 */
package com.tormeria.sysinfocloudserver.agreement;

import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.tormeria.sysinfocloudserver.ControllerTestSupport;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

class AgreementControllerTest extends ControllerTestSupport {

    @BeforeEach
    void clean() {
        // Runs only before each test, so rows from the last test stay until the next run starts.
        // It removes logically deleted rows too, because it matches only on hospital id.
        jdbc.update("DELETE FROM agreement WHERE hospital_id = 'test-h'");
    }

    /**
     * Type and hospital are fixed at 1 and test-h, so only the code and name vary. Both are
     * spliced into the JSON without escaping, so they must not contain quotes.
     */
    private ResultActions save(String code, String name) throws Exception {
        return postJson("/agreement/saveAgreement", "{\"hospitalId\":\"test-h\",\"agreementType\":1,\"agreementCode\":\""
                + code + "\",\"agreementName\":\"" + name + "\",\"agreementContent\":\"正文\"}");
    }

    private ResultActions list() throws Exception {
        return postJson("/agreement/getListAgreement", "{\"hospitalId\":\"test-h\"}");
    }

    @Test
    void saveRefusesSameHospitalCodeAndType() throws Exception {
        save("c1", "隐私协议").andExpect(jsonPath("$.code").value("1"));
        // The same hospital, type and code again is refused, and the agreement's name appears
        // inside the duplicate message.
        save("c1", "隐私协议").andExpect(jsonPath("$.msg").value("当前医院隐私协议已存在"));
        // A different code with the same type is accepted, so the list then holds two rows.
        save("c2", "用户协议").andExpect(jsonPath("$.code").value("1"));
        list().andExpect(jsonPath("$.data", hasSize(2)));
    }

    @Test
    void updateKeepsKeyAndChangesName() throws Exception {
        save("c1", "隐私协议");
        save("c2", "用户协议");
        // The id is read from the table, because the save reply is not checked for an id.
        Integer id = jdbc.queryForObject("SELECT id FROM agreement WHERE hospital_id='test-h' AND agreement_code='c1'", Integer.class);
        postJson("/agreement/updateAgreement", "{\"id\":" + id + ",\"hospitalId\":\"test-h\",\"agreementType\":1,"
                + "\"agreementCode\":\"c1\",\"agreementName\":\"新协议\"}").andExpect(jsonPath("$.code").value("1"));
        // The filter by id gives a JsonPath list, and value() still matches it because the list
        // holds exactly one element.
        list().andExpect(jsonPath("$.data[?(@.id == " + id + ")].agreementName").value("新协议"));
        // Moving c1's row onto code c2, which another row already holds, is refused, and the new
        // name appears in the message.
        postJson("/agreement/updateAgreement", "{\"id\":" + id + ",\"hospitalId\":\"test-h\",\"agreementType\":1,"
                + "\"agreementCode\":\"c2\",\"agreementName\":\"撞码\"}").andExpect(jsonPath("$.msg").value("当前医院撞码已存在"));
    }

    @Test
    void deleteIsLogical() throws Exception {
        save("c1", "隐私协议");
        Integer id = jdbc.queryForObject("SELECT id FROM agreement WHERE hospital_id='test-h'", Integer.class);
        // Delete is a GET that takes the id as a query parameter.
        mvc.perform(get("/agreement/deleteAgreement").param("id", id.toString())).andExpect(jsonPath("$.code").value("1"));
        list().andExpect(jsonPath("$.data", hasSize(0)));
        // After the delete the list is empty, yet saving the same code again succeeds and the
        // table holds 2 rows. So delete only marks the row and hides it from the list and from the
        // duplicate check.
        save("c1", "隐私协议").andExpect(jsonPath("$.code").value("1"));
        Integer rows = jdbc.queryForObject("SELECT COUNT(*) FROM agreement WHERE hospital_id='test-h'", Integer.class);
        org.junit.jupiter.api.Assertions.assertEquals(2, rows);
    }

    @Test
    void blankRequiredFieldAnswersParameterError() throws Exception {
        // A blank hospital id fails validation. The reply is HTTP 400 with code 900101 and the
        // field's own message, not the "1"/msg shape of refusals from the service.
        postJson("/agreement/saveAgreement", "{\"hospitalId\":\"\",\"agreementType\":1,\"agreementCode\":\"c\",\"agreementName\":\"n\"}")
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.code").value("900101"))
                .andExpect(jsonPath("$.msg").value("医院id不能为空"));
    }
}
