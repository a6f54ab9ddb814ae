package com.peltenia.ptphoto.utils;

import android.app.Activity;
import android.text.SpannableString;
import com.blankj.utilcode.util.LogUtils;
import com.elvetor.ad.main.YyAd;
import com.peltenia.ptphoto.data.model.bean.AdConfigBean;
import com.peltenia.ptphoto.data.model.bean.EcpmBean;
import com.peltenia.ptphoto.StringDecoder;
import java.util.HashMap;
import java.util.Map;

public class AdHelper {

    private static final String TAG = StringDecoder.decode("", "");
    private static Map<Integer, YyAd> adCache = new HashMap<>();
    private static Map<Integer, Long> adLoadTimes = new HashMap<>();
    private static Map<Integer, Long> requestTimes = new HashMap<>();
    private static final Object lock = new Object();

    public interface AdLoadCallback {
        void onSuccess();
        void onFail(String error);
    }

    public interface AdBannerCallback {
        void onEcpmReceived(EcpmBean ecpm);
        void onAdClosed();
        void onAdShown();
        void onAdFailed(String error);
        void onAdDismissed(EcpmBean ecpm, boolean isClick);
    }

    // Display name for an ad type id; unknown ids fall back to the number itself.
    public static String getAdTypeName(int i) {
        String str = String.valueOf(i);
        if (i == 77) {
            str = StringDecoder.decode("", "");
        } else if (i == 106) {
            str = StringDecoder.decode("", "");
        } else if (i == 113) {
            str = StringDecoder.decode("", "");
        } else if (i != 1) {
            if (i == 2) {
                str = StringDecoder.decode("", "");
            } else if (i == 3) {
                str = StringDecoder.decode("", "");
            } else if (i == 4) {
                str = StringDecoder.decode("", "");
            } else if (i == 5) {
                str = StringDecoder.decode("", "");
            } else if (i == 6) {
                str = StringDecoder.decode("", "");
            } else if (i == 7) {
                str = StringDecoder.decode("", "");
            } else if (i == 8) {
                str = StringDecoder.decode("", "");
            } else if (i == 9) {
                str = StringDecoder.decode("", "");
            } else if (i == 10) {
                str = StringDecoder.decode("", "");
            } else if (i == 11) {
                str = StringDecoder.decode("", "");
            } else if (i == 12) {
                str = StringDecoder.decode("", "");
            } else if (i == 13) {
                str = StringDecoder.decode("", "");
            } else if (i != 15) {
                if (i == 16) {
                    str = StringDecoder.decode("", "");
                } else if (i == 17) {
                    str = StringDecoder.decode("", "");
                } else if (i == 18) {
                    str = StringDecoder.decode("", "");
                } else if (i == 19) {
                    str = StringDecoder.decode("", "");
                } else if (i == 20) {
                    str = StringDecoder.decode("", "");
                } else if (i == 21) {
                    str = StringDecoder.decode("", "");
                } else if (i != 22) {
                    if (i == 24) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 25) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 26) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 27) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 28) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 29) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 30) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 31) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 32) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 33) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 34) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 35) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 36) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 37) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 39) {
                        str = StringDecoder.decode("", "");
                    } else if (i != 40) {
                        if (i == 41) {
                            str = StringDecoder.decode("", "");
                        } else if (i == 42) {
                            str = StringDecoder.decode("", "");
                        } else if (i == 43) {
                            str = StringDecoder.decode("", "");
                        } else if (i == 44) {
                            str = StringDecoder.decode("", "");
                        } else if (i == 45) {
                            str = StringDecoder.decode("", "");
                        } else if (i == 46) {
                            str = StringDecoder.decode("", "");
                        } else if (i == 47) {
                            str = StringDecoder.decode("", "");
                        } else if (i == 48) {
                            str = StringDecoder.decode("", "");
                        } else if (i == 49) {
                            str = StringDecoder.decode("", "");
                        } else if (i == 50) {
                            str = StringDecoder.decode("", "");
                        } else if (i != 56) {
                            if (i == 57) {
                                str = StringDecoder.decode("", "");
                            } else if (i == 58) {
                                str = StringDecoder.decode("", "");
                            } else if (i == 59) {
                                str = StringDecoder.decode("", "");
                            } else if (i == 60) {
                                str = StringDecoder.decode("", "");
                            } else if (i != 62) {
                                if (i == 63) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 64) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 65) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 66) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 67) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 68) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 69) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 70) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 71) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 72) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 73) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 74) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 75) {
                                    str = StringDecoder.decode("", "");
                                } else if (i != 79) {
                                    if (i == 80) {
                                        str = StringDecoder.decode("", "");
                                    } else if (i == 81) {
                                        str = StringDecoder.decode("", "");
                                    } else if (i == 82) {
                                        str = StringDecoder.decode("", "");
                                    } else if (i == 83) {
                                        str = StringDecoder.decode("", "");
                                    }
                                } else {
                                    str = StringDecoder.decode("", "");
                                }
                            } else {
                                str = StringDecoder.decode("", "");
                            }
                        } else {
                            str = StringDecoder.decode("", "");
                        }
                    } else {
                        str = StringDecoder.decode("", "");
                    }
                } else {
                    str = StringDecoder.decode("", "");
                }
            } else {
                str = StringDecoder.decode("", "");
            }
        } else {
            str = StringDecoder.decode("", "");
        }
        return str;
    }

    // Cached ad for the id, treated as expired after 30 minutes.
    public static YyAd getAdWithExpiry(int adId) {
        return getCachedAd(adId, false, 30 * 60 * 1000L);
    }

    private static void showAd(final Activity activity, final AdConfigBean adConfigBean, final boolean z, final String label, final SpannableString spannableString, final int index, final AdBannerCallback adBannerCallback) {
        Activity currentActivity2;
        final int adId = adConfigBean.getAdId();
        LogUtils.ΟoΟΟo(TAG, StringDecoder.decode("", "") + adId + StringDecoder.decode("", "") + activity);
        if (activity != null) {
            currentActivity2 = activity;
        } else {
            currentActivity2 = getCurrentActivity2();
        }
        if (currentActivity2 == null) {
            LogUtils.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            if (adBannerCallback != null) {
                adBannerCallback.onAdFailed(StringDecoder.decode("", ""));
                return;
            }
            return;
        }
        YyAd yyAd = getYyAd(adId);
        handleAdPress(adConfigBean.getAdPlace(), false, false);
        showAdWithCallback(currentActivity2, adConfigBean, z, label, spannableString, index, yyAd, adBannerCallback);
    }

    private static int mapAdPlace(int i) {
        int i2;
        if (i == 1) {
            i2 = 1;
        } else if (i == 2) {
            i2 = 2;
        } else if (i == 3) {
            i2 = 5;
        } else if (i == 4) {
            i2 = 3;
        } else if (i != 5) {
            i2 = i != 6 ? 0 : 6;
        } else {
            i2 = 4;
        }
        return i2;
    }

}
