/*
 * Walks template JSON content recursively. isExistCustom parses a content string and searches
 * every object and array for a link key whose value, as text, equals the custom template id.
 * updateNodeJson edits a parsed object in place and replaces a key's value only inside subtrees
 * below one of the named nodes. It records in the static replaced flag whether anything changed;
 * that flag is shared by all callers and reset at the start of each updateNodeJson call.
 */
package com.tormeria.sysinfocloudserver.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * 模板内容 json 工具
 */
public class JsonUtils {

    private static final String LINK = "link";

    /**
     * 最近一次 updateNodeJson 是否替换了值（仅供日志）
     */
    public static boolean replaced;

    /**
     * 模板内容中是否有 link 指向该自定义模板
     */
    public static boolean isExistCustom(String content, Long customId) {
        // Blank content or a missing id returns false before any parsing. Text that is not valid
        // JSON makes fastjson throw.
        if (StringUtil.isBlank(content) || customId == null) {
            return false;
        }
        // The id is compared as text, so a link stored as the number 12 and one stored as the
        // string "12" both match customId 12.
        return hasLink(JSON.parse(content), String.valueOf(customId));
    }

    private static boolean hasLink(Object node, String id) {
        if (node instanceof JSONObject) {
            for (Map.Entry<String, Object> entry : ((JSONObject) node).entrySet()) {
                // A matching link ends the search at once. A link that does not match is still
                // searched below, like any other value.
                if (LINK.equals(entry.getKey()) && id.equals(String.valueOf(entry.getValue()))) {
                    return true;
                }
                if (hasLink(entry.getValue(), id)) {
                    return true;
                }
            }
        } else if (node instanceof JSONArray) {
            for (Object item : (JSONArray) node) {
                if (hasLink(item, id)) {
                    return true;
                }
            }
        }
        // Strings, numbers, booleans and null have no children, so they never match on their own.
        return false;
    }

    /**
     * 在名为 nodeNames 的节点内，把值等于 matchValue 的 key 改为 newValue，返回修改后的 json 串
     */
    public static String updateNodeJson(JSONObject json, String key, String newValue, String matchValue, List<String> nodeNames) {
        // Reset first, so that the flag reflects only this call.
        replaced = false;
        // The root starts outside any named node; inNode turns true only when the walk passes
        // through a key listed in nodeNames.
        update(json, false, key, newValue, matchValue, nodeNames);
        // json was changed in place, so the caller's object also holds the edits.
        return json.toJSONString();
    }

    private static void update(Object node, boolean inNode, String key, String newValue, String matchValue, List<String> nodeNames) {
        if (node instanceof JSONObject) {
            for (Map.Entry<String, Object> entry : ((JSONObject) node).entrySet()) {
                // For example, with nodeNames ["menu"], key link, matchValue "5" and newValue "9",
                // {"menu":[{"link":5}],"link":5} becomes {"menu":[{"link":"9"}],"link":5}, because
                // the top-level link is outside any named node. The new value is always stored as
                // a string.
                if (inNode && key.equals(entry.getKey()) && matchValue.equals(String.valueOf(entry.getValue()))) {
                    // Writing through the entry changes the JSONObject directly, and a value that
                    // was replaced is not searched further.
                    entry.setValue(newValue);
                    replaced = true;
                } else {
                    // Once the walk is inside a named node, the flag stays true at every deeper
                    // level.
                    update(entry.getValue(), inNode || nodeNames.contains(entry.getKey()), key, newValue, matchValue, nodeNames);
                }
            }
        } else if (node instanceof JSONArray) {
            for (Object item : (JSONArray) node) {
                // Array elements inherit the current inNode state, since an array has no key of
                // its own.
                update(item, inNode, key, newValue, matchValue, nodeNames);
            }
        }
    }
}
