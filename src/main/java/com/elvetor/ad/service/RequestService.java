package com.elvetor.ad.service;

import android.content.Context;

/**
 * Requests the library runs beside the source factories. Every request here belongs to a source
 * factory, which the factory's destroy releases, so none is left to stop.
 */
public class RequestService {
    public static void release(Context context, int type) {
    }
}
