package com.tormeria.sysinfocloudserver.cache;

import com.tormeria.sysinfocloudserver.utils.StringUtil;

import java.util.Objects;

/**
 * redis 前缀
 */
public class RedisPrefix {
    private static final String HOME_TEMPLATE_PREFIX = "home_template:";

    private static final String HOME_CUSTOM_TEMPLATE_PREFIX = "custom_home_template:";

    private static final String HOME_TEMPLATE_PREVIEW_PREFIX = "pre_view_template:";

    private static final String PREFIX_SPLIT = "_";

    /**
     * 获得首页模板前缀
     *
     * @param appCode
     * @param organId
     * @param platformType
     * @return
     */
    public static String getHomeTemplatePrefix(String appCode, Long organId, String platformType) {
        // A blank appCode or null organId gives an empty key instead of an exception. platformType
        // is not checked, so a null becomes the text "null".
        if (StringUtil.isBlank(appCode) || Objects.isNull(organId)) {
            return "";
        }
        // For example, appCode "app", organId 12 and platformType "1" give home_template:app_12_1.
        return HOME_TEMPLATE_PREFIX + appCode + PREFIX_SPLIT + organId + PREFIX_SPLIT + platformType;
    }

    /**
     * 获得首页自定义模板前缀
     *
     * @param appCode
     * @param organId
     * @param platformType
     * @param id
     * @return
     */
    public static String getHomeCustomTemplatePrefix(String appCode, Long organId, String platformType, Long id) {
        if (StringUtil.isBlank(appCode) || Objects.isNull(organId)) {
            return "";
        }
        // This is the same layout with the id added at the end, so a null id ends the key with
        // "null".
        return HOME_CUSTOM_TEMPLATE_PREFIX + appCode + PREFIX_SPLIT + organId + PREFIX_SPLIT + platformType + PREFIX_SPLIT + id;
    }

    /**
     * 获得首页模板预览前缀
     *
     * @param viewId
     * @param appCode
     * @param organId
     * @return
     */
    public static String getPreViewHomeTemplatePrefix(String viewId, String appCode, Long organId) {
        // Here viewId is required too, and platformType is not part of the key.
        if (StringUtil.isBlank(appCode) || Objects.isNull(organId)||StringUtil.isBlank(viewId)) {
            return "";
        }
        return HOME_TEMPLATE_PREVIEW_PREFIX + appCode + PREFIX_SPLIT + organId + PREFIX_SPLIT + viewId;
    }
}
