/*
 * Shows and removes an ongoing notification with the fixed id 874456, driven by remote config.
 * loadNoticeConfig requests the resident-notice config. On success it reads only the first list
 * entry: it shows the notification when that entry's display value is positive, and it stores a
 * 0/1 permission flag in KvCache. showResidentNotification first cancels any earlier copy, then
 * builds the views and style through NotificationViewBuilder and NotificationBuilders, and posts
 * the notification as non-clearable. The singleton keeps one NotificationManager, shared by the
 * show and cancel paths.
 */
package com.peltenia.ptphoto.commonfunction.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.google.gson.Gson;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.commonfunction.notification.bean.ResidentNoticeConfigBean;
import com.peltenia.ptphoto.utils.AppStatsUtil;
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel;

import java.util.HashMap;

public class NotificationNewUtils {
    private final String logTag = StringDecoder.decode("","");
    /**
     * Fetched lazily by whichever of showResidentNotification or cancelNotification runs first,
     * then reused.
     */
    private NotificationManager notificationManager;
    public static String residentKey;
    public static String noticeKey;
    public static String notifyKey;
    private CountDownTimer countDownTimer;
    private long intervalMillis = 1000;

    static {
        StringDecoder.decode("","");
        StringDecoder.decode("","");
        residentKey = StringDecoder.decode("","");
        StringDecoder.decode("","");
        StringDecoder.decode("","");
        StringDecoder.decode("","");
        StringDecoder.decode("","");
        noticeKey = StringDecoder.decode("","");
        StringDecoder.decode("","");
        StringDecoder.decode("","");
        StringDecoder.decode("","");
        StringDecoder.decode("","");
        notifyKey = StringDecoder.decode("","");
        StringDecoder.decode("","");
        StringDecoder.decode("","");
    }

    public NotificationNewUtils() {
        new Gson();
    }

    public static NotificationNewUtils getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        /**
         * Holder idiom: created on the first getInstance call, with class initialization
         * guaranteeing a single instance.
         */
        private static NotificationNewUtils INSTANCE = new NotificationNewUtils();
    }

    /**
     * 取消并释放倒计时
     */
    public void stopCountDown() {
        // Cancelling and then nulling the timer makes repeated calls harmless no-ops.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void loadNoticeConfig(int notificationBarShow) {
        // Each call creates a new RequestConfigViewModel; all handling happens in the callback
        // below.
        RequestConfigViewModel requestConfigViewModel = new RequestConfigViewModel();
        requestConfigViewModel.getResidentNoticeConfig(new RequestConfigViewModel.ConfigCallback() {
            @Override
            public void onFailed(@Nullable String message) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("",""), StringDecoder.decode("","") + message);
            }

            @Override
            public void onSuccess(@Nullable ResidentNoticeConfigBean residentNoticeConfigBean) {
                if (residentNoticeConfigBean != null) {
                    // Only entry 0 is consulted; an empty list writes nothing and leaves any
                    // notification already shown in place.
                    if (residentNoticeConfigBean.getResidentNoticeConfigVOList().size()!=0){
                        if (residentNoticeConfigBean.getResidentNoticeConfigVOList().get(0).getResidentNotificationBarDisplay() > 0) {
                            showResidentNotification(residentNoticeConfigBean);
                        }
                        // Stores 0 only when the value is exactly 0; any other value, negative
                        // ones included, stores 1.
                        if (residentNoticeConfigBean.getResidentNoticeConfigVOList().get(0).getNotificationBarPermissionRequest() == 0){
                            KvCache.instance.putInt(StringDecoder.decode("",""),0);
                        }else {
                            KvCache.instance.putInt(StringDecoder.decode("",""),1);
                        }
                    }
                }else {
                    // The countdown is stopped only on a null bean; a non-null bean never stops
                    // it.
                    stopCountDown();
                }
            }
        });
    }

    /**
     * 获取配置
     */
    public void fetchConfig(int type) {
        RequestConfigViewModel requestConfigViewModel = new RequestConfigViewModel();
        // The request is sent with an empty callback implementation, so no response is handled in
        // this class.
        requestConfigViewModel.requestEmptyConfig(new RequestConfigViewModel.EmptyConfigCallback() {

        });
    }

    /**
     * 常驻通知
     */
    public void showResidentNotification(ResidentNoticeConfigBean residentNoticeConfigBean) {
        // Cancelling id 874456 first makes a repeat call replace the notification rather than
        // stack it. cancelNotification catches its own errors and also records a stats event, so
        // each show emits one cancel event.
        cancelNotification(YoYoApplication.instance.getApplicationContext(), 874456);
        try {
            Context context = YoYoApplication.instance.getApplicationContext();
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode("",""));
            }
            NotificationCompat.Builder builder = NotificationBuilders.createOngoingBuilder(notificationManager);
            RemoteViews residentNoticeViews =
                    NotificationViewBuilder.buildWithdrawalViews(null, new NotificationViewBuilder.RemoteViewsCallback() {
                        @Override
                        public void onViewsReady(RemoteViews views) {}
            });
            NotificationBuilders.applyOngoingStyle(builder, residentNoticeViews);
            Notification notification = builder.build();
            // Assignment overwrites any flags the builder set with FLAG_NO_CLEAR alone, which
            // stops the user from clearing it; the priority field takes effect on devices before
            // channels.
            notification.flags = Notification.FLAG_NO_CLEAR;
            notification.priority = Notification.PRIORITY_MAX;
            notificationManager.notify(874456, notification);
        } catch (Throwable throwable) {
            u3bfOu3bfu39f0.oOΟoo(logTag, StringDecoder.decode("","") + throwable);
        }
    }

    /**
     * 取消指定通知
     */
    public void cancelNotification(Context context,int notificationId) {
        // Fetches the manager lazily through the given context. After cancelling, it records a
        // stats event that carries the id as a string, for example "874456" for the resident
        // notification.
        try {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode("",""));
            }
            if (notificationManager != null) {
                notificationManager.cancel(notificationId);

                AppStatsUtil.trackEventWithParams(StringDecoder.decode("",""), new HashMap<String, String>() {{
                    put(StringDecoder.decode("",""), notificationId + "");
                }});
            }
        } catch (Exception e){
            u3bfOu3bfu39f0.oOΟoo(logTag, StringDecoder.decode("","") + e);
        }
    }

}
