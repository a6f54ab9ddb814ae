package com.elvetor.yyplat.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One shared pool for small background writes. */
public class ThreadPoolUtil {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
