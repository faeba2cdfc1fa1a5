package javax.smarthse.framework.exception;

/**
 * Stand-in for the platform's business exception: a message and an optional answer code.
 */
public class ServiceException extends RuntimeException {

    private Integer code;

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(Integer code, String message) {
        super(message);
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
