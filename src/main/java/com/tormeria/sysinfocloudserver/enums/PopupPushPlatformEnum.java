/*
 * Lists the popup push target platforms, one iOS and one Android constant per hospital, each
 * carrying only a display description. No separate code is stored, so constants are identified by
 * their enum names.
 */
package com.tormeria.sysinfocloudserver.enums;

/**
 * @Description 弹窗推送平台枚举
 */
public enum PopupPushPlatformEnum {

    DOC_IOS_NCEFY("甲医院医生端IOS"),

    DOC_ANDROID_NCEFY("甲医院医生端Android"),

    DOC_IOS_ZRYH("乙医院医生端IOS"),

    DOC_ANDROID_ZRYH("乙医院医生端Android"),

    DOC_IOS_BY("示例医生端IOS"),

    DOC_ANDROID_BY("示例医生端Android"),

    DOC_IOS_HYT("丙医院医生端IOS"),

    DOC_ANDROID_HYT("丙医院医生端Android"),

    DOC_IOS_ZDYFY("丁医院医生端IOS"),

    DOC_ANDROID_ZDYFY("丁医院医生端Android")

    ;
    private  String desc;
    PopupPushPlatformEnum(String desc){
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

}
