/*
 * Holds the two Druid idle-eviction times bound from spring.datasource.druid. Lombok generates the
 * accessors that DataSourceConfig reads when it builds the pool.
 */
package com.tormeria.sysinfocloudserver.config;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "spring.datasource.druid")
@Data
@ToString
@EqualsAndHashCode
public class DataSourceDruidConfig {

  private Long minEvictableIdleTimeMillis;

  private Long maxEvictableIdleTimeMillis;

}
