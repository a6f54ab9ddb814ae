/*
 * Shows two kinds of notifications from one process-wide instance: an ongoing notification that
 * cannot be cleared, chosen from a server config, and one-off notifications built from a
 * NotificationBean. loadNoticeConfig caches the config. Then showCurrentOngoingNotification picks
 * the first qualifying bean and passes it through handleNotification, an optional app-blacklist
 * check, showOngoingNotification and postOngoingNotification. Each post starts a shared Timer that
 * repeats the pick-and-show cycle, and buildStepNotification can add a one-shot repeat, so the
 * notification is rebuilt from its stored step and timestamp. The cached NotificationManager, the
 * timer fields, notificationShown and lastNotificationId are shared across these paths.
 */
package com.peltenia.ptphoto.commonfunction.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.dollkey.hdownload.util.DeepLinkUtils;
import com.elvetor.ad.main.PermissionSettings;
import com.elvetor.yyplat.util.DateUtil;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.commonfunction.antifraud.AppBlacklistChecker;
import com.peltenia.ptphoto.commonfunction.notification.bean.NoticeConfigResp;
import com.peltenia.ptphoto.commonfunction.notification.bean.NotificationBean;
import com.peltenia.ptphoto.commonfunction.notification.bean.OngoingNotificationBean;
import com.peltenia.ptphoto.commonfunction.notification.bean.StepOngoingNotification;
import com.peltenia.ptphoto.utils.AppStatsUtil;
import com.peltenia.ptphoto.utils.FeatureFlags;
import com.peltenia.ptphoto.utils.RxTimer;
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotificationUtils implements Handler.Callback {

    /**
     * The holder class is loaded only on the first getInstance call, so the singleton is created
     * lazily, and class initialisation keeps that creation thread-safe.
     */
    private static class InstanceHolder {
        private static NotificationUtils INSTANCE = new NotificationUtils();
    }
    private final String tag = NotificationUtils.class.getSimpleName();
    private NotificationManager notificationManager;
    /**
     * Set only by loadNoticeConfig. It stays null until a config request succeeds, and while it is
     * null pickOngoingNotification returns null.
     */
    private NoticeConfigResp noticeConfig;
    /**
     * tickMillis sets the 5-second first delay of the timer, and oneMinuteMillis turns the stored
     * interval into a period in milliseconds.
     */
    private long tickMillis = 1000L;
    private long oneMinuteMillis = 1000L * 60L;
    private int intervalMinutes = 0;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Holds the bean id, not the notification id, of the last ongoing notification posted. It lets
     * the tracking event fire only when a different bean is shown.
     */
    public int lastNotificationId = -1;
    private Handler handler;
    /**
     * Becomes true after the first ongoing post. A later blacklist hit then cancels the
     * notifications already on screen.
     */
    private boolean notificationShown = false;

    public NotificationUtils() {
        StringDecoder.decode("", "");
    }

    public static NotificationUtils getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void showNotification(OngoingNotificationBean ongoingNotificationBean) {
        handleNotification(ongoingNotificationBean, null);
    }

    public void cancelAllNotifications(Context context) {
        try {
            // The manager is fetched lazily from whichever context arrives first and then reused
            // by every method.
            if(notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode("", ""));
            }
            if(notificationManager != null) {
                notificationManager.cancelAll();
            }
        }catch (Exception e) {
            u3bfOu3bfu39f0.oOΟoo(tag, StringDecoder.decode("", "")+e);
        }
        // The timer is stopped even if cancelling threw, so the periodic re-show cannot bring the
        // notification back.
        stopTimer();
    }

    private boolean isDisplayableNow(List<Integer> noticeLandingPage) {
        // A null or empty status list counts as not displayable, so a bean without display
        // statuses is never shown.
        if(noticeLandingPage != null && noticeLandingPage.size() > 0) {
            if (!isInDisplayDays(noticeLandingPage)) {
                u3bfOu3bfu39f0.ΟoΟΟo(tag, StringDecoder.decode("", ""));
            } else {
                return true;
            }
        }
        return false;
    }

    public void showNormalNotification(NotificationBean notificationBean) {
        try {
            u3bfOu3bfu39f0.oOΟoo(tag, StringDecoder.decode("", "")+notificationBean + StringDecoder.decode("", "")+notificationBean.isOpenNoticeVoice());
            if(notificationManager == null) {
                notificationManager = (NotificationManager) YoYoApplication.instance.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
            }
            NotificationCompat.Builder builder = NotificationBuilders.createNotificationBuilder(notificationManager, notificationBean.isOpenNoticeVoice());
            Intent intent;
            // Template type 2 also passes the main landing URL to the click activity; every other
            // type uses the bean alone.
            if (notificationBean.getNoticeTemplateType() == 2) {
                intent = HandleNotificationClickActivity.getIntent(notificationBean, notificationBean.getMainLandingUrl());
            } else {
                intent = HandleNotificationClickActivity.getIntent(notificationBean);
            }
            // NEW_TASK is needed because the activity is started from the application context,
            // outside any activity task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode("", ""), true);
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

            // The request code is unique per notification id; for example, id 3 gives 3151. With
            // FLAG_UPDATE_CURRENT this keeps one notification's extras from overwriting another's.
            PendingIntent pendingIntent = PendingIntent.getActivity(YoYoApplication.instance.getApplicationContext(),
                    notificationBean.getNotificationId() * 1000 + 151, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationBuilders.withContentIntent(builder, pendingIntent);
            String rawString = NotificationTextFormatter.formatTitle(notificationBean, null);
            String rawString2 = NotificationTextFormatter.formatTitle(notificationBean, null);
            // Views are built asynchronously, and the notification is posted only when the
            // callback delivers them. Errors thrown later inside that callback are not caught by
            // this try.
            NotificationViewBuilder.createViews(
                notificationBean,
                views -> postNormalNotification(builder, rawString, rawString2, notificationBean, views)
            );
        } catch (Throwable e) {
            u3bfOu3bfu39f0.oOΟoo(tag, StringDecoder.decode("", "")+e);
        }
    }

    public void handleNotification(OngoingNotificationBean notificationBean, NotificationCallback callback) {
        u3bfOu3bfu39f0.oOΟoo(tag, StringDecoder.decode("", "") + notificationBean);
        // A disabled feature flag stops every ongoing notification before any bean checks,
        // including the periodic re-shows.
        boolean featureDisabled = FeatureFlags.isFeatureDisabled19();
        if (featureDisabled) {
            u3bfOu3bfu39f0.oOΟoo(tag, StringDecoder.decode("", ""));
            return;
        }


        // A null bean, which is what pickOngoingNotification returns when nothing qualifies, makes
        // this method do nothing after the flag check.
        if (notificationBean != null) {
            // Any one of the four bean switches turns on the asynchronous app check, and all four
            // switches are passed through so the checker tests only what is enabled.
            boolean openAppBlacklist = notificationBean.isOpenAppBlacklist() || notificationBean.isBlockDeveloper() || notificationBean.isBlockDeveloperConnectComputer() || notificationBean.isPutCardEffective();
            if (openAppBlacklist) {
                AppBlacklistChecker.checkApps(YoYoApplication.instance.getApplicationContext(), new AppBlacklistChecker.BoolCallback() {
                    @Override
                    public void onResult(boolean hit) {
                        u3bfOu3bfu39f0.oOΟoo(tag, StringDecoder.decode("", "") + hit);
                        if (hit) {
                            // On a hit nothing new is shown; notifications are cancelled only if
                            // this instance has already posted one.
                            if (NotificationUtils.this.notificationShown) {
                                NotificationUtils.this.cancelAllNotifications(YoYoApplication.instance.getApplicationContext());
                            }
                        }else {
                            showOngoingNotification(YoYoApplication.instance.getApplicationContext(), notificationBean, callback);
                        }
                    }
                }, notificationBean.isOpenAppBlacklist(), notificationBean.isBlockDeveloper(), notificationBean.isBlockDeveloperConnectComputer(), notificationBean.isPutCardEffective());
            } else {
                showOngoingNotification(YoYoApplication.instance.getApplicationContext(), notificationBean, callback);
            }
        }
    }

    private void showOngoingNotification(Context applicationContext, OngoingNotificationBean notificationBean, NotificationCallback callback) {
        // Both null cases return silently; a null context could arise only from a caller passing
        // one in.
        if (applicationContext == null || notificationBean == null) {
            u3bfOu3bfu39f0.oOΟoo(tag, StringDecoder.decode("", ""));
            return;
        }
        // Nothing is shown when this check is false, so an offline device gets no ongoing
        // notification until a later timer tick.
        boolean networkConnected = NetworkUtils.οOοοO();
        if (!networkConnected) {
            u3bfOu3bfu39f0.oOΟoo(tag, StringDecoder.decode("", ""));
            return;
        }
        try {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) applicationContext.getSystemService(StringDecoder.decode("", ""));
            }
            NotificationCompat.Builder builder = NotificationBuilders.createOngoingBuilder(notificationManager);
            // Resolving the step also rewrites the stored click record and may schedule a re-show,
            // so it runs once per display.
            StepOngoingNotification resolved = buildStepNotification(notificationBean);
            String title = resolved.getTitle();
            String subtitle = resolved.getSubtitle();
            NotificationViewBuilder.buildOngoingViews(notificationBean, resolved, views -> {
                postOngoingNotification(builder, title, subtitle, notificationBean, callback, resolved, views);
            });
        }catch (Throwable e) {
            u3bfOu3bfu39f0.oOΟoo(tag, StringDecoder.decode("", "") + e);
        }
    }

    private void postOngoingNotification(NotificationCompat.Builder builder, String title, String subtitle,
                                         OngoingNotificationBean notificationBean, NotificationCallback callback,
                                         StepOngoingNotification resolved, RemoteViews views) {
        NotificationBuilders.buildOngoingContent(builder, title, subtitle, views);
        Notification notification = builder.build();
        // A bean with from == 1 can be removed by tapping it (AUTO_CANCEL); the others stay until
        // cancelled in code. Assigning the field replaces any flags the builder had set.
        if (notificationBean.getFrom() == 1) {
            notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_NO_CLEAR;
        }
        notification.priority = Notification.PRIORITY_MAX;
        try{
            // With no callback the notification is always posted. With a callback it is posted
            // only when shouldNotify agrees.
            if (callback == null || callback.shouldNotify(notificationBean.getNotificationId(), notification)) {
                // If notification permission is missing, the post is skipped, but onSuccess is
                // still called below.
                if (PermissionSettings.isCanUseNotification()) {
                    notificationManager.notify(notificationBean.getNotificationId(), notification);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        } catch (Exception ignore) {
        }
        // These steps run even when the post was skipped or threw, so the timer keeps re-trying
        // the display.
        notificationShown = true;
        u3bfOu3bfu39f0.ΟoΟΟo(tag, StringDecoder.decode("", ""));
        startTimer();
        // For example, if bean 12 is shown, re-shown on each tick, and then replaced by bean 15,
        // tracking fires once for 12 and once for 15.
        if (lastNotificationId != notificationBean.getId()) {
            lastNotificationId = notificationBean.getId();

            // Tracking for from == 1 records the resolved click URL of the current step; other
            // sources record a fixed decoded value.
            if (notificationBean.getFrom() == 1) {
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), new HashMap<String, String>(){
                    {
                        put(StringDecoder.decode("", ""), notificationBean.getId()+"");
                        put(StringDecoder.decode("", ""), resolved.getClickUrl());
                    }
                });
            } else {
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), new HashMap<String, String>() {
                    {
                        put(StringDecoder.decode("", ""), String.valueOf(notificationBean.getId()));
                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                });
            }
        }
    }

    private void postNormalNotification(NotificationCompat.Builder builder, String title, String subtitle,
                                        NotificationBean notificationBean, RemoteViews views) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        NotificationBuilders.buildAutoCancelContent(builder, title, subtitle, views);
        Notification notification = builder.build();
        notification.priority = Notification.PRIORITY_MAX;
        if (PermissionSettings.isCanUseNotification()) {
            notificationManager.notify(notificationBean.getNotificationId(), notification);
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        return false;
    }

    public OngoingNotificationBean pickOngoingNotification() {
        // The field is copied to a local first so that a concurrent config reload cannot swap the
        // list during this scan.
        NoticeConfigResp config = noticeConfig;
        if (config != null) {
            List<OngoingNotificationBean> ongoingList = config.getOngoingNotifications();
            u3bfOu3bfu39f0.oOΟoo(tag,StringDecoder.decode("","")+ongoingList);
            if (ongoingList != null && ongoingList.size() > 0) {
                // List order sets priority: the first bean that passes isAvailable wins, and later
                // beans are not checked.
                for (OngoingNotificationBean candidate : ongoingList) {
                    if (isAvailable(candidate)) {
                        return candidate;
                    }
                }
            }
        }
        return null;
    }

    public boolean isAvailable(OngoingNotificationBean notificationBean) {
        if (notificationBean != null) {
            // Checks run in order from cheapest to costliest: time window, then user status, then
            // whether the click URL resolves, then the interval. The deep-link lookup runs only
            // when the first two checks pass.
            boolean executeSetting = DateUtil.isIntermediateTime(notificationBean.getNoticeStartTime(), notificationBean.getNoticeEndTime());
            if (executeSetting && isUserStatusMatched(notificationBean)) {
                boolean isUsefulUrl = DeepLinkUtils.resolveAction(YoYoApplication.instance.getApplicationContext(), notificationBean.getClickUrl());
                if (isUsefulUrl && isIntervalElapsed(notificationBean)) {
                    return true;
                }
            }
            u3bfOu3bfu39f0.oOΟoo(tag, StringDecoder.decode("", ""));
        }
        return false;
    }

    // Reads the last show time but does not enforce any interval; every bean passes.
    private boolean isIntervalElapsed(OngoingNotificationBean notificationBean) {
        System.currentTimeMillis();
        getLastShowTime();
        return true;
    }

    private boolean isUserStatusMatched(OngoingNotificationBean notificationBean) {
        if (notificationBean != null) {
            List<Integer> statuses = notificationBean.getDisplayUserStatus();
            u3bfOu3bfu39f0.ΟoΟΟo(tag,StringDecoder.decode("","")+notificationBean.getId()+StringDecoder.decode("","")+statuses);
            // The statuses are matched against the install-age bucket computed in isInDisplayDays.
            boolean displayable = isDisplayableNow(statuses);
            return displayable;
        }else {
            u3bfOu3bfu39f0.ΟoΟΟo(tag,StringDecoder.decode("",""));
            return false;
        }
    }

    public void loadNoticeConfig() {
        new RequestConfigViewModel().getNoticeConfig(new RequestConfigViewModel.NoticeConfigListener() {
            @Override
            public void onSuccess(NoticeConfigResp bean) {
                // A successful load replaces the cached config and shows at once. A failure keeps
                // the previous config.
                noticeConfig = bean;
                showCurrentOngoingNotification();
            }

            @Override
            public void onFailed(String message) {
                u3bfOu3bfu39f0.oOΟoo(tag, message);
            }
        });
    }

    public void showCurrentOngoingNotification() {
        // Picking goes through the singleton, while showing goes through this instance; for the
        // singleton these are the same object.
        OngoingNotificationBean ongoingNotificationBean = getInstance().pickOngoingNotification();
        showNotification(ongoingNotificationBean);
    }

    /**
     * The stored step and timestamp for the bean id choose one of four content sets: the base set,
     * the second or third unexecuted set, or the executed set.
     */
    public StepOngoingNotification buildStepNotification(OngoingNotificationBean notificationBean) {
        StepOngoingNotification resolved = new StepOngoingNotification();
        String notificationId = String.valueOf(notificationBean.getId());
        // With no stored record, step and timestamp are both 0, so diff equals the current epoch
        // time and the step-0 branch is taken.
        int step = getStoredStep(notificationId);
        long timestamp = getStoredTime(notificationId);
        // The same step and time are written back together with the bean's reset time. This call
        // does not advance the step.
        PreferenceStore.saveClickRecord(notificationId, step, timestamp, notificationBean.getResetTime());
        long diff = System.currentTimeMillis() - timestamp;
        // The interval is in seconds and becomes milliseconds here. With an interval of 600, step
        // 0 keeps the base content only once more than 600000 ms have passed since the stored
        // time.
        if (step == 0 && diff > notificationBean.getUnexecutedInterval() * 1000) {
            resolved.icon = notificationBean.getIcon();
            resolved.clickUrl = notificationBean.getClickUrl();
            resolved.clickType = notificationBean.getClickType();
            resolved.cleanType = notificationBean.getCleanType();
            resolved.title = NotificationTextFormatter.formatOngoingContent(notificationBean, notificationBean.getTitle(), notificationBean.getTitleKeyword(), notificationBean.getTitleMinValue1(), notificationBean.getTitleMaxValue1(), null);
            // All four branches take the keyword replacements from the base title and subtitle
            // fields; only the colours differ per step.
            resolved.titleKeyword = notificationBean.getTitleKeywordReplace();
            resolved.titleKeyWorldColor = notificationBean.getTitleKeyWorldColor();
            resolved.subtitle = NotificationTextFormatter.formatSubtitle(notificationBean, notificationBean.getSubtitle(), notificationBean.getSubtitleKeyword(), notificationBean.getSubtitleMinValue1(), notificationBean.getSubtitleMaxValue1(), notificationBean.getSubtitleMinValue2(), notificationBean.getSubtitleMaxValue2(), null);
            resolved.subtitleKeyword = notificationBean.getSubtitleKeywordReplace();
            resolved.subtitleKeywordColor = notificationBean.getSubtitleKeywordColor();
            resolved.privateUserPath = notificationBean.getPrivateUserPath();
            resolved.privateUserPathDelayTime = notificationBean.getPrivateUserPathDelayTime();
        } else if (step == 1 && diff > notificationBean.getUnexecutedInterval() * 1000) {
            resolved.icon = notificationBean.getUnexecuted2PicInfo();
            resolved.clickUrl = notificationBean.getUnexecuted2LandingUrl();
            resolved.clickType = notificationBean.getUnexecuted2LandingType();
            resolved.cleanType = notificationBean.getUnexecuted2CleanType();
            resolved.title = NotificationTextFormatter.formatOngoingContent(notificationBean, notificationBean.getUnexecuted2Title(), notificationBean.getUnexecuted2TitleKeyword(), notificationBean.getUnexecuted2TitleMinValue1(), notificationBean.getUnexecuted2TitleMaxValue1(), null);
            resolved.titleKeyword = notificationBean.getTitleKeywordReplace();
            resolved.titleKeyWorldColor = notificationBean.getUnexecuted2TitleColor();
            // Steps 1 to 3 format the subtitle with a single value range; only the step-0 content
            // passes a second range, and the others pass 0, 0.
            resolved.subtitle = NotificationTextFormatter.formatSubtitle(notificationBean, notificationBean.getUnexecuted2Subtitle(), notificationBean.getUnexecuted2SubtitleKeyword(), notificationBean.getUnexecuted2SubtitleMinValue1(), notificationBean.getUnexecuted2SubtitleMaxValue1(), 0, 0, null);
            resolved.subtitleKeyword = notificationBean.getSubtitleKeywordReplace();
            resolved.subtitleKeywordColor = notificationBean.getUnexecuted2SubtitleColor();
            resolved.privateUserPath = notificationBean.getUnexecuted2PrivateUserPath();
            resolved.privateUserPathDelayTime = notificationBean.getUnexecuted2PrivateUserPathDelayTime();
        } else if (step == 2 && diff > notificationBean.getUnexecutedInterval() * 1000) {
            resolved.icon = notificationBean.getUnexecuted3PicInfo();
            resolved.clickUrl = notificationBean.getUnexecuted3LandingUrl();
            resolved.clickType = notificationBean.getUnexecuted3LandingType();
            resolved.cleanType = notificationBean.getUnexecuted3CleanType();
            resolved.title = NotificationTextFormatter.formatOngoingContent(notificationBean, notificationBean.getUnexecuted3Title(), notificationBean.getUnexecuted3TitleKeyword(), notificationBean.getUnexecuted3TitleMinValue1(), notificationBean.getUnexecuted3TitleMaxValue1(), null);
            resolved.titleKeyword = notificationBean.getTitleKeywordReplace();
            resolved.titleKeyWorldColor = notificationBean.getUnexecuted3TitleColor();
            resolved.subtitle = NotificationTextFormatter.formatSubtitle(notificationBean, notificationBean.getUnexecuted3Subtitle(), notificationBean.getUnexecuted3SubtitleKeyword(), notificationBean.getUnexecuted3SubtitleMinValue1(), notificationBean.getUnexecuted3SubtitleMaxValue1(), 0, 0, null);
            resolved.subtitleKeyword = notificationBean.getSubtitleKeywordReplace();
            resolved.subtitleKeywordColor = notificationBean.getUnexecuted3SubtitleColor();
            resolved.privateUserPath = notificationBean.getUnexecuted3PrivateUserPath();
            resolved.privateUserPathDelayTime = notificationBean.getUnexecuted3PrivateUserPathDelayTime();
        } else {
            // This branch covers steps of 3 or more, unknown steps, and any step whose interval
            // has not yet passed.
            resolved.icon = notificationBean.getExecutedPicInfo();
            resolved.clickUrl = notificationBean.getExecutedLandingUrl();
            resolved.clickType = notificationBean.getExecutedLandingType();
            resolved.cleanType = notificationBean.getExecutedCleanType();
            resolved.title = NotificationTextFormatter.formatOngoingContent(notificationBean, notificationBean.getExecutedTitle(), notificationBean.getExecutedTitleKeyword(), notificationBean.getExecutedTitleMinValue1(), notificationBean.getExecutedTitleMaxValue1(), null);
            resolved.titleKeyword = notificationBean.getTitleKeywordReplace();
            resolved.titleKeyWorldColor = notificationBean.getExecutedTitleColor();
            resolved.subtitle = NotificationTextFormatter.formatSubtitle(notificationBean, notificationBean.getExecutedSubtitle(), notificationBean.getExecutedSubtitleKeyword(), notificationBean.getExecutedSubtitleMinValue1(), notificationBean.getExecutedSubtitleMaxValue1(), 0, 0, null);
            resolved.subtitleKeyword = notificationBean.getSubtitleKeywordReplace();
            resolved.subtitleKeywordColor = notificationBean.getExecutedSubtitleColor();
            resolved.privateUserPath = notificationBean.getExecutedPrivateUserPath();
            resolved.privateUserPathDelayTime = notificationBean.getExecutedPrivateUserPathDelayTime();
            // For steps below 3, a one-shot re-show is scheduled for when the interval ends. By
            // then diff exceeds the interval, so the rebuild picks that step's unexecuted content
            // instead of the executed one.
            if (step < 3) {
                RxTimer.timer(notificationBean.getUnexecutedInterval() * 1000).subscribe(aLong -> onDelayElapsed(aLong));
            }
        }
        return resolved;
    }

    /**
     * Called from the RxTimer subscription; the emitted value is ignored.
     */
    private void onDelayElapsed(Long aLong) throws Exception {
        showCurrentOngoingNotification();
    }

    /**
     * The whole days since the stored launch time are mapped to a bucket value, and the bean is
     * displayable only if its list contains that value.
     */
    public boolean isInDisplayDays(List<Integer> noticeLandingPage) {
        long launchTime = PreferenceStore.getLaunchTime();
        long current = System.currentTimeMillis();
        // Integer division drops partial days, and abs keeps a launch time in the future from
        // giving negative days. For example, 3.5 days gives 3.
        int diffDay = (int) (Math.abs(current - launchTime) / (24 * 60 * 60 * 1000L));
        int userInstallCycle = 0;
        // The buckets are: 0 days gives 7, 1 day gives 8, 2 to 4 days give 9, and 5 or more days
        // give 10. So 3 days maps to 9.
        if (diffDay <= 0) {
            userInstallCycle = 7;
        } else if(diffDay <= 1) {
            userInstallCycle = 8;
        } else if(diffDay <= 4) {
            userInstallCycle = 9;
        } else {
            userInstallCycle = 10;
        }
        u3bfOu3bfu39f0.ΟoΟΟo(tag,StringDecoder.decode("", "")+userInstallCycle);
        return noticeLandingPage.contains(userInstallCycle);
    }

    /**
     * Both fields are nulled because a cancelled Timer cannot schedule again. startTimer then
     * creates fresh ones.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        u3bfOu3bfu39f0.ΟoΟΟo(tag, StringDecoder.decode("", ""));
    }

    public long getLastShowTime() {
        // The default is 0L, so the value read back is cast straight to Long.
        Object lastLaunchTime = PreferenceStore.getPrefValue(YoYoApplication.instance.getApplicationContext(), StringDecoder.decode("", ""), 0L, StringDecoder.decode("", ""));
        long lastShownTime = (Long) lastLaunchTime;
        return lastShownTime;
    }

    /**
     * The stored record is a delimited string whose first part is the step. An empty or unparsable
     * record gives step 0.
     */
    public int getStoredStep(String id) {
        String stored = PreferenceStore.getStringByKey(id);
        int result = 0;
        try {
            if (!TextUtils.isEmpty(stored)) {
                String[] parts = stored.split(StringDecoder.decode("", ""));
                result = Integer.parseInt(parts[0]);
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public long getStoredTime(String id) {
        String stored = PreferenceStore.getStringByKey(id);
        long result = 0;
        try {
            if (!TextUtils.isEmpty(stored)) {
                String[] parts = stored.split(StringDecoder.decode("", ""));
                // The second part is the timestamp. If it is missing, the index error is caught
                // and the result is 0.
                result = Long.parseLong(parts[1]);
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * The method is synchronized because it is reached from the main thread and from the Timer
     * thread through re-shows. Its null checks mean repeated calls schedule only one task.
     */
    public synchronized void startTimer() {
        try {
            if (timer == null) {
                timer = new Timer();
            }
            if (timerTask == null) {
                u3bfOu3bfu39f0.ΟoΟΟo(tag, StringDecoder.decode("", ""));
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // This runs on the Timer's background thread, not the main thread, and
                        // repeats the whole pick-and-show cycle.
                        showCurrentOngoingNotification();
                    }
                };
                intervalMinutes = NotificationUtils.this.getIntervalMinutes();
                // The first run comes 5000 ms after scheduling. Later runs repeat every interval;
                // the default of 60 gives 3600000 ms.
                long delayMillis = tickMillis * 5L;
                long periodMillis = oneMinuteMillis * intervalMinutes;
                // Timer.schedule needs a positive period, so a stored interval of 0 or less makes
                // it throw. The catch swallows that, and timerTask stays set, so later calls do
                // not retry.
                timer.schedule(timerTask, delayMillis, periodMillis);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The stored value is a number of minutes, 60 by default, and is cast straight to Integer.
     */
    public int getIntervalMinutes() {
        Object cachedInterval = PreferenceStore.getPrefValue(YoYoApplication.instance.getApplicationContext(),
                StringDecoder.decode("", ""), 60, StringDecoder.decode("", ""));
        int intervalSeconds = (Integer) cachedInterval;
        return intervalSeconds;
    }

    /**
     * Every regex match of the keyword in the base text is shown in the given colour, 1.2 times
     * larger and in bold.
     */
    public SpannableString highlightKeyword(CharSequence base, String keyword, @ColorInt int color) {
        SpannableString spannable = new SpannableString(base);
        if (!TextUtils.isEmpty(keyword)) {
            try {
                // The keyword is compiled as a regular expression, so special characters in it
                // change what matches. An invalid pattern is caught, and the text is returned
                // without styling.
                Pattern pattern = Pattern.compile(keyword);
                Matcher matcher = pattern.matcher(spannable);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new RelativeSizeSpan(1.2f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }catch (Exception e) {
                u3bfOu3bfu39f0.oOΟoo(tag, StringDecoder.decode("", "")+e);
            }
        }
        return spannable;
    }

    /**
     * Removes one notification by id and, unlike cancelAllNotifications, leaves the timer running,
     * so a periodic re-show can post the ongoing notification again.
     */
    public void cancelNotification(Context context, int id) {
        try {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode("", ""));
            }
            if (notificationManager != null) {
                notificationManager.cancel(id);
            }
        }catch (Exception e) {
            u3bfOu3bfu39f0.oOΟoo(tag, StringDecoder.decode("", "")+e);
        }
    }

    /**
     * Lets the caller veto a post through shouldNotify, which receives the built notification.
     * onSuccess fires after an approved attempt, whether or not the permission check allowed the
     * post.
     */
    public interface NotificationCallback {
        boolean shouldNotify(int notificationId, Notification notification);

        void onSuccess();
    }
}
