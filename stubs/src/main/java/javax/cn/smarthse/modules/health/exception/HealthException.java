package javax.cn.smarthse.modules.health.exception;

/**
 * Stand-in for the platform's health-module business exception.
 */
public class HealthException extends RuntimeException {

    public HealthException(String message) {
        super(message);
    }
}
