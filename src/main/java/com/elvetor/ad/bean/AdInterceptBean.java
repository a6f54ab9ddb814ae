package com.elvetor.ad.bean;

public class AdInterceptBean {
}
