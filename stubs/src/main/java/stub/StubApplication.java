/*
 * Starts one Spring Boot app that serves all the stub controllers.
 */
package stub;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Stand-in, not the real servers: one small program that plays the outside servers the service
 * calls (see README), keeping what it receives in memory.
 */
@SpringBootApplication
public class StubApplication {

    public static void main(String[] args) {
        SpringApplication.run(StubApplication.class, args);
    }
}
