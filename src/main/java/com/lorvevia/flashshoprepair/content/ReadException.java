/*
 * Carries a failure message for the user from the request callbacks to BaseView implementations.
 */
package com.lorvevia.flashshoprepair.content;

/**
 * 请求异常：服务端返回失败码，或网络、解析失败
 */
public class ReadException extends Exception {

    /**
     * 网络或解析失败时的 code
     */
    public static final int NETWORK_ERROR = -1;

    public ReadException(String message) {
        super(message);
    }
}
