package com.elvetor.ad.confusion;

import android.app.Application;

/** Holds the Application the ad library was started with, for its host activity. */
public class AttributionApi {
    public static Application application;
}
