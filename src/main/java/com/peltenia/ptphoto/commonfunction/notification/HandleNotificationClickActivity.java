/*
 * Handles taps on the app's notifications. Static builders pack a target URL, notification ids, a
 * channel marker, task ids and display options into an Intent aimed at this activity, and onStart
 * reads that Intent back. On start the activity records an analytics event for the click and may
 * cancel the notification. If DeepLinkUtils resolves the URL, it runs the TipsLimitManager check,
 * may re-show a notification and launches the URL, then finishes itself. The builders also keep
 * the last NotificationBean or OngoingNotificationBean in static fields, so the bean read on a
 * click is the one from the most recent builder call.
 */
package com.peltenia.ptphoto.commonfunction.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.dollkey.hdownload.util.DeepLinkUtils;
import com.elvetor.ad.utils.ListUtils;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.commonfunction.notification.bean.NotificationBean;
import com.peltenia.ptphoto.commonfunction.notification.bean.OngoingNotificationBean;
import com.peltenia.ptphoto.ui.activity.SplashActivity;
import com.peltenia.ptphoto.utils.AppStatsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HandleNotificationClickActivity extends Activity {

    private static final String TAG = StringDecoder.decode("", "");
    /**
     * Each Intent extra key is resolved once, at class load, through StringDecoder. The builders
     * and the handlers must use the same constant for a key, or the reader sees the default value.
     */
    private static final String EXTRA_KEY_ACTION_URL = StringDecoder.decode("", "");
    private static final String EXTRA_KEY_NOTIFICATION_ID = StringDecoder.decode("", "");

    private static final String EXTRA_KEY_NOTIFICATION_CODE = StringDecoder.decode("", "");

    private static final String DISPLAY_FLAGS_KEY = StringDecoder.decode("", "");

    private static final String EXTRA_KEY_NOTICE_TYPE = StringDecoder.decode("", "");

    private static final String EXTRA_KEY_CLICK_TYPE = StringDecoder.decode("", "");

    private static final String EXTRA_KEY_EXTRA_DATA = StringDecoder.decode("", "");
    private static final String EXTRA_KEY_TASK_ID = StringDecoder.decode("", "");
    private static final String EXTRA_KEY_TASK_SUB_ID = StringDecoder.decode("", "");


    public static final String NOTIFICATION_KEY_NOTIFICATION_FROM = StringDecoder.decode("", "");
    public static final String NOTIFICATION_KEY_NOTIFICATION_IS_OPEN_SPLASH = StringDecoder.decode("", "");

    public static final String NOTIFICATION_KEY_RUN_STEP = StringDecoder.decode("", "");

    public static final String NOTIFICATION_KEY_PRIVATE_USER_PATH = StringDecoder.decode("", "");

    public static final String NOTIFICATION_KEY_PRIVATE_USER_PATH_DELAY_TIME = StringDecoder.decode("", "");

    private static final String EXTRA_KEY_CHANNEL = StringDecoder.decode("", "");

    /**
     * Channel markers are written under EXTRA_KEY_CHANNEL by the builders and compared with
     * TextUtils.equals on click. Push intents carry the default marker, the short ongoing builder
     * the suspension marker, the NotificationBean builder the source marker and the
     * OngoingNotificationBean builder the ongoing marker.
     */
    private static final String VALUE_SOURCE_MARK = StringDecoder.decode("", "");
    private static final String VALUE_CHANNEL_DEFAULT = StringDecoder.decode("", "");

    private static final String VALUE_CHANNEL_ONGOING = StringDecoder.decode("", "");

    private static final String VALUE_CHANNEL_SUSPENSION = StringDecoder.decode("", "");



    public static final String EXTRA_KEY_NOTIFICATION_BEAN_ID = StringDecoder.decode("", "");

    /**
     * Set by getIntent(NotificationBean, String, int, int, int) and read in reportClickAndDismiss.
     * It is overwritten on every build, so it holds the latest bean built, not necessarily the one
     * that was tapped.
     */
    public static NotificationBean mNotificationBean;

    /**
     * Set by the OngoingNotificationBean builder. Its non-null check gates re-showing the ongoing
     * notification after a click.
     */
    public static OngoingNotificationBean mOngoingNotificationBean;

    /**
     * Builds an intent that opens SplashActivity.
     */
    public static Intent getIntent(Context context, int from, int firstExtra, int secondExtra, int thirdExtra) {
        Intent intent = new Intent(context, SplashActivity.class);

        // The three extras are copied under their keys unchanged, with no range check.
        intent.putExtra(StringDecoder.decode("", ""), firstExtra);
        intent.putExtra(StringDecoder.decode("", ""), secondExtra);
        intent.putExtra(StringDecoder.decode("", ""), thirdExtra);

        // The JSONException is rethrown unchecked, so a failure to build the properties reaches
        // the caller of getIntent instead of being swallowed.
        try {
            JSONObject props = new JSONObject();
            props.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), props);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // For from values 1 to 8 the same value is stored as an extra. For example, from 3 stores
        // 3. Any other value, such as 0 or 9, adds no extra, so the reader falls back to its own
        // default.
        switch (from) {
            case 1:
                intent.putExtra(StringDecoder.decode("", ""), 1);
                break;
            case 2:
                intent.putExtra(StringDecoder.decode("", ""), 2);
                break;
            case 3:
                intent.putExtra(StringDecoder.decode("", ""), 3);
                break;
            case 4:
                intent.putExtra(StringDecoder.decode("", ""), 4);
                break;
            case 5:
                intent.putExtra(StringDecoder.decode("", ""), 5);
                break;
            case 6:
                intent.putExtra(StringDecoder.decode("", ""), 6);
                break;
            case 7:
                intent.putExtra(StringDecoder.decode("", ""), 7);
                break;
            case 8:
                intent.putExtra(StringDecoder.decode("", ""), 8);
                break;
        }
        return intent;
    }



    /**
     * Passes taskId 0 and taskSubId 0. reportClickAndDismiss checks limits only when taskId is
     * above 0, so clicks built here never reach TipsLimitManager.
     */
    public static Intent getOngoingIntent(String actionUrl, String extraData, int noticeId) {
        return getOngoingIntent(actionUrl, extraData, noticeId, 0, 0);
    }

    public static Intent getPushIntent(String actionUrl, int noticeId) {
        // Uses the application context with FLAG_ACTIVITY_NEW_TASK, so the intent can be started
        // from outside an activity. No task ids are set, so both read back as 0.
        Intent intent = new Intent(YoYoApplication.instance.getApplicationContext(), HandleNotificationClickActivity.class);
        intent.putExtra(EXTRA_KEY_ACTION_URL, actionUrl);
        intent.putExtra(StringDecoder.decode("", ""), true);
        intent.putExtra(HandleNotificationClickActivity.NOTIFICATION_KEY_NOTIFICATION_IS_OPEN_SPLASH, true);
        intent.putExtra(EXTRA_KEY_CHANNEL, VALUE_CHANNEL_DEFAULT);
        intent.putExtra(EXTRA_KEY_NOTIFICATION_ID, String.valueOf(noticeId));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Despite its name, this method dismisses nothing itself. With taskId 0 it does nothing. The
     * suspension channel builds its limit key from a prefix plus noticeId and a null third part.
     * Every other channel builds the key from noticeType, clickUrl and extraData, and may then
     * re-show the ongoing or normal notification that matches the channel.
     */
    private void reportClickAndDismiss(Intent intent, String clickUrl, String noticeType, String extraData, String channel, String noticeId) {
        int taskId = intent.getIntExtra(EXTRA_KEY_TASK_ID, 0);
        int taskSubId = intent.getIntExtra(EXTRA_KEY_TASK_SUB_ID, 0);
        if (TextUtils.equals(channel, VALUE_CHANNEL_SUSPENSION)) {
            if (taskId > 0) {
                String limitKey = TipsLimitManager.buildKey(StringDecoder.decode("", "") + noticeId, clickUrl, null);
                TipsLimitManager.checkTipsLimit(taskId, taskSubId, limitKey, 1);
            }
        } else {
            if (taskId > 0) {
                String limitKey = TipsLimitManager.buildKey(noticeType, clickUrl, extraData);
                TipsLimitManager.checkTipsLimit(taskId, taskSubId, limitKey, 1);

                // Each re-show needs both the matching channel and the static bean set by the
                // matching builder.
                if (mOngoingNotificationBean != null && TextUtils.equals(channel, VALUE_CHANNEL_ONGOING)) {
                    NotificationUtils.getInstance().showCurrentOngoingNotification();
                }
                if (mNotificationBean != null && TextUtils.equals(channel, VALUE_SOURCE_MARK)) {
                    NotificationUtils.getInstance().showNormalNotification(mNotificationBean);
                }
            }
        }
    }

    private void handleDeepLinkIntent() {
        // Because onNewIntent is not overridden and the activity finishes at once, getIntent
        // always returns the Intent that launched this instance.
        Intent intent = getIntent();
        if (intent != null) {
            // Analytics and cancellation run before the URL is resolved, so they happen even when
            // resolveAction later rejects the URL.
            trackNotificationClick(intent);
            String actionUrl = intent.getStringExtra(EXTRA_KEY_ACTION_URL);
            // The suffix is appended only when the URL lacks the checked substring. A null URL
            // stays null and is passed to resolveAction as is.
            if (actionUrl != null && !actionUrl.contains(StringDecoder.decode("", "")))
                actionUrl += StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "");
            int noticeInfoFrom = intent.getIntExtra(NOTIFICATION_KEY_NOTIFICATION_FROM, 0);
            u3bfOu3bfu39f0.oOΟoo(TAG, noticeInfoFrom + "");
            // Nothing else runs unless resolveAction returns true, so an unresolvable URL is
            // dropped without the limit check or the launch.
            if (DeepLinkUtils.resolveAction(YoYoApplication.instance.getApplicationContext(), actionUrl)) {
                String originNoticeType = intent.getStringExtra(EXTRA_KEY_NOTIFICATION_CODE);
                String originNoticeTypeName = intent.getStringExtra(EXTRA_KEY_CLICK_TYPE);
                String noticeSymbol = intent.getStringExtra(EXTRA_KEY_CHANNEL);
                String noticeId = intent.getStringExtra(EXTRA_KEY_NOTIFICATION_ID);
                boolean runStep = intent.getBooleanExtra(NOTIFICATION_KEY_RUN_STEP, false);
                // The notice id is appended only for intents with the run-step flag set, which
                // among the builders here is only the OngoingNotificationBean one. The separator
                // depends on whether the URL already holds the checked substring.
                if (!TextUtils.isEmpty(actionUrl) && !TextUtils.isEmpty(noticeId) && runStep) {
                    if (actionUrl.contains(StringDecoder.decode("", "")))
                        actionUrl += StringDecoder.decode("", "") + noticeId;
                    else
                        actionUrl += StringDecoder.decode("", "") + noticeId;
                }
                // The notification-code extra is passed as noticeType and the click-type extra as
                // extraData. The limit key is therefore built from these values, and the URL it
                // sees already carries the appended notice id.
                reportClickAndDismiss(intent, actionUrl, originNoticeType, originNoticeTypeName, noticeSymbol, noticeId);
                DeepLinkUtils.startAction(getApplicationContext(), actionUrl);
            }
        }

    }

    /**
     * Picks one analytics event from the source mark, the from value, the run-step flag and the
     * channel. Most branches return after tracking, and only three reach the cancellation step. A
     * source mark of from 1 that matches the decoded value cancels by notification code. An empty
     * source mark with from 1 and run step also cancels by code. An empty source mark with from 2
     * and run step cancels the fixed id 9527.
     */
    private void trackNotificationClick(Intent intent) {
        String notificationCode;
        boolean cancelOngoing;
        try {
            boolean isClick = intent.getBooleanExtra(StringDecoder.decode("", ""), false);
            // Returns when the boolean extra is absent or false, so no event is tracked.
            if (!isClick) {
                return;
            }
            String clickUrl = intent.getStringExtra(EXTRA_KEY_ACTION_URL);
            String channel = intent.getStringExtra(EXTRA_KEY_CHANNEL);
            Uri.parse(clickUrl);
            int from = intent.getIntExtra(NOTIFICATION_KEY_NOTIFICATION_FROM, 0);
            boolean runStep = intent.getBooleanExtra(StringDecoder.decode("", ""), false);

            String extraData = intent.getStringExtra(StringDecoder.decode("", ""));
            Map<String, String> map = new HashMap<>();
            // String.valueOf on a missing extra stores the text "null" rather than leaving the key
            // out.
            map.put(EXTRA_KEY_NOTIFICATION_ID, String.valueOf(intent.getStringExtra(EXTRA_KEY_NOTIFICATION_ID)));
            notificationCode = intent.getStringExtra(EXTRA_KEY_NOTIFICATION_CODE);
            map.put(EXTRA_KEY_NOTIFICATION_CODE, String.valueOf(notificationCode));
            if (!TextUtils.isEmpty(extraData))
                map.put(EXTRA_KEY_EXTRA_DATA, extraData);
            try {
                map.put(StringDecoder.decode("", ""), clickUrl);
            } catch (Exception ignore) {

            }
            // A non-empty source mark replaces the display-flag branch. For from values other than
            // 1, the mark itself is used as the event name.
            String sourceMark = intent.getStringExtra(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(sourceMark)) {
                if (from == 1) {
                    if (TextUtils.equals(sourceMark, StringDecoder.decode("", ""))) {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
                        cancelOngoing = false;
                    } else {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
                        return;
                    }
                } else {
                    AppStatsUtil.trackEventWithParams(sourceMark, map);
                    return;
                }
            } else {
                // Display flags are recorded only when there is no source mark. The value is the
                // number string from the NotificationBean builder, or "null" when the extra is
                // absent.
                map.put(DISPLAY_FLAGS_KEY, String.valueOf(intent.getStringExtra(DISPLAY_FLAGS_KEY)));
                if (from == 1) {
                    map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    if (runStep) {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
                        cancelOngoing = false;
                    } else {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
                        return;
                    }
                } else if (from == 2) {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
                    if (!runStep) {
                        return;
                    }
                    cancelOngoing = true;
                } else {
                    // For from values other than 1 and 2, the event depends only on whether the
                    // channel is the default one, and tracking always ends the method.
                    if (TextUtils.equals(channel, VALUE_CHANNEL_DEFAULT)) {
                        map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
                    } else {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            u3bfOu3bfu39f0.oOΟoo(TAG, StringDecoder.decode("", "") + e);
            return;
        }
        // Cancel the clicked notification; failures here are ignored
        try {
            // Every path that reaches this point has assigned cancelOngoing and notificationCode.
            // A new branch that falls through must assign both, or the code will not compile.
            if (cancelOngoing) {
                NotificationUtils.getInstance().cancelNotification(YoYoApplication.instance.getApplicationContext(), 9527);
            } else {
                // A missing or non-numeric code makes parseInt throw, and the catch below ignores
                // that.
                NotificationUtils.getInstance().cancelNotification(YoYoApplication.instance.getApplicationContext(), Integer.parseInt(notificationCode));
            }
        } catch (Throwable ignore) {
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The work runs in onStart and is followed by finish(), so the activity shows no UI of its
        // own and handles each Intent once.
        handleDeepLinkIntent();
        finish();
    }
    /**
     * Marks the intent with the suspension channel and keeps the task ids. With a taskId above 0,
     * a click runs the limit check using a key built from noticeId instead of the URL's extra
     * data.
     */
    public static Intent getOngoingIntent(String actionUrl, String extraData, int noticeId, int taskId, int taskSubId) {
        Intent intent = new Intent(YoYoApplication.instance.getApplicationContext(), HandleNotificationClickActivity.class);
        intent.putExtra(EXTRA_KEY_ACTION_URL, actionUrl);
        intent.putExtra(StringDecoder.decode("", ""), true);
        intent.putExtra(HandleNotificationClickActivity.NOTIFICATION_KEY_NOTIFICATION_IS_OPEN_SPLASH, true);
        intent.putExtra(EXTRA_KEY_CHANNEL, VALUE_CHANNEL_SUSPENSION);
        intent.putExtra(StringDecoder.decode("", ""), extraData);
        intent.putExtra(EXTRA_KEY_NOTIFICATION_ID, String.valueOf(noticeId));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_KEY_TASK_ID, taskId);
        intent.putExtra(EXTRA_KEY_TASK_SUB_ID, taskSubId);
        return intent;
    }


    public static Intent getIntent(NotificationBean notificationBean) {
        // Uses the bean's own click URL. Through the next overload, type, taskId and taskSubId
        // default to 0.
        return getIntent(notificationBean, notificationBean.getClickUrl());
    }

    public static Intent getIntent(NotificationBean notificationBean, String url) {
        return getIntent(notificationBean, url, 0, 0, 0);
    }

    public static Intent getIntent(NotificationBean notificationBean, String url, int type, int taskId, int taskSubId) {
        Intent intent = new Intent(YoYoApplication.instance.getApplicationContext(), HandleNotificationClickActivity.class);
        intent.putExtra(EXTRA_KEY_ACTION_URL, url);
        // The three display options are packed as bit values. For example, notice board on,
        // message center off and suspension on give 1 + 4 = 5, stored as the string "5".
        int resultFlags = 0;
        // 通知栏
        resultFlags += (notificationBean.isNoticeBoardDisplay() ? 1 : 0);
        // 消息中心
        resultFlags += (notificationBean.isMessageCenterDisplay() ? 2 : 0);
        // 悬浮球
        resultFlags += (notificationBean.isOpenSuspension() ? 4 : 0);
        intent.putExtra(DISPLAY_FLAGS_KEY, String.valueOf(resultFlags));
        intent.putExtra(EXTRA_KEY_NOTIFICATION_ID, String.valueOf(notificationBean.getId()));
        intent.putExtra(EXTRA_KEY_NOTIFICATION_CODE, String.valueOf(notificationBean.getNotificationId()));
        intent.putExtra(EXTRA_KEY_NOTICE_TYPE, String.valueOf(notificationBean.getNoticeType()));
        intent.putExtra(EXTRA_KEY_TASK_ID, taskId);
        intent.putExtra(EXTRA_KEY_TASK_SUB_ID, taskSubId);
        // Unlike the push and ongoing builders, this one adds no FLAG_ACTIVITY_NEW_TASK.
        intent.putExtra(EXTRA_KEY_CHANNEL, VALUE_SOURCE_MARK);
        intent.putExtra(EXTRA_KEY_CLICK_TYPE, String.valueOf(type));
        intent.putExtra(HandleNotificationClickActivity.NOTIFICATION_KEY_NOTIFICATION_FROM, notificationBean.getFrom());
        intent.putExtra(HandleNotificationClickActivity.NOTIFICATION_KEY_NOTIFICATION_IS_OPEN_SPLASH, notificationBean.isOpenSplash());
        // The path and its delay are added together, and only when the path list is non-empty.
        if (!ListUtils.isEmpty(notificationBean.getPrivateUserPath())) {
            intent.putIntegerArrayListExtra(NOTIFICATION_KEY_PRIVATE_USER_PATH, notificationBean.getPrivateUserPath());
            intent.putExtra(NOTIFICATION_KEY_PRIVATE_USER_PATH_DELAY_TIME, notificationBean.getPrivateUserPathDelayTime());
        }
        // This assignment replaces any earlier bean, including one still shown in another
        // notification.
        mNotificationBean = notificationBean;

        return intent;
    }


    public static Intent getIntent(OngoingNotificationBean notificationBean, String url, int taskId, int taskSubId, boolean shouldContinue, ArrayList<Integer> privateUserPath, int pathDelayTime) {
        Intent intent = new Intent(YoYoApplication.instance.getApplicationContext(), HandleNotificationClickActivity.class);
        intent.putExtra(EXTRA_KEY_ACTION_URL, url);
        intent.putExtra(EXTRA_KEY_NOTIFICATION_ID, String.valueOf(notificationBean.getId()));
        intent.putExtra(EXTRA_KEY_NOTIFICATION_CODE, String.valueOf(notificationBean.getNotificationId()));
        intent.putExtra(EXTRA_KEY_NOTICE_TYPE, String.valueOf(notificationBean.getNoticeType()));
        intent.putExtra(EXTRA_KEY_TASK_ID, taskId);
        intent.putExtra(EXTRA_KEY_TASK_SUB_ID, taskSubId);
        intent.putExtra(EXTRA_KEY_CHANNEL, VALUE_CHANNEL_ONGOING);
        intent.putExtra(HandleNotificationClickActivity.NOTIFICATION_KEY_NOTIFICATION_FROM, notificationBean.getFrom());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(HandleNotificationClickActivity.NOTIFICATION_KEY_NOTIFICATION_IS_OPEN_SPLASH, true);
        // shouldContinue becomes the run-step flag, which decides whether handleDeepLinkIntent
        // appends the notice id to the URL.
        intent.putExtra(HandleNotificationClickActivity.NOTIFICATION_KEY_RUN_STEP, shouldContinue);
        if (!ListUtils.isEmpty(privateUserPath)) {
            intent.putIntegerArrayListExtra(NOTIFICATION_KEY_PRIVATE_USER_PATH, privateUserPath);
            intent.putExtra(NOTIFICATION_KEY_PRIVATE_USER_PATH_DELAY_TIME, pathDelayTime);

        }
        mOngoingNotificationBean = notificationBean;
        return intent;
    }
}
