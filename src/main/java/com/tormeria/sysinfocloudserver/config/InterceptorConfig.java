/*
 * Hooks StatisticsInterceptor into Spring MVC so that every request path is timed and logged.
 */
package com.tormeria.sysinfocloudserver.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * @Description 注册拦截器类
 */
@Configuration
public class InterceptorConfig implements WebMvcConfigurer {

    /**
     * Declared as a bean, so calling interceptor() in addInterceptors goes through the
     * configuration proxy and returns this same managed instance instead of a new one.
     */
    @Bean
    public StatisticsInterceptor interceptor() {
        return new StatisticsInterceptor();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        InterceptorRegistration interceptor = registry.addInterceptor(interceptor());
        // 拦截所有请求
        interceptor.addPathPatterns("/**");
    }
}
