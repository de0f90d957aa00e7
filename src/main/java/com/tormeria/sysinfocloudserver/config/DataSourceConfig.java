/*
 * Builds the single Druid connection pool bean named dataSource. After getDataSource returns,
 * Spring binds the spring.datasource.druid properties onto the pool. The two idle-eviction times
 * are copied from the separately bound DataSourceDruidConfig bean.
 */
package com.tormeria.sysinfocloudserver.config;

import com.alibaba.druid.pool.DruidDataSource;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class DataSourceConfig {


    @Autowired
    private DataSourceDruidConfig dataSourceDruidConfig;

    @Bean(name = "dataSource")
    @ConfigurationProperties(prefix = "spring.datasource.druid")
    public DataSource getDataSource(){
        DruidDataSource ds =  new DruidDataSource();
        // Both properties must be set, because the Druid setters take primitive long and a null
        // Long fails when it is unboxed.
        ds.setMinEvictableIdleTimeMillis(dataSourceDruidConfig.getMinEvictableIdleTimeMillis());
        ds.setMaxEvictableIdleTimeMillis(dataSourceDruidConfig.getMaxEvictableIdleTimeMillis());
        return ds ;
    }

    @Bean
    public DataSourceDruidConfig getDruidConfig(){
        return new DataSourceDruidConfig();
    }



}
