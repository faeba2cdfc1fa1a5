package cn.belrilia.framework.core.domain;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * Stand-in for the platform's JSON answer: a code, a message and the data.
 */
@Data
@NoArgsConstructor
public class ResponseData<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer code;

    private String msg;

    private T data;

    public ResponseData(Integer code) {
        this.code = code;
    }

    public ResponseData(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ResponseData(Integer code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static <T> ResponseData<T> success() {
        return success(ResponseStateEnum.success.getName(), null);
    }

    public static <T> ResponseData<T> success(T data) {
        return success(ResponseStateEnum.success.getName(), data);
    }

    public static <T> ResponseData<T> success(String msg) {
        return success(msg, null);
    }

    public static <T> ResponseData<T> success(String msg, T data) {
        return new ResponseData<>(ResponseStateEnum.success.getValue(), msg, data);
    }

    public static <T> ResponseData<T> fail(String msg) {
        return new ResponseData<>(ResponseStateEnum.fail.getValue(), msg);
    }
}
