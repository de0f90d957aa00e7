/*
 * Boots the Spring Boot service and registers it with Eureka discovery. It also scans MyBatis
 * mapper interfaces under the mapper subpackages, enables annotation-driven transactions and
 * @Async methods, and builds Feign clients from the com.doctoruser.doctor.client package.
 */
package com.tormeria;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@EnableFeignClients("com.doctoruser.doctor.client")   // 默认当前包下 方式包扫描问题 设置主动扫描的包
@SpringBootApplication
@MapperScan(value = "com.tormeria.sysinfocloudserver.mapper.*")
@EnableTransactionManagement
@EnableDiscoveryClient
@EnableEurekaClient
@EnableAsync
public class SysinfoCloudServerApplication {

    /**
     * Starts the context; every annotation on this class takes effect through this one run call.
     */
    public static void main(String[] args) {
        SpringApplication.run(SysinfoCloudServerApplication.class, args);
    }
}
