package com.peltenia.ptphoto.commonfunction.antifraud.bean;

/** An anti-fraud server answer: its status, its error code and its data. */
public class Response<T> {
    private String status;
    private T data;

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
