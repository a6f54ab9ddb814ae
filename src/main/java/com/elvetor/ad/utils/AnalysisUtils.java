package com.elvetor.ad.utils;

import com.elvetor.ad.bean.AdStatisticsBean;
import com.elvetor.ad.gen.DaoSession;

/**
 * Records each ad event (position, config id, event type) in the ad database for later
 * reporting; nothing is recorded before the database is opened.
 */
public class AnalysisUtils {
    public static void addStatistics(int position, long adId, int type) {
        DaoSession session = GreenDaoManager.getInstance().getDaoSession();
        if (session == null) {
            return;
        }
        try {
            session.getAdStatisticsBeanDao().insert(new AdStatisticsBean(null, position, adId, type, System.currentTimeMillis()));
        } catch (Exception e) {
            XLog.e("AnalysisUtils", e);
        }
    }
}
