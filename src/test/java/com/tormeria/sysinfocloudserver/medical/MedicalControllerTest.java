/*
 * Exercises the medical template, tag and patient-record endpoints over HTTP, checking both the
 * JSON answers and, through jdbc, the rows they leave. Bodies are built by json from key/value
 * pairs. data posts a body and returns the string in $.data, usually a new id that later calls
 * reuse. standardLibrary seeds the type-T rows that a hospital copies on first use, and addItem
 * adds hospital-level template items. clean runs before and after every test, so each starts with
 * no mt- rows and no standard rows of type T.
 */
package com.tormeria.sysinfocloudserver.medical;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jayway.jsonpath.JsonPath;
import com.tormeria.sysinfocloudserver.ControllerTestSupport;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Medical templates, tags and patient records. Test rows use hospital and patient ids starting with "mt-" and the
 * standard library of service type 92, so they never meet other data.
 */
class MedicalControllerTest extends ControllerTestSupport {

    private static final String M = "/manager/medical/";
    private static final String P = "/patientDynamicMedical/";
    private static final int T = 92;
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @BeforeEach
    @AfterEach
    void clean() {
        // The three template tables are filtered by hospital, the patient table by patient and the
        // standard library by service type.
        for (String table : List.of("medical_template", "medical_template_tags", "medical_template_tags_record")) {
            jdbc.update("DELETE FROM " + table + " WHERE hospital_id LIKE 'mt-%'");
        }
        jdbc.update("DELETE FROM patient_dynamic_medical WHERE patient_id LIKE 'mt-%'");
        jdbc.update("DELETE FROM medical_template_data WHERE serv_type = " + T);
    }

    /** 标准库: keywords, inputType, sort, isNull, isCard, isShow */
    private void standardLibrary() {
        // Shaped for the tests below: hidden is the only row with isShow -1, so it drops out of
        // shown lists. The inputType-1 rows sort as chief, conditionDescription,
        // medicalRecordLabel, and only chief and conditionDescription have isCard 1.
        Object[][] rows = {{"chief", 1, 1, 1, 1, 1}, {"conditionDescription", 1, 2, 1, 1, 1}, {"medicalRecordLabel", 1, 3, -1, -1, 1},
                {"uploadData", 2, 1, -1, -1, 1}, {"hidden", 3, 1, -1, 1, -1}};
        for (Object[] r : rows) {
            jdbc.update("INSERT INTO medical_template_data (id, serv_type, title_content, keywords, input_type, sort, is_null, is_card,"
                    + " is_show, is_edit) VALUES (UUID(), ?, ?, ?, ?, ?, ?, ?, ?, 1)", T, "t-" + r[0], r[0], r[1], r[2], r[3], r[4], r[5]);
        }
    }

    /**
     * Arguments alternate key, value, kept in insertion order; for example json("a", 1, "b", null)
     * gives {"a":1,"b":null}. A value that is itself json(...) is sent as a string holding JSON,
     * which is how medicalUserFills is passed. An odd number of arguments throws when kv[i + 1]
     * runs past the end.
     */
    static String json(Object... kv) throws Exception {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return MAPPER.writeValueAsString(map);
    }

    private String data(String url, String body) throws Exception {
        // The String result means the endpoint must answer with a string in data, such as a new
        // id.
        return JsonPath.read(postJson(url, body).andReturn().getResponse().getContentAsString(), "$.data");
    }

    /**
     * The title is t- plus the keywords, as in the standard library, so one keyword decides both
     * values the duplicate checks compare; isEdit, isCard and isShow are always 1.
     */
    private String addItem(String hospital, int servType, String dept, String keywords, int inputType, int sort, int isNull) throws Exception {
        return data(M + "insertMedicalTemplate", json("hospitalId", hospital, "servType", servType, "deptId", dept, "titleContent",
                "t-" + keywords, "keywords", keywords, "inputType", inputType, "sort", sort, "isNull", isNull, "isEdit", 1, "isCard", 1,
                "isShow", 1));
    }

    private int count(String sql) {
        return jdbc.queryForObject(sql, Integer.class);
    }

