package com.elvetor.ad.utils.converter;

public class StringConverterFactory {
    public static com.elvetor.ad.utils.converter.StringConverterFactory create() { return null; }
}
