package com.elvetor.ad.oppo;

/** The statistic types the OPPO source records, on the scale recordStatistics uses everywhere. */
final class AdSourceConfig {
    static final int STATUS_SHOW = 3;
    static final int STATUS_SHOW_ERROR = 4;
    static final int STATUS_LOAD_ERROR = 4;
    static final int STATUS_CREATIVE_CLICK = 5;
    static final int STATUS_CLOSE = 6;
    static final int STATUS_LOAD = 11;
    static final int STATUS_REWARD_VERIFY = 12;

    private AdSourceConfig() {
    }
}