    @Test
    void templateItemAddReadEditDelete() throws Exception {
        String id = addItem("mt-a", T, null, "temp", 1, 1, 1);
        // Same title with a new keyword is refused on the title.
        postJson(M + "insertMedicalTemplate", json("hospitalId", "mt-a", "servType", T, "titleContent", "t-temp", "keywords", "x",
                "inputType", 1, "sort", 1, "isNull", 1, "isEdit", 1, "isCard", 1, "isShow", 1)).andExpect(jsonPath("$.msg").value("项目名称已存在"));
        // A new title with a taken keyword is refused on the keyword.
        postJson(M + "insertMedicalTemplate", json("hospitalId", "mt-a", "servType", T, "titleContent", "other", "keywords", "temp",
                "inputType", 1, "sort", 1, "isNull", 1, "isEdit", 1, "isCard", 1, "isShow", 1)).andExpect(jsonPath("$.msg").value("添加的keyWords已存在"));
        // No titleContent at all fails validation with code "0" rather than hitting a duplicate
        // check.
        postJson(M + "insertMedicalTemplate", json("hospitalId", "mt-a", "servType", T, "keywords", "k", "inputType", 1, "sort", 1,
                "isNull", 1, "isEdit", 1, "isCard", 1, "isShow", 1))
                .andExpect(jsonPath("$.code").value("0")).andExpect(jsonPath("$.msg").value("项目名称不能为空"));
        String other = addItem("mt-a", T, null, "pulse", 1, 2, 1);

        postJson(M + "getMedicalTemplate", json("medicalTemplateId", id)).andExpect(jsonPath("$.data.keywords").value("temp"));
        // Taking pulse's title or keyword is refused, while keeping its own title and keyword
        // passes, so the row being updated is left out of the duplicate checks.
        postJson(M + "updateMedicalTemplate", json("id", id, "hospitalId", "mt-a", "servType", T, "titleContent", "t-pulse", "keywords", "temp"))
                .andExpect(jsonPath("$.msg").value("病历名称重复"));
        postJson(M + "updateMedicalTemplate", json("id", id, "hospitalId", "mt-a", "servType", T, "titleContent", "体温", "keywords", "pulse"))
                .andExpect(jsonPath("$.msg").value("病历keyWords重复"));
        postJson(M + "updateMedicalTemplate", json("id", id, "hospitalId", "mt-a", "servType", T, "titleContent", "体温", "keywords", "temp"))
                .andExpect(jsonPath("$.data").value("更新病历记录成功"));
        // Setting isEdit to -1 is accepted; after that, any further change to the item is refused.
        postJson(M + "updateMedicalTemplate", json("id", other, "isEdit", -1)).andExpect(jsonPath("$.code").value("1"));
        postJson(M + "updateMedicalTemplate", json("id", other, "sort", 5)).andExpect(jsonPath("$.msg").value("此字段禁止修改"));
        postJson(M + "getMedicalTemplate", json("medicalTemplateId", id)).andExpect(jsonPath("$.data.titleContent").value("体温"));

        postJson(M + "deleteMedicalTemplate", json("medicalTemplateId", id)).andExpect(jsonPath("$.data").value("删除病历记录成功"));
        postJson(M + "deleteMedicalTemplate", json("medicalTemplateId", "mt-none")).andExpect(jsonPath("$.msg").value("删除病历记录失败"));
        // Deleting marks status -1 instead of removing the row.
        assertEquals(-1, count("SELECT status FROM medical_template WHERE id = '" + id + "'"));
        // The request field is spelled severType; after the delete, only pulse is listed.
        postJson(M + "getMedicalTemplateList", json("hospitalId", "mt-a", "severType", T))
                .andExpect(jsonPath("$.data[0].medicalTemplateEntityVoList[*].keywords", contains("pulse")));
        // a deleted item's title and keywords may be used again
        addItem("mt-a", T, null, "temp", 1, 1, 1);
        postJson(M + "getMedicalTemplate", json("medicalTemplateId", "mt-none")).andExpect(jsonPath("$.msg").value("查询的结果为空"));
    }

