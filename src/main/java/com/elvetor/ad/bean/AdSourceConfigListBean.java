package com.elvetor.ad.bean;

public class AdSourceConfigListBean {
}
