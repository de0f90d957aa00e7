/*
 * Drives the form endpoints through MockMvc against the real database, covering form types, form
 * templates, business forms (form_service rows), filled-in content and patient survey submission.
 * Every row a test makes carries app code "test-form" or a code that starts with it, so clean can
 * remove it both before and after each test. Small helpers build GET requests from name/value
 * pairs, assert the success code while reading a numeric id, and create a business form whose id
 * is read back with SQL. Most tests chain calls in order: create, check the refusals, change, list
 * and delete, with each step depending on the state left by the one before.
 */
package com.tormeria.sysinfocloudserver.form;

import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;
import com.tormeria.sysinfocloudserver.ControllerTestSupport;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class FormControllerTest extends ControllerTestSupport {

    /**
     * Besides being the app code, APP is also the form_name of the content row saved in
     * filledInFormsAddAndListPerBusinessForm, which is why clean matches form_name as well.
     */
    private static final String APP = "test-form";
    /**
     * JSON path of the result code: "1" is success and "0" is a refusal, as the blank-name case
     * shows.
     */
    private static final String OK = "$.code";

    @BeforeEach
    @AfterEach
    void clean() {
        // form_content goes first, while the form_service rows that its subquery looks up still
        // exist. Rows stored by add_form_content have no business form, so they are matched by
        // form_name instead.
        jdbc.update("DELETE FROM form_content WHERE form_service_id IN (SELECT id FROM form_service WHERE app_code = ?)"
                + " OR form_name = ?", APP, APP);
        // The table names come from this fixed array only. The prefix match also removes the
        // "test-form-b" row that the business-form test inserts directly.
        for (String table : new String[]{"form_extend", "form_service", "form_info", "form_type"}) {
            jdbc.update("DELETE FROM " + table + " WHERE app_code LIKE ?", APP + "%");
        }
    }

    /**
     * Trailing arguments are read as name/value pairs, e.g. ("appCode", APP, "searchParam", x)
     * adds two params. An odd count throws ArrayIndexOutOfBoundsException.
     */
    private ResultActions get(String url, String... params) throws Exception {
        MockHttpServletRequestBuilder req = MockMvcRequestBuilders.get(url);
        for (int i = 0; i < params.length; i += 2) {
            req.param(params[i], params[i + 1]);
        }
        return mvc.perform(req);
    }

    /**
     * Fails the test unless the code is "1", then reads $.data as a Number. JsonPath may return
     * Integer or Long depending on size, so longValue evens that out. A non-numeric data value
     * throws ClassCastException.
     */
    private long data(ResultActions result) throws Exception {
        result.andExpect(jsonPath(OK).value("1"));
        return ((Number) JsonPath.read(result.andReturn().getResponse().getContentAsString(), "$.data")).longValue();
    }

    /**
     * Always links the business form to template 7 and type 3. Later assertions expect that
     * template's name to show up on content rows.
     */
    private long businessForm(String name, long organId) throws Exception {
        postJson("/api/formService/add_form_service", "{\"formServiceName\":\"" + name + "\",\"serviceContent\":\"请填写\","
                + "\"formId\":7,\"formName\":\"模板\",\"formTypeId\":3,\"formTypeName\":\"满意度\",\"organId\":" + organId
                + ",\"organName\":\"甲医院\",\"appCode\":\"" + APP + "\"}").andExpect(jsonPath(OK).value("1"));
        // The id is looked up by app, name and status 1, so a deleted row with the same name is
        // skipped. queryForObject throws if no row or more than one row matches.
        return jdbc.queryForObject("SELECT id FROM form_service WHERE app_code = ? AND form_service_name = ? AND status = 1",
                Long.class, APP, name);
    }

    @Test
    void formTypesAddRenameDeleteAndList() throws Exception {
        String add = "/api/formType/addFormType";
        long id = data(postJson(add, "{\"appCode\":\"" + APP + "\",\"formTypeName\":\"随访\"}"));
        // The same name in the same app is refused while the first type is still live.
        postJson(add, "{\"appCode\":\"" + APP + "\",\"formTypeName\":\"随访\"}").andExpect(jsonPath("$.msg").value("渠道名称已存在,不能重复添加"));
        long other = data(postJson(add, "{\"appCode\":\"" + APP + "\",\"formTypeName\":\"满意度\"}"));
        // After the rename, the search term matches the new name only as a substring, so the other
        // type is not listed.
        postJson("/api/formType/updateFormById", "{\"formTypeId\":" + id + ",\"formTypeName\":\"术后随访\",\"appCode\":\"" + APP + "\"}")
                .andExpect(jsonPath(OK).value("1"));
        get("/api/formType/getFormTypeList", "appCode", APP, "searchParam", "随访")
                .andExpect(jsonPath("$.data", hasSize(1))).andExpect(jsonPath("$.data[0].formTypeName").value("术后随访"));
        String delete = "{\"formTypeId\":" + other + "}";
        postJson("/api/formType/deleteFormType", delete).andExpect(jsonPath(OK).value("1"));
        // Deleting again gives an "already deleted" message rather than the "does not exist"
        // message that id -1 gets, so the deleted type is still told apart from a missing one.
        postJson("/api/formType/deleteFormType", delete).andExpect(jsonPath("$.msg").value("渠道已删除，不能重复删除"));
        get("/api/formType/getFormTypeList", "appCode", APP).andExpect(jsonPath("$.data", hasSize(1)))
                .andExpect(jsonPath("$.data[0].id").value(id));
        // a deleted name may be added again
        data(postJson(add, "{\"appCode\":\"" + APP + "\",\"formTypeName\":\"满意度\"}"));
    }

    @Test
    void formTypeRenameAndDeleteRefusals() throws Exception {
        long id = data(postJson("/api/formType/addFormType", "{\"appCode\":\"" + APP + "\",\"formTypeName\":\"甲\"}"));
        data(postJson("/api/formType/addFormType", "{\"appCode\":\"" + APP + "\",\"formTypeName\":\"乙\"}"));
        String rename = "/api/formType/updateFormById";
        // Renaming to the name of another live type in the app is refused.
        postJson(rename, "{\"formTypeId\":" + id + ",\"formTypeName\":\"乙\",\"appCode\":\"" + APP + "\"}")
                .andExpect(jsonPath("$.msg").value("渠道名称已存在，无法更改"));
        // Renaming to the type's own current name is accepted, so the duplicate check leaves out
        // the row being changed.
        postJson(rename, "{\"formTypeId\":" + id + ",\"formTypeName\":\"甲\",\"appCode\":\"" + APP + "\"}").andExpect(jsonPath(OK).value("1"));
        postJson(rename, "{\"formTypeId\":-1,\"formTypeName\":\"丙\",\"appCode\":\"" + APP + "\"}")
                .andExpect(jsonPath("$.msg").value("该记录不存在，无法更改"));
        postJson("/api/formType/deleteFormType", "{\"formTypeId\":-1}").andExpect(jsonPath("$.msg").value("渠道不存在,无法删除"));
        // A name of only a space counts as empty and is answered with code "0".
        postJson("/api/formType/addFormType", "{\"appCode\":\"" + APP + "\",\"formTypeName\":\" \"}")
                .andExpect(jsonPath(OK).value("0")).andExpect(jsonPath("$.msg").value("渠道名称不能为空"));
    }

    @Test
    void formTemplatesCreateEditPublishListAndDelete() throws Exception {
        long typeId = data(postJson("/api/formType/addFormType", "{\"appCode\":\"" + APP + "\",\"formTypeName\":\"满意度\"}"));
        String body = "{\"appCode\":\"" + APP + "\",\"name\":\"门诊满意度\",\"content\":\"{}\",\"formTypeName\":\"满意度\",\"creator\":\"张三\"}";
        long id = data(postJson("/api/form/addForm", body));
        assertEquals(typeId, jdbc.queryForObject("SELECT form_type_id FROM form_info WHERE id = ?", Long.class, id));
        postJson("/api/form/addForm", body).andExpect(jsonPath("$.msg").value("表单名已存在"));
        // A second form with no content and no creator is still accepted.
        long other = data(postJson("/api/form/addForm", "{\"appCode\":\"" + APP + "\",\"name\":\"住院满意度\",\"formTypeName\":\"满意度\"}"));

        // The Java literal becomes the JSON string {\"q\":1}, which is stored as {"q":1}. The edit
        // answers a message in data rather than an id.
        postJson("/api/form/editFormById", "{\"id\":" + id + ",\"content\":\"{\\\"q\\\":1}\"}").andExpect(jsonPath("$.data").value("编辑成功"));
        get("/api/form/findFormInfoDetail", "id", String.valueOf(id)).andExpect(jsonPath("$.data.content").value("{\"q\":1}"))
                .andExpect(jsonPath("$.data.creator").value("张三")).andExpect(jsonPath("$.data.formStatus").value(1));

        get("/api/form/findPatientFormList", "appCode", APP).andExpect(jsonPath("$.data", hasSize(0)));
        // The patient list is empty until formStatus is set to 2, and new forms are shown with
        // formStatus 1. The later filters match the type by name and the form name by part of it.
        postJson("/api/form/updateFormById", "{\"id\":" + id + ",\"formStatus\":2}").andExpect(jsonPath(OK).value("1"));
        get("/api/form/findPatientFormList", "appCode", APP, "formTypeName", "满意度", "formName", "门诊")
                .andExpect(jsonPath("$.data", hasSize(1))).andExpect(jsonPath("$.data[0].id").value(id));

        get("/api/form/getPageMgrFormList", "appCode", APP, "pageNum", "1", "pageSize", "1")
                .andExpect(jsonPath("$.data.total").value(2)).andExpect(jsonPath("$.data.content", hasSize(1)));
        get("/api/form/getPageMgrFormList", "appCode", APP, "searchParam", String.valueOf(other))
                .andExpect(jsonPath("$.data.content[0].name").value("住院满意度"));

        // A single call deletes both ids. After that neither list shows them, and the name can be
        // used again.
        postJson("/api/form/deleteFormById", "{\"ids\":[" + id + "," + other + "]}").andExpect(jsonPath(OK).value("1"));
        get("/api/form/getPageMgrFormList", "appCode", APP).andExpect(jsonPath("$.data.content").isEmpty());
        get("/api/form/findPatientFormList", "appCode", APP).andExpect(jsonPath("$.data", hasSize(0)));
        // the name is free again once deleted
        data(postJson("/api/form/addForm", body));
    }

    @Test
    void businessFormsCreateUpdateListFindAndDelete() throws Exception {
        long id = businessForm("门诊调查", 101);
        long other = businessForm("住院调查", 102);
        // The duplicate check applies to names in the same app, whatever the organ.
        postJson("/api/formService/add_form_service", "{\"formServiceName\":\"门诊调查\",\"appCode\":\"" + APP + "\"}")
                .andExpect(jsonPath("$.msg").value("业务表单名称已存在"));
        String update = "/api/formService/update_form_service";
        // An update to a name held by another live form in the same app is refused.
        postJson(update, "{\"id\":" + other + ",\"formServiceName\":\"门诊调查\"}").andExpect(jsonPath("$.msg").value("业务表单名称已存在"));
        // a name live only in another app is free here
        jdbc.update("INSERT INTO form_service (form_service_name, app_code) VALUES ('别家调查', ?)", APP + "-b");
        postJson(update, "{\"id\":" + other + ",\"formServiceName\":\"别家调查\"}").andExpect(jsonPath(OK).value("1"));
        // This puts the original name back and sets new content, which the organ filter below
        // expects to see.
        postJson(update, "{\"id\":" + other + ",\"formServiceName\":\"住院调查\",\"serviceContent\":\"新内容\"}").andExpect(jsonPath(OK).value("1"));

        String page = "/api/formService/get_page_form_service";
        postJson(page, "{\"appCode\":\"" + APP + "\",\"pageNum\":1,\"pageSize\":1}")
                .andExpect(jsonPath("$.data.total").value(2)).andExpect(jsonPath("$.data.content", hasSize(1)));
        // The organIds filter keeps only the organ-102 form, which was made by the second
        // businessForm call.
        postJson(page, "{\"appCode\":\"" + APP + "\",\"organIds\":[102]}")
                .andExpect(jsonPath("$.data.content", hasSize(1))).andExpect(jsonPath("$.data.content[0].serviceContent").value("新内容"));
        postJson(page, "{\"appCode\":\"" + APP + "\",\"searchParam\":\"门诊\"}").andExpect(jsonPath("$.data.content[0].id").value(id));
        get("/api/formService/get_form_service_entity", "formServiceId", String.valueOf(id))
                .andExpect(jsonPath("$.data.formServiceName").value("门诊调查")).andExpect(jsonPath("$.data.status").value(1));
        get("/api/formService/getFormByName", "formName", "住院调查", "organId", "102").andExpect(jsonPath("$.data.id").value(other));

        get("/api/formService/delete_form_service", "id", String.valueOf(other)).andExpect(jsonPath(OK).value("1"));
        // After the GET delete only one form is counted, and the lookup by name and organ returns
        // no data.
        postJson(page, "{\"appCode\":\"" + APP + "\"}").andExpect(jsonPath("$.data.total").value(1));
        get("/api/formService/getFormByName", "formName", "住院调查", "organId", "102").andExpect(jsonPath("$.data").doesNotExist());
    }

    @Test
    void filledInFormsAddAndListPerBusinessForm() throws Exception {
        // participantName is stored in the patient_name column. The form name is APP, which clean
        // relies on to remove the row.
        postJson("/api/formContent/add_form_content", "{\"formId\":7,\"formName\":\"" + APP + "\",\"patientId\":\"930001\","
                + "\"formContent\":\"{}\",\"participantName\":\"李四\"}").andExpect(jsonPath(OK).value("1"));
        assertEquals("李四", jdbc.queryForObject("SELECT patient_name FROM form_content WHERE form_name = ?", String.class, APP));

        long serviceId = businessForm("门诊调查", 101);
        // Two submissions to one business form, keyed by the business form id sent as "id", with
        // values "a" and then "b".
        for (String v : new String[]{"a", "b"}) {
            postJson("/api/formContent/insert_form_content", "{\"id\":" + serviceId + ",\"formContent\":\"{}\",\"formValue\":\"" + v + "\"}")
                    .andExpect(jsonPath(OK).value("1"));
        }
        String page = "{\"formServiceId\":" + serviceId + ",\"pageNum\":%d,\"pageSize\":1}";
        // Newest first: page 1 holds "b" and page 2 holds "a". Each row carries the template name
        // given in businessForm and the business form's own name.
        postJson("/api/formContent/get_page_form_content", String.format(page, 1)).andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.content[0].formValue").value("b"))
                .andExpect(jsonPath("$.data.content[0].formName").value("模板"))
                .andExpect(jsonPath("$.data.content[0].formServiceName").value("门诊调查"));
        postJson("/api/formContent/get_page_form_content", String.format(page, 2)).andExpect(jsonPath("$.data.content[0].formValue").value("a"));
    }

    @Test
    void patientSurveySubmitEditReadAndLinks() throws Exception {
        long serviceId = businessForm("满意度问卷", 101);
        // This form never gets a submission, which is what makes its link inactive below.
        long unfilled = businessForm("随访问卷", 101);
        String submit = "{\"formServiceId\":%d,\"formContent\":\"{}\",\"formValue\":\"好\",\"patientId\":\"930001\",\"patientName\":\"李四\"}";
        long contentId = data(postJson("/api/patient/addSurvey", String.format(submit, serviceId)));
        assertEquals("930001", jdbc.queryForObject("SELECT patient_id FROM form_content WHERE id = ? AND form_service_id = ?",
                String.class, contentId, serviceId));

        String edit = "{\"contentId\":" + contentId + ",\"patientId\":\"%s\",\"formContent\":\"{}\",\"formValue\":\"很好\"}";
        // The content is matched by both id and patient, so another patient id counts as a missing
        // survey.
        postJson("/api/patient/updateSurvey", String.format(edit, "930002")).andExpect(jsonPath("$.msg").value("当前问卷不存在"));
        postJson("/api/patient/updateSurvey", String.format(edit, "930001")).andExpect(jsonPath(OK).value("1"));
        get("/api/patient/detailInfo", "formServiceId", String.valueOf(serviceId), "patientId", "930001")
                .andExpect(jsonPath("$.data.id").value(contentId)).andExpect(jsonPath("$.data.formValue").value("很好"))
                .andExpect(jsonPath("$.data.patientName").value("李四")).andExpect(jsonPath("$.data.formName").value("模板"));

        get("/api/patient/getExtendInfo", "appCode", APP, "patientId", "930001")
                .andExpect(jsonPath("$.msg").value("问卷调查链接未配置,请联系管理员处理"));
        // The same app gets one link row per business form. The link of the form this patient
        // filled is active, the other is not, and the list follows insertion order.
        for (long id : new long[]{serviceId, unfilled}) {
            jdbc.update("INSERT INTO form_extend (app_code, form_content_url, link_phone, form_service_id) VALUES (?, ?, '110', ?)",
                    APP, "https://example.org/s/" + id, id);
        }
        get("/api/patient/getExtendInfo", "appCode", APP, "patientId", "930001")
                .andExpect(jsonPath("$.data[0].isActive").value(true)).andExpect(jsonPath("$.data[1].isActive").value(false))
                .andExpect(jsonPath("$.data[0].formContentUrl").value("https://example.org/s/" + serviceId));
    }

    @Test
    void surveySubmitForUnknownOrDeletedBusinessFormIsRefused() throws Exception {
        long serviceId = businessForm("满意度问卷", 101);
        get("/api/formService/delete_form_service", "id", String.valueOf(serviceId));
        String submit = "{\"formServiceId\":%d,\"formContent\":\"{}\",\"formValue\":\"好\",\"patientId\":\"930001\",\"patientName\":\"李四\"}";
        for (long id : new long[]{serviceId, -1}) {
            postJson("/api/patient/addSurvey", String.format(submit, id)).andExpect(jsonPath("$.msg").value("当前问卷不存在!,请联系管理员处理!"));
        }
        // A count of zero proves the refused submissions stored nothing.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM form_content WHERE form_service_id = ?", Integer.class, serviceId));
    }
}
