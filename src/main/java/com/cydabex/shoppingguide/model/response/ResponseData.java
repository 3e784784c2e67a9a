package com.cydabex.shoppingguide.model.response;

/**
 * An answer of the API: its status and its data.
 */
public class ResponseData<T> {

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
