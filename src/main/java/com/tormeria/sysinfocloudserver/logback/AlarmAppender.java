/*
 * Concrete alarm appender whose webHookUrl and wxOrFsType are set through setters. monitor sends
 * through a FeiShuAlarm when the type is fs and through a WechatAlarm otherwise. Each service is
 * created lazily on first use while holding the appender's lock.
 */
package com.tormeria.sysinfocloudserver.logback;

import com.tormeria.sysinfocloudserver.logback.fs.FeiShuAlarm;
import com.tormeria.sysinfocloudserver.logback.fs.FsAlarmService;
import com.tormeria.sysinfocloudserver.logback.wx.WechatAlarm;
import com.tormeria.sysinfocloudserver.logback.wx.WxAlarmService;

public class AlarmAppender extends AbstractAlarmAppender {

    private String webHookUrl;
    private String wxOrFsType;
    private WxAlarmService alarmService;
    private FsAlarmService fsAlarmService;

    public void setWebHookUrl(String webHookUrl) {
        this.webHookUrl = webHookUrl;
    }

    public void setWxOrFsType(String wxOrFsType) {
        this.wxOrFsType = wxOrFsType;
    }

    @Override
    protected void monitor(String messageText) {
        // wxOrFsType must be set before the first alarm; any value other than fs takes the WeChat
        // path.
        if (wxOrFsType.equals("fs")){
            // The lock makes the null check and the creation one step, so concurrent alarms build
            // a single service; the send itself runs outside the lock.
            synchronized (this) {
                if (null == fsAlarmService) {
                    fsAlarmService = new FeiShuAlarm(this.webHookUrl);
                }
            }
            fsAlarmService.alarm(messageText);
        }else {
            synchronized (this) {
                if (null == alarmService) {
                    alarmService = new WechatAlarm(this.webHookUrl);
                }
            }
            alarmService.alarm(messageText);
        }
    }

}
