/*
 * Reports how an ad load ended: with an error message or with the loaded YyAdBean.
 */
package com.elvetor.ad.interfaces;

import com.elvetor.ad.bean.YyAdBean;

/**
 * @ClassName AdLoadCallback
 * @PackageName com.elvetor.ad.interfaces
 */
public interface AdLoadCallback {
    void onError(String errorMsg);

    void onAdLoaded(YyAdBean yyad);
}
