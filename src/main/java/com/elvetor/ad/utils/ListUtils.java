/*
 * isEmpty treats a null collection as empty, so callers need no separate null check.
 */
package com.elvetor.ad.utils;

import java.util.Collection;

/** Null-safe collection checks. */
public class ListUtils {
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
