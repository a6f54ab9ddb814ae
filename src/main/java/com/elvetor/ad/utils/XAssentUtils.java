package com.elvetor.ad.utils;

public class XAssentUtils {
}