    @Test
    void templateListIsSeededOnceAndGroupedBySection() throws Exception {
        standardLibrary();
        String list = M + "getMedicalTemplateList";
        // The first list call for a new hospital copies the standard rows. Groups come out by
        // inputType 1, 2, 3, items within a group by sort, and the copies carry the caller's
        // hospital id.
        postJson(list, json("hospitalId", "mt-s", "severType", T))
                .andExpect(jsonPath("$.data[*].inputType", contains(1, 2, 3)))
                .andExpect(jsonPath("$.data[0].medicalTemplateEntityVoList[*].keywords",
                        contains("chief", "conditionDescription", "medicalRecordLabel")))
                .andExpect(jsonPath("$.data[0].medicalTemplateEntityVoList[0].hospitalId").value("mt-s"));
        // isShow 1 drops hidden, the only inputType-3 row, so the third group vanishes; 2 is
        // outside the accepted values.
        postJson(list, json("hospitalId", "mt-s", "severType", T, "isShow", 1)).andExpect(jsonPath("$.data[*].inputType", contains(1, 2)));
        postJson(list, json("hospitalId", "mt-s", "severType", T, "isShow", 2)).andExpect(jsonPath("$.msg").value("传入的isShow字段错误"));
        // Still five copies after three list calls, so seeding happens once per hospital.
        assertEquals(5, count("SELECT COUNT(*) FROM medical_template WHERE hospital_id = 'mt-s'"));
        postJson(list, json("severType", T)).andExpect(jsonPath("$.msg").value("医院id不能为空"));

        // FZBL without a department leaves out the items that are not required
        addItem("mt-f", 5, "10", "mustFill", 1, 1, 1);
        // mayFill has isNull -1: with deptId 10 both items come back, while without a dept only
        // mustFill does.
        addItem("mt-f", 5, "10", "mayFill", 1, 2, -1);
        postJson(list, json("hospitalId", "mt-f", "severType", 5))
                .andExpect(jsonPath("$.data[0].medicalTemplateEntityVoList[*].keywords", contains("mustFill")));
        postJson(list, json("hospitalId", "mt-f", "severType", 5, "deptId", "10"))
                .andExpect(jsonPath("$.data[0].medicalTemplateEntityVoList", hasSize(2)));
    }

    @Test
    void tagsAndTheirUse() throws Exception {
        // data returns the new tag's id, which the name lookup below must answer again.
        String tag = data(M + "insertMedicalTemplateTags", json("hospitalId", "mt-t", "deptId", 10, "servType", T, "tagName", "感冒"));
        postJson(M + "insertMedicalTemplateTags", json("hospitalId", "mt-t", "deptId", 10, "servType", T, "tagName", "感冒"))
                .andExpect(jsonPath("$.msg").value("添加的病历标签已经存在"));
        postJson(M + "insertMedicalTemplateTags", json("hospitalId", "mt-t", "deptId", 10, "servType", T))
                .andExpect(jsonPath("$.msg").value("传入的标签名称为空"));
        data(M + "insertMedicalTemplateTags", json("hospitalId", "mt-t", "deptId", 10, "servType", T, "tagName", "发热"));
        postJson(M + "selectMedicalTemplateRecordTags", json("hospitalId", "mt-t", "deptId", 10, "servType", T, "tagName", "感冒"))
                .andExpect(jsonPath("$.data.id").value(tag));
        // An unknown name without deptId or servType gives a failed-query message.
        postJson(M + "selectMedicalTemplateRecordTags", json("hospitalId", "mt-t", "tagName", "无")).andExpect(jsonPath("$.msg").value("查询失败"));

        // direct use, and use at order time from a record's tag
        postJson(M + "insertMedicalTemplateRecordTags", json("hospitalId", "mt-t", "deptId", 10, "servType", T, "tagName", "感冒",
                "templateTagsId", tag)).andExpect(jsonPath("$.code").value("1"));
        // Three records: one whose tags name the existing tag, one with no tags, and one whose
        // tags match no tag row.
        String withTag = data(P + "insertMedical", json("hospitalId", "mt-t", "patientId", "mt-p", "servType", T, "tags", "感冒",
                "medicalUserFills", "{}"));
        String noTag = data(P + "insertMedical", json("hospitalId", "mt-t", "patientId", "mt-p", "servType", T, "medicalUserFills", "{}"));
        String unknownTag = data(P + "insertMedical", json("hospitalId", "mt-t", "patientId", "mt-p", "servType", T, "tags", "无",
                "medicalUserFills", "{}"));
        String order = M + "insertTagsRecord";
        // This order-time use plus the direct use above make two usage rows for the tag.
        postJson(order, json("medicalRecordId", withTag, "hospitalId", "mt-t", "servType", T, "deptId", "10")).andExpect(jsonPath("$.code").value("1"));
        assertEquals(2, count("SELECT COUNT(*) FROM medical_template_tags_record WHERE template_tags_id = '" + tag + "'"));
        // A record without tags is answered as success data, and nothing is stored.
        postJson(order, json("medicalRecordId", noTag, "hospitalId", "mt-t", "servType", T, "deptId", "10"))
                .andExpect(jsonPath("$.data").value("病历标签的为空，不保存标签的使用记录"));
        // A tag name with no tag row and an unknown record id each give their own message.
        postJson(order, json("medicalRecordId", unknownTag, "hospitalId", "mt-t", "servType", T, "deptId", "10"))
                .andExpect(jsonPath("$.msg").value("查询病例标签记录为空"));
        postJson(order, json("medicalRecordId", "mt-none", "hospitalId", "mt-t", "servType", T, "deptId", "10"))
                .andExpect(jsonPath("$.msg").value("查询病例id为空"));

        // Counts are per tag: 感冒 has its two uses, 发热 none.
        postJson(M + "getMedicalTemplateTagsList", json("hospitalId", "mt-t", "deptId", 10, "servType", T))
                .andExpect(jsonPath("$.data[?(@.tagName == '感冒')].count").value(2))
                .andExpect(jsonPath("$.data[?(@.tagName == '发热')].count").value(0));
        // records of an earlier month are not counted
        jdbc.update("UPDATE medical_template_tags_record SET create_time = create_time - INTERVAL 1 YEAR WHERE hospital_id = 'mt-t'");
        postJson(M + "getMedicalTemplateTagsList", json("hospitalId", "mt-t", "deptId", 10, "servType", T))
                .andExpect(jsonPath("$.data[?(@.tagName == '感冒')].count").value(0));

        postJson(M + "deleteMedicalTemplateTags", json("medicalTemplateTagsId", tag)).andExpect(jsonPath("$.data").value("删除病历标签成功"));
        // A second delete of the same id fails, and the list then holds only the other tag.
        postJson(M + "deleteMedicalTemplateTags", json("medicalTemplateTagsId", tag)).andExpect(jsonPath("$.msg").value("删除病历标签失败"));
        postJson(M + "getMedicalTemplateTagsList", json("hospitalId", "mt-t", "deptId", 10, "servType", T)).andExpect(jsonPath("$.data", hasSize(1)));
    }

