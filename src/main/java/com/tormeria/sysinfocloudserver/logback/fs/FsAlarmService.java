/*
 * Contract for sending a text alert; FeiShuAlarm queues the send and returns true.
 */
package com.tormeria.sysinfocloudserver.logback.fs;

public interface FsAlarmService {

    /**
     * 通过飞书发送消息
     */
    boolean alarm(String messageText);
}
