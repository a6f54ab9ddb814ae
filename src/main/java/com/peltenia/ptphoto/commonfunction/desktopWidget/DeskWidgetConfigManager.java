/*
 * Stores the desktop widget reminder settings in KvCache and runs a countdown that fetches the
 * widget configuration from the server. startMonitor builds a CountDownTimer from either the saved
 * remaining time or the saved minute count. It saves the remaining time every ten seconds, and
 * when the countdown ends it calls fetchConfigAndNotify in mode 0. fetchConfigAndNotify saves the
 * template values, then branches on isSwitch: -9 resets the per-reminder send counts, 0 pins
 * widgets for flagged styles, -1 pins at most one widget within its limits, and any other value
 * pins the widget whose style matches. The countDownTimer field is shared state that decides
 * whether startMonitor creates a new countdown.
 */
package com.peltenia.ptphoto.commonfunction.desktopWidget;

import android.os.CountDownTimer;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.commonfunction.desktopWidget.bean.DeskWidgetConfigBean;
import com.peltenia.ptphoto.commonfunction.desktopWidget.bean.DeskWidgetStatusBean;
import com.peltenia.ptphoto.commonfunction.notification.DateDiffUtil;
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Used through getInstance so the countdown field is shared, but the public constructor still
 * allows separate instances, each with its own timer.
 */
public class DeskWidgetConfigManager {

    /**
     * Null when no countdown has started or after stopMonitor; a finished timer stays non-null, so
     * startMonitor alone builds nothing new after onFinish.
     */
    private CountDownTimer countDownTimer;
    private long pollIntervalMs = 1*1000;
    /**
     * Length in ms of the countdown about to be built, set in startMonitor just before the timer
     * is created.
     */
    private int countdownMillis = 0;
    private Gson gson;

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    // 循环监控 频率 字段
    public static String loopMonitorTimeKey = StringDecoder.decode("", ""); //int
    /**
     * Each key is a string from StringDecoder, and the int or long tag tells which KvCache getter
     * and putter use it.
     */
    public static String answerXTriggerKey = StringDecoder.decode("", ""); //最小提问x秒触发
    public static String extractSuccessPopCloseKey = StringDecoder.decode("", ""); //启用开关 int
    public static String shortVideoStayKey = StringDecoder.decode("", ""); //最短停留x秒触发
    public static String startupAppTimeKey = StringDecoder.decode("", ""); //启动app X次后提醒 int
    public static String singleStartMaxNumKey = StringDecoder.decode("", ""); // 单次启动提醒最大x次
    public static String extractAuditPopCloseKey = StringDecoder.decode("", ""); // 启用开关 int
    public static String tab4ToTab1Key = StringDecoder.decode("", ""); // 启用开关 int
    public static String tab4ToTab2Key = StringDecoder.decode("", ""); // 启用开关 int
    public static String tab4ToTab3Key = StringDecoder.decode("", ""); // 启用开关 int
    public static String allRequestMaxNumKey = StringDecoder.decode("", ""); // 总共提醒最大x次
    public static String extractFailurePopCloseKey = StringDecoder.decode("", ""); // 启用开关 int
    public static String monitorMinutesKey = StringDecoder.decode("", ""); //监控分钟数  int
    /**
     * Written as a long but read back through getRemainingTime as an int.
     */
    public static String remainingTimeKey = StringDecoder.decode("", ""); //剩余时间  long
    public static String loopEnabledKey = StringDecoder.decode("", ""); //轮询功能开关  int
    public static String lastRequestTimeKey = StringDecoder.decode("", ""); //上一次提醒的时间  long
    public static String extraSwitchKey = StringDecoder.decode("", "");
    public static String extraValueKey = StringDecoder.decode("", "");
    /**
     * Holds a JSON array of DeskWidgetStatusBean that the -9 branch writes and the -1 branch reads
     * by index.
     */
    public static String statusListKey = StringDecoder.decode("", ""); //每次提醒的状态  String gson解析

    public DeskWidgetConfigManager() {
        StringDecoder.decode("", "");
        // Serializes and parses the status list stored under statusListKey.
        gson = new Gson();
    }

