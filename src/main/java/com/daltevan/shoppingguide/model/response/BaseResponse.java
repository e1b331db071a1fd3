/*
 * Generic response wrapper parsed by Gson. Subclasses fix T so Retrofit's converter knows the type
 * of data.
 */
package com.daltevan.shoppingguide.model.response;

/**
 * 接口返回：{"status":0,"data":…}，status 为 0 表示成功
 */
public class BaseResponse<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
