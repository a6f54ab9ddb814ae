package com.peltenia.ptphoto.commonfunction.antifraud.bean;

/** An anti-fraud server answer: its status and its data. */
public class Response<T> {
    private String status;
    private T data;
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
