package com.elvetor.ad.bean;

public class AdLocalConfig {
}