    private static class InstanceHolder {
        /**
         * Created when InstanceHolder is first touched, which is the first getInstance call.
         */
        private static DeskWidgetConfigManager INSTANCE = new DeskWidgetConfigManager();
    }

    public static DeskWidgetConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public long getLastRequestTime() {
        // Returns 0 when no reminder has been sent, so the last request counts as the epoch.
        return KvCache.INSTANCE.getLongWithDefault(lastRequestTimeKey, 0);
    }

    // 保存分钟数
    public void setMonitorMinutes(int minutes) {
        // Overwritten on each successful fetch with the template's loop monitor time.
        KvCache.INSTANCE.putInt(monitorMinutesKey, minutes);
    }

    // 获取分钟数
    public int getMonitorMinutes() {
        return KvCache.INSTANCE.getIntWithDefault(monitorMinutesKey, 5);// 默认5分钟时间
    }

    public int getRemainingTime() {
        // Returns 0 when nothing is stored, which makes startMonitor begin a full interval.
        return (int) KvCache.INSTANCE.getLongWithDefault(remainingTimeKey, 0);//默认时间
    }

    // 保存剩余时间
    public void setRemainingTime(long ms) {
        KvCache.INSTANCE.putLong(remainingTimeKey, ms);
    }

    // 上一次请求的时间
    public void setLastRequestTime(long time) {
        KvCache.INSTANCE.putLong(lastRequestTimeKey, time);
    }


