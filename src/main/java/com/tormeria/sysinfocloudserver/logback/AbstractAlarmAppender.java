/*
 * Logback appender that turns qualifying error events into an alarm message and passes it to a
 * subclass's monitor method. append filters in order: ERROR level only, context property ACTIVE
 * equal to prod, a throwable present, and neither the business-exception check nor the
 * argument-type-mismatch check matching. Events that pass are formatted into template_offline with
 * the service name, context properties, level, current time, and truncated exception text and
 * stack trace. Any exception raised along the way is reported through addError instead of reaching
 * the logging caller.
 */
package com.tormeria.sysinfocloudserver.logback;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.IThrowableProxy;
import ch.qos.logback.classic.spi.LoggerContextVO;
import ch.qos.logback.classic.spi.LoggingEvent;
import ch.qos.logback.classic.spi.ThrowableProxy;
import ch.qos.logback.core.AppenderBase;

import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.framework.utils.StringUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractAlarmAppender extends AppenderBase<LoggingEvent> {

    private static final Logger log = LoggerFactory.getLogger(AbstractAlarmAppender.class);

    private static final String template_offline = "服务名: %s \n" +
            "当前环境: %s \n" +
            "日志等级: %s \n" +
            "异常时间: %s \n" +
            "异常描述: %s \n" +
            "异常详细信息: %s";

    @Override
    protected void append(LoggingEvent eventObject) {
        try {
            Level level = eventObject.getLevel();
            // Identity comparison works because logback levels are shared constants.
            if (Level.ERROR != level) {
                return;
            }
            LoggerContextVO loggerContextVO = eventObject.getLoggerContextVO();
            IThrowableProxy proxy = eventObject.getThrowableProxy();
            Map<String, String> propertyMap = loggerContextVO.getPropertyMap();
            String active = propertyMap.get("ACTIVE");
            log.info("active:{}", active);
            if (StringUtil.isEmpty(active) || !active.equals("prod")) {
                return;
            }
            if (null == proxy) {
                return;
            }
            Throwable t = ((ThrowableProxy) proxy).getThrowable();
            log.info("异常堆栈信息:{}", t.getMessage());
            // Both the message and toString are tested. Because toString includes the class name,
            // any throwable whose name or message contains "Exceptions" is also skipped, with only
            // its stack logged.
            if ((t.getMessage() != null && t.getMessage().contains("com.tormeria.sysinfocloudserver.exception.BusinessException")) || t.toString().contains("Exceptions")) {
                log.info("自定义异常信息：{}", Arrays.toString(t.getStackTrace()));
                return;
            }
            if ((t.getMessage() != null && t.getMessage().contains("org.springframework.web.method.annotation.MethodArgumentTypeMismatchException")) || t.toString().contains("MethodArgumentTypeMismatchException")) {
                log.info("mvc异常信息：{}", Arrays.toString(t.getStackTrace()));
                return;
            }

            String name = propertyMap.get("springAppName");
            log.info("propertyMap过滤前={}",propertyMap);
            // Removes the FILE_PATTERN entry, matched case-insensitively, before the property map
            // is printed as the environment line of the message.
            Map<String, String> filterMap = propertyMap.entrySet().stream().filter(entry->!"FILE_PATTERN".equalsIgnoreCase(entry.getKey()))
                    .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
            log.info("propertyMap过滤后={}",filterMap);
            // The service name falls back to the logger context name when springAppName is blank.
            // Exception text longer than 1000 characters is cut to its first 1000, and the stack
            // trace string is cut to 1888. For example, a 1500-character exception string keeps
            // characters 0 to 999.
            String messageText = String.format(template_offline, StringUtil.isBlank(name) ? loggerContextVO.getName() : name,
                    filterMap,
                    eventObject.getLevel(),
                    DateTimeUtil.formatTime(new Date(), "yyyy-MM-dd HH:mm:ss"),
                    t.toString().length() <= 1000 ? t : t.toString().substring(0, 1000), Arrays.toString(t.getStackTrace()).length() <= 1888 ? Arrays.toString(t.getStackTrace()) : Arrays.toString(t.getStackTrace()).substring(0, 1888));
            System.out.println("-----"+messageText);
            monitor(messageText);
        } catch (Exception e) {
            addError("日志报警异常，异常原因:{}", e);
        }
    }

    /**
     * Cuts text to at most len bytes in the platform default encoding. If the last byte kept would
     * be negative, meaning part of a multi-byte character, one byte fewer is kept. For example,
     * len 10 with byte 9 negative keeps bytes 0 to 8. Null text and text already within len are
     * returned unchanged.
     */
    private static String subStr4Byte(String text, Integer len){
        String strRet = text;
        if(text != null){
            byte[] bt = text.getBytes();//获取字节流
            if(bt.length > len){//大于限定长度的话
                if(bt[len.intValue()-1] < 0){
                    strRet = new String(bt,0,len.intValue()-1);//减去汉字的位
                }else{
                    strRet = new String(bt,0,len.intValue());//原封不动
                }
            }
        }
        return strRet;
    }
    /**
     * Receives the finished alarm text on the logging thread; append catches any exception it
     * throws and reports it through addError.
     */
    protected abstract void monitor(String messageText);

}