    @Test
    void patientTagSuggestionsAreAtMostFour() throws Exception {
        String tags = P + "getMedicalTags";
        // Tags are added without a deptId; at three tags all are returned, so the limit only cuts
        // in above four.
        for (int i = 0; i < 6; i++) {
            data(M + "insertMedicalTemplateTags", json("hospitalId", "mt-g", "servType", T, "tagName", "tag" + i));
            if (i == 2) {
                postJson(tags, json("hospitalId", "mt-g", "servType", T)).andExpect(jsonPath("$.data", hasSize(3)));
            }
        }
        String body = postJson(tags, json("hospitalId", "mt-g", "servType", T)).andReturn().getResponse().getContentAsString();
        List<String> names = JsonPath.read(body, "$.data[*].tagName");
        // Six tags exist, yet exactly four distinct names come back.
        assertEquals(4, names.stream().distinct().count());
    }

    @Test
    void patientRecordInsertUpdateListDetailDeleteAndImport() throws Exception {
        // The fills travel as a JSON string inside the body; appCode app is checked later on the
        // copy that updateMedical makes.
        String x = data(P + "insertMedical", json("appCode", "app", "hospitalId", "mt-r", "patientId", "mt-p", "servType", T,
                "admId", "mt-adm1", "medicalUserFills", json("conditionDescription", "头痛")));
        postJson(P + "insertMedical", json("hospitalId", "mt-r", "servType", T, "medicalUserFills", "{}"))
                .andExpect(jsonPath("$.msg").value("患者id不能为空"));
        String fzbl = json("hospitalId", "mt-r", "patientId", "mt-p5", "servType", 5, "admId", "mt-adm5", "medicalUserFills", "{}");
        // For service type 5 with an admId, the first insert returns a 32-character id, and the
        // same body again returns a refusal text in data rather than an error message.
        postJson(P + "insertMedical", fzbl).andExpect(jsonPath("$.data").value(org.hamcrest.Matchers.hasLength(32)));
        postJson(P + "insertMedical", fzbl).andExpect(jsonPath("$.data").value("请勿重复提交复诊病例"));

        // in place, by the xId a client reads from the list
        String fills = json("uploadData", List.of("a.png", "b.png"));
        // updateMedicalNew edits in place: medical_detail becomes exactly the fills string, and
        // the two uploadData entries give a pictureNum of 2 in the new list.
        postJson(P + "updateMedicalNew", json("xId", x, "description", "改", "medicalUserFills", fills)).andExpect(jsonPath("$.data").value("病例修改成功"));
        // An unknown xId is answered in data, not in msg.
        postJson(P + "updateMedicalNew", json("xId", "mt-none")).andExpect(jsonPath("$.data").value("此病例在库中不存在,不能更改"));
        assertEquals(fills, jdbc.queryForObject("SELECT medical_detail FROM patient_dynamic_medical WHERE x_id = ?", String.class, x));
        postJson(P + "getMedicalListNew", json("patientId", "mt-p"))
                .andExpect(jsonPath("$.data[0].xId").value(x)).andExpect(jsonPath("$.data[0].description").value("改"))
                .andExpect(jsonPath("$.data[0].pictureNum").value(2)).andExpect(jsonPath("$.data[0].date").isNotEmpty());

        // as a new record, keeping the stored hospital and patient
        postJson(P + "updateMedical", json("xId", x, "medicalUserFills", "{}")).andExpect(jsonPath("$.data").value("病例修改成功"));
        postJson(P + "updateMedical", json("xId", "mt-none", "medicalUserFills", "{}")).andExpect(jsonPath("$.data").value("此病例在库中不存在,不能更改"));
        // updateMedical stored a second record, so the list has two. The one whose xId is not x
        // carries appCode app from the stored record, though the update body had none.
        postJson(P + "getMedicalList", json("patientId", "mt-p", "hospitalId", "mt-r"))
                .andExpect(jsonPath("$.data", hasSize(2))).andExpect(jsonPath("$.data[?(@.xId != '" + x + "')].appCode").value("app"));

        postJson(P + "getMedicalInfoById", json("id", x)).andExpect(jsonPath("$.data.admId").value("mt-adm1"));
        postJson(P + "getMedicalInfoByAdmId", json("admId", "mt-adm1")).andExpect(jsonPath("$.data.xId").value(x));
        // After the delete, only the copy remains for mt-p.
        postJson(P + "deleteMedical", json("id", x)).andExpect(jsonPath("$.code").value("1"));
        postJson(P + "getMedicalList", json("patientId", "mt-p")).andExpect(jsonPath("$.data[*].xId", org.hamcrest.Matchers.not(contains(x))))
                .andExpect(jsonPath("$.data", hasSize(1)));

        // medicalDataTransform imports a record under its own id with the given times.
        String old = json("id", "mt-old", "hospitalId", "mt-r", "patientId", "mt-q", "servType", T, "medicalUserFills", "{}",
                "createTime", "2020-01-02 03:04:05", "updateTime", "2020-01-03 03:04:05");
        postJson(P + "medicalDataTransform", old).andExpect(jsonPath("$.code").value("1"));
        // Importing the same id again with another patient still answers code 1, but the record
        // stays with mt-q, as the list below shows.
        postJson(P + "medicalDataTransform", json("id", "mt-old", "patientId", "mt-other")).andExpect(jsonPath("$.code").value("1"));
        // xCreateTime keeps the imported createTime exactly as given.
        postJson(P + "getMedicalList", json("patientId", "mt-q"))
                .andExpect(jsonPath("$.data[*].xId", contains("mt-old"))).andExpect(jsonPath("$.data[0].xCreateTime").value("2020-01-02 03:04:05"));
        // an imported record without fills is listed with no picture count
        postJson(P + "medicalDataTransform", json("id", "mt-nofill", "hospitalId", "mt-r", "patientId", "mt-n", "servType", T));
        // The import sent no medicalUserFills, so pictureNum is absent rather than 0.
        postJson(P + "getMedicalListNew", json("patientId", "mt-n"))
                .andExpect(jsonPath("$.data[0].xId").value("mt-nofill")).andExpect(jsonPath("$.data[0].pictureNum").doesNotExist());
    }