    // 启动监控
    public void startMonitor() {

        // Any existing timer, running or finished, blocks a new one; restartMonitor clears it
        // first.
        if (countDownTimer != null) {
            return;
        }

        // 控制倒计时时间
       if (getRemainingTime()<5000){// 剩余时间不足5秒时，分钟数转毫秒
           // Less than five seconds left counts as expired, so a full interval starts; with the
           // default of 5 minutes this is 5 * 60 * 1000 = 300000 ms.
           countdownMillis =  getMonitorMinutes()* 60 * 1000;//毫秒
           // A stored minute value of 0 or less would give a zero or negative length, so it is
           // raised to 1 ms.
           countdownMillis = Math.max(countdownMillis, 1);// 确保至少为 1 毫秒
       }else {
           // Otherwise the countdown resumes from the last saved tick, for example 120000 ms.
           countdownMillis = getRemainingTime();
       }

        // 创建倒计时定时器，10秒回调一次
        countDownTimer = new CountDownTimer(countdownMillis, 10 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Saving on each ten-second tick lets a later startMonitor resume, but the saved
                // value can be up to ten seconds more than the real remaining time.
                setRemainingTime(millisUntilFinished);
                LogUtils.ΟoΟΟo(StringDecoder.decode("", ""),millisUntilFinished+StringDecoder.decode("", ""));// Tick log
            }

            @Override
            public void onFinish() {
                LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // Clearing the remaining time makes the next startMonitor begin a full interval
                // instead of resuming.
                setRemainingTime(0);
                // Mode 0 pins widgets for flagged styles and restarts the countdown when the loop
                // time is non-zero; it must restart because this finished timer is still
                // referenced.
                fetchConfigAndNotify(0,false);// 获取接口数据
            }
        }.start();
    }

    // 停止监控
    public void stopMonitor() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Setting the field to null is what lets startMonitor build a new timer.
            countDownTimer = null;
        }
    }

    // 重新启动监控
    public void restartMonitor() {
        // Stopping first clears the field so startMonitor does not return early; the new length
        // still depends on the saved remaining time.
        stopMonitor();
        startMonitor();
    }

    // 拿到接口信息，遍历判断样式，然后调用组件展示
    public void fetchConfigAndNotify(int isSwitch,boolean isSkip) {
        // The result comes back only through the listener, so the caller gets no return value and
        // all state changes happen in the callbacks.
        new RequestConfigViewModel().getDeskWidgetConfig(new RequestConfigViewModel.DeskWidgetConfigListener() {
            @Override
            @RequiresApi(api = 26)
            public void onSuccess(@Nullable DeskWidgetConfigBean bean) {
                // A null bean leaves every stored value and the timer unchanged.
                if (bean != null){
                    LogUtils.οOοΟ0(new Object[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")});
                    // 存储信息到本地
                    KvCache.INSTANCE.putInt(loopMonitorTimeKey, bean.getDesktopPendantTemplateVO().getLoopMonitorTime());
                    KvCache.INSTANCE.putInt(answerXTriggerKey, bean.getDesktopPendantTemplateVO().getAnswerXTrigger());
                    KvCache.INSTANCE.putInt(shortVideoStayKey, bean.getDesktopPendantTemplateVO().getShortVideoPageStayXSeconds());
                    KvCache.INSTANCE.putInt(singleStartMaxNumKey, bean.getDesktopPendantTemplateVO().getSingleStartRequestAddMaxNum());
                    KvCache.INSTANCE.putInt(extractAuditPopCloseKey, bean.getDesktopPendantTemplateVO().getExtractAuditPopCloseSwitch());
                    KvCache.INSTANCE.putInt(allRequestMaxNumKey, bean.getDesktopPendantTemplateVO().getAllRequestAddMaxNum());
                    KvCache.INSTANCE.putInt(extractSuccessPopCloseKey, bean.getDesktopPendantTemplateVO().getExtractSuccessPopCloseSwitch());
                    KvCache.INSTANCE.putInt(extractFailurePopCloseKey, bean.getDesktopPendantTemplateVO().getExtractFailurePopCloseSwitch());
                    KvCache.INSTANCE.putInt(tab4ToTab1Key, bean.getDesktopPendantTemplateVO().getTab4ToTab1Switch());
                    KvCache.INSTANCE.putInt(tab4ToTab2Key, bean.getDesktopPendantTemplateVO().getTab4ToTab2Switch());
                    KvCache.INSTANCE.putInt(tab4ToTab3Key, bean.getDesktopPendantTemplateVO().getTab4ToTab3Switch());

                    KvCache.INSTANCE.putInt(startupAppTimeKey, bean.getDesktopPendantTemplateVO().getStartupAppTime());
                    // The loop monitor time is also saved as the minute count that startMonitor
                    // uses for a fresh interval.
                    setMonitorMinutes(bean.getDesktopPendantTemplateVO().getLoopMonitorTime());//本地存储时间

                    // Mode -9 can re-arm the countdown and resets send counts, but pins no widget.
                    if (isSwitch == -9) {
                        // 先判断是否开启了这个功能，开启则重新启动一个定时器
                        if (KvCache.INSTANCE.getIntWithDefault(loopEnabledKey,0)>0&&countDownTimer==null){
                            // Runs only when the loop switch is stored above 0 and no timer
                            // exists; a loop time of 0 leaves the countdown off.
                            if (bean.getDesktopPendantTemplateVO().getLoopMonitorTime() != 0) {// 如果监听时间为0，则关闭监控
                                restartMonitor();
                            }
                        }

                        // 重置每个提醒的发送次数
                        List<DeskWidgetStatusBean> list = new ArrayList<>();
                        // Entries are built in the same order as the config list, and the -1
                        // branch relies on that order when it reads the list by index.
                        for (int isLoop = 0; isLoop < bean.getDesktopPendantConfigVOList().size(); isLoop++) {
                            DeskWidgetStatusBean s = new DeskWidgetStatusBean();
                            s.setId(bean.getDesktopPendantConfigVOList().get(isLoop).getId());
                            s.setReminderMinInterval(bean.getDesktopPendantConfigVOList().get(isLoop).getReminderMinInterval());
                            // Every count starts at 0, so each reminder can again be sent up to
                            // its own maximum.
                            s.setCurrentSendNumber(0);
                            list.add(s);
                        }
                        KvCache.INSTANCE.putString(statusListKey, gson.toJson(list));
                        return;
                    }

                    // 启用开关
                    if (isSwitch == 0) {
                        for (int i = 0; i < bean.getDesktopPendantConfigVOList().size(); i++) {
                            // The flag key is a fixed prefix plus the style number, and only
                            // styles whose flag is true are pinned.
                            if (KvCache.INSTANCE.getBoolean(StringDecoder.decode("", "")+ bean.getDesktopPendantConfigVOList().get(i).getNotificationBarStyle())){
                                DeskWidgetManager.getInstance().pinWidget(bean.getDesktopPendantConfigVOList().get(i),bean.getDesktopPendantConfigVOList().get(i).getNotificationBarStyle(),isSkip);
                            }
                        }
                        // Calls restartMonitor rather than startMonitor, so that a finished timer
                        // left by onFinish is replaced.
                        if (bean.getDesktopPendantTemplateVO().getLoopMonitorTime() != 0) {// 如果监听时间为0，则关闭监控
                            restartMonitor();
                        }
                        return;
                    }

                    // 轮询功能开关，控制轮询 间隔时间 设置不为 0
                    if (isSwitch == -1) {
                        // Requires an earlier -9 call to have stored the status list, with at
                        // least as many entries as the current config list.
                        List<DeskWidgetStatusBean> list = gson.fromJson(KvCache.INSTANCE.getStringOrEmpty(statusListKey), new TypeToken<List<DeskWidgetStatusBean>>() {
                        }.getType());
                        // 判断最小提醒时间间隔.
                        boolean canRemind = DateDiffUtil.isWithinDailyLimit(getLastRequestTime(), bean.getDesktopPendantTemplateVO().getRequestAddMinInterval());
                        // 单个提醒频次内， 只发一次
                        for (int i = 0; i < bean.getDesktopPendantConfigVOList().size(); i++) {

                            // 获取提醒样式
                            int notificationBarStyle = bean.getDesktopPendantConfigVOList().get(i).getNotificationBarStyle();
                            // 获取提醒样式本地存储次数
                            int lastTime = list.get(i).getCurrentSendNumber();
                            // 判断是否能发送 notificationBarStyle 是否存储 && 提醒次数是否达到最大 && 间隔是否满足
                            if (!KvCache.INSTANCE.getBoolean(StringDecoder.decode("", "") + notificationBarStyle) && lastTime < bean.getDesktopPendantConfigVOList().get(i).getSingleStartRequestAddMaxNum() && canRemind) {
                                // The time is recorded before pinning, so the next poll measures
                                // its interval from this send.
                                setLastRequestTime(System.currentTimeMillis());
                                // The count is saved before the widget is pinned; for example, a
                                // count of 1 with a maximum of 3 becomes 2 and still allows one
                                // more send.
                                list.get(i).setCurrentSendNumber(lastTime + 1);
                                KvCache.INSTANCE.putString(statusListKey, gson.toJson(list));
                                // Poll sends always pass true for isSkip, whatever the caller
                                // passed in.
                                DeskWidgetManager.getInstance().pinWidget(bean.getDesktopPendantConfigVOList().get(i), notificationBarStyle,true);
                                // At most one widget is pinned per poll, and later entries wait
                                // for the next call.
                                return;
                            }
                        }
                        // When no entry qualifies, nothing is stored or pinned.
                        return;
                    }

                    // 根据提醒样式进行匹配
                    for (int i = 0; i < bean.getDesktopPendantConfigVOList().size(); i++) {
                        // Any other isSwitch value is taken as a style number; only the first
                        // matching entry is pinned, and with no match the timer is not restarted.
                        if (bean.getDesktopPendantConfigVOList().get(i).getNotificationBarStyle() == isSwitch) {
                            DeskWidgetManager.getInstance().pinWidget(bean.getDesktopPendantConfigVOList().get(i), isSwitch,isSkip);
                            if (bean.getDesktopPendantTemplateVO().getLoopMonitorTime() != 0) {// 如果监听时间为0，则关闭监控
                                restartMonitor();
                            }
                            return;
                        }
                    }
                }
            }

            @Override
            public void onFailed(@Nullable String message) {
                // A failure only logs the message; stored settings and the timer stay as they
                // were.
                LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "")+message);
            }
        });
    }
}
