/*
 * Measures how long each request takes. preHandle stamps the start time as a request attribute.
 * afterCompletion runs after the view renders or after an exception, reads that attribute back and
 * logs the URI and the elapsed milliseconds. The two calls share state only through that
 * attribute.
 */
package com.tormeria.sysinfocloudserver.config;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

/**
 * @Description 统计拦截器
 */
public class StatisticsInterceptor implements HandlerInterceptor {

    private static final Logger log = LoggerFactory.getLogger(StatisticsInterceptor.class);

    /** 拦截器 开始 */
    private static final String START_TIME = "start_time";

    /** 请求方式 */
    private static final String METHOD_TYPE_OPTIONS = "OPTIONS";

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // The time is stored before the OPTIONS check, so afterCompletion finds it for every
        // request; a missing attribute would fail the cast there.
        request.setAttribute(START_TIME, System.currentTimeMillis());
        if (METHOD_TYPE_OPTIONS.equals(request.getMethod())) {
            log.info("请求方式为:" + METHOD_TYPE_OPTIONS);
            // Preflight OPTIONS requests are given status 200 but still reach the handler, because
            // true is always returned.
            response.setStatus(HttpServletResponse.SC_OK);
        }
        return true;
    }

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) {
        log.debug("");
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // 获得开始时间
        long start = (long) request.getAttribute(START_TIME);
        // 获取当前时间
        long end = System.currentTimeMillis();
        // 执行时间(结束时间减去开始时间)
        long executeTime = end - start;
        // 打印执行时间
        log.info("Controller执行 - {} - 执行时间:{}ms", request.getRequestURI(),executeTime);
    }

}
