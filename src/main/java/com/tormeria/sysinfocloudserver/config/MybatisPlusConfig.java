/*
 * Registers the MyBatis-Plus pagination interceptor, so queries run with a Page argument get a row
 * limit and a total-count query.
 */
package com.tormeria.sysinfocloudserver.config;

import com.baomidou.mybatisplus.extension.plugins.PaginationInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * mybatis快捷配置
 */
@Configuration
public class MybatisPlusConfig {
    /**
     * 分页插件
     */
    @Bean
    public PaginationInterceptor paginationInterceptor() {
        return new PaginationInterceptor();
    }
}
