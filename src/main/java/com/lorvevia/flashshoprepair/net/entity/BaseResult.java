/*
 * Generic response wrapper: an int code, a message and a payload of type T, with constants for the
 * codes callers compare against.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 接口返回数据外层
 */
public class BaseResult<T> {

    /**
     * code : 1 成功，0 失败，2 未设置支付密码
     * msg : 提示信息
     * data : 数据
     */
    public static final int SUCCESS = 1;
    public static final int NO_PAY_PASSWORD = 2;

    /**
     * Defaults to 0 until set, the same value the documented failure code uses, so an unset result
     * never equals SUCCESS.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