    @Test
    void patientFormTemplateAndFilledRecord() throws Exception {
        standardLibrary();
        String form = P + "getMedicalTemplate";
        String h1 = json("hospitalId", "mt-p1", "servType", T);
        // first call: the standard rows, the tag moved before the description; the hospital gets its copies
        postJson(form, h1).andExpect(jsonPath("$.data[*].keywords", contains("chief", "medicalRecordLabel", "conditionDescription", "uploadData")));
        // Five copies, hidden included, although the form leaves hidden out for its isShow -1.
        assertEquals(5, count("SELECT COUNT(*) FROM medical_template WHERE hospital_id = 'mt-p1'"));
        // The second call reads the hospital's copies and returns the same order.
        postJson(form, h1).andExpect(jsonPath("$.data[*].keywords", contains("chief", "medicalRecordLabel", "conditionDescription", "uploadData")))
                .andExpect(jsonPath("$.data[0].hospitalId").value("mt-p1"));

        // FZBL: required items of sections 1 and 3, then the others; section 2 is left out
        addItem("mt-f", 5, "10", "o1", 1, 2, -1);
        addItem("mt-f", 5, "10", "a1", 1, 1, 1);
        addItem("mt-f", 5, "10", "o3", 3, 2, -1);
        addItem("mt-f", 5, "10", "a3", 3, 1, 1);
        addItem("mt-f", 5, "10", "p2", 2, 1, 1);
        // Trace: a1 (section 1, sort 1, required) and a3 (section 3, sort 1, required) come first,
        // then the optional o1 and o3. p2 in section 2 is missing although it is required.
        postJson(form, json("hospitalId", "mt-f", "servType", 5, "deptId", "10"))
                .andExpect(jsonPath("$.data[*].keywords", contains("a1", "a3", "o1", "o3"))).andExpect(jsonPath("$.data[0].deptId").value("10"));

        // mt-p2 has its own chief and an extra item in section 3.
        addItem("mt-p2", T, null, "chief", 1, 1, 1);
        addItem("mt-p2", T, null, "extra", 3, 1, 1);
        // With a hospital list, items of both hospitals merge by keyword, so chief appears once
        // and extra follows in section order. Here medicalRecordLabel keeps its sort place after
        // conditionDescription.
        postJson(P + "getMedicalTemplateMoreHospital", json("hospitalId", "mt-p1", "servType", T, "hospitalIdList", List.of("mt-p1", "mt-p2")))
                .andExpect(jsonPath("$.data[*].keywords", contains("chief", "conditionDescription", "medicalRecordLabel", "uploadData", "extra")));
        // Without hospitalIdList the answer still has five items, and they carry no hospitalId.
        postJson(P + "getMedicalTemplateMoreHospital", h1).andExpect(jsonPath("$.data", hasSize(5)))
                .andExpect(jsonPath("$.data[0].hospitalId").doesNotExist());

        // a filled record as ordered items: by section, then sort; an empty tag is dropped
        String fills = json("uploadData", List.of("a.png"), "medicalRecordLabel", "", "conditionDescription", "两天", "chief", "咳");
        // The fills name uploadData first, yet the result follows template order: chief,
        // conditionDescription, uploadData. medicalRecordLabel drops out for its empty value, so
        // conditionDescription sits at index 1.
        postJson(P + "getMedicalUserFills", json("hospitalId", "mt-p1", "servType", T, "medicalUserFills", fills))
                .andExpect(jsonPath("$.data[*].keywords", contains("chief", "conditionDescription", "uploadData")))
                .andExpect(jsonPath("$.data[1].value").value("两天"));
        // The card form keeps only isCard 1 items, so uploadData goes as well.
        postJson(P + "getCardMedicalUserFills", json("hospitalId", "mt-p1", "servType", T, "medicalUserFills", fills))
                .andExpect(jsonPath("$.data[*].keywords", contains("chief", "conditionDescription")));
        // One key that matches no template item empties the whole result, not just that entry.
        postJson(P + "getMedicalUserFills", json("hospitalId", "mt-p1", "servType", T, "medicalUserFills", json("chief", "咳", "nope", 1)))
                .andExpect(jsonPath("$.data", hasSize(0)));

        String x = data(P + "insertMedical", json("hospitalId", "mt-f", "patientId", "mt-pf", "servType", 5, "deptId", "10", "admId", "mt-admf",
                "medicalUserFills", json("o3", "y", "a1", "x")));
        // Fills given as o3 then a1 come back as a1 then o3, in template order.
        postJson(P + "getMedicalInfoById", json("id", x)).andExpect(jsonPath("$.data.medicalUserFillsList[*].keywords", contains("a1", "o3")));
    }
}
