package cn.belrilia.township.manage;

import org.apache.dubbo.config.spring.context.annotation.EnableDubbo;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Spring Boot application bootstrap for the manage module.
 */
@SpringBootApplication(scanBasePackages = {
        "cn.belrilia.township.manage",
        "cn.belrilia.township.syn"
})
@EnableDubbo(scanBasePackages = {
        "cn.belrilia.township.manage",
        "cn.belrilia.township.syn"
})
public class TownshipManageApplication {
    /**
     * Starts the Spring Boot application.
     *
     * @param args command-line arguments
     */
    public static void main(String[] args) {
        // Dubbo scans both the manage and syn packages, so services in either are exported or
        // referenced; a service moved outside these packages would no longer be picked up.
        SpringApplication.run(TownshipManageApplication.class, args);
    }
}
