/*
 * Generic envelope that the JSON parser fills from a response body, holding a string code, a
 * message and a typed result; isStatusOk is its one success test.
 */
package com.soldalio.commlib.http.network.toolbox;

/**
 * 接口返回的外层结构：{"code": "...", "message": "...", "result": ...}
 *
 * @param <T> result 的类型
 */
public class BaseResponse<T> {
    /** code 为 "0" 表示成功 */
    public static final String CODE_OK = "0";

    private String code;
    private String message;
    private T result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    /**
     * The constant is the receiver, so a null code returns false. Example: "0" is true, and "1001"
     * is false.
     */
    public boolean isStatusOk() {
        return CODE_OK.equals(code);
    }
}
