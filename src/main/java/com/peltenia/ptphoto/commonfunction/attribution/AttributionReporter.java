/*
 * Sends attribution events to a server and decides, per event type, whether and when each one may
 * be sent. reportEvent is the entry point for direct events: it sends a type not yet recorded, and
 * for certain already-recorded types it cascades into trigger or reportEvent for follow-up types.
 * trigger handles delayed follow-up types, sending one only when the current time falls in a
 * window measured from a reference time that getEventTime supplies. Both first pass
 * isAttributionValid and share the static enabled flag, lastReportTime and the per-type
 * reportTimes cache; sendAttribution builds the signed payload, posts it on the io scheduler and
 * handles the response on the main thread.
 */
package com.peltenia.ptphoto.commonfunction.attribution;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.oOO0u3bf;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.elvetor.yyplat.util.TimeUtils2;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.commonfunction.antifraud.DeviceFingerprint;
import com.peltenia.ptphoto.network.FeatureFlags;
import com.peltenia.ptphoto.utils.AdConfigManager;
import com.peltenia.ptphoto.utils.AppStatsUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 归因事件上报工具
 *
 */
public class AttributionReporter {

    private static final String TAG = StringDecoder.decode("", "");
 /**
  * Reference time in epoch millis: null means not yet loaded through oOO0u3bf, 0 means none. It is
  * set only by a successful matched response for types 100101 to 100106, and isAttributionValid
  * measures the 72-hour limit from it.
  */
 private static Long lastReportTime = null;
    /**
     * Per-type report time in millis; an entry of 0 means the stored value was loaded and the type
     * has not been sent. Entries are filled lazily and never removed.
     */
    private static Map<Integer, Long> reportTimes=new HashMap<>();
    /**
     * Nothing in this class sets it to true; while it is false, trigger and reportEvent return
     * without sending anything.
     */
    public static boolean enabled = false;//是否开启上报，匹配时间超过72小时后会停止


    /**
     *
     * @param context
     * @param type
     * @param now 收到指定状态时是否校准服务器时间并重试一次
     * @param extralMap 附加的map
     */
    public static void sendAttribution(final Context context,final int type, boolean now,Map<String, String> extralMap) {
        u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + getEventName(type));
        // The payload is one string: the default device info, then the type, the package name and
        // each extra entry as a key and value. It is signed with DeviceFingerprint.sign(sb, 3)
        // before posting.
        StringBuilder sb = DeviceFingerprint.buildDefaultDeviceInfo(context);
        sb.append(StringDecoder.decode("", "") + type);

        sb.append(StringDecoder.decode("", ""));
        sb.append(context.getPackageName());
        sb.append(StringDecoder.decode("", ""));

        // A null map adds nothing. Entries follow the map's keySet order. An exception while
        // appending one entry is swallowed, and the loop goes on with the next key.
        if (extralMap != null) {
            for (String s : extralMap.keySet()) {
                try {
                    sb.append(StringDecoder.decode("", ""));
                    sb.append(s);
                    sb.append(StringDecoder.decode("", ""));
                    sb.append(extralMap.get(s));
                } catch (Exception e) {
                }
            }
        }
        u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + sb.toString());
        // The same map is reused for the request event, the success event and every failure event.
        // A later put therefore adds a field to what has already been tracked.
        Map<String, Object> map = new HashMap();
        map.put(StringDecoder.decode("", ""), getEventName(type));
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
        // The request runs on Schedulers.io(). Both callbacks run on the Android main thread, so
        // statics written there are written on that thread.
        RetrofitHelper.getRetrofit().create(AttributionApi.class)
                .report(DeviceFingerprint.sign(sb,3), StringDecoder.decode("", ""))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // A null response skips all status checks and falls to the last else, which
                    // tracks a failure.
                    if(s!=null) {
                        u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + s);
                        // The first two status branches have identical bodies. Each tracks
                        // success, and for types 100101 to 100106 with isMatchReport true, it sets
                        // lastReportTime only while that is null or 0. Example: a match for 100104
                        // at time T stores T; later matches leave T, so the 72-hour window counts
                        // from the first match.
                        if (StringDecoder.decode("", "").equals(s.getResp_status())) {
                            AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
                            if (type >= 100101 && type <= 100106) {
                                if (s.getAdAttributionResultBean() != null && s.getAdAttributionResultBean().isMatchReport()) {
                                    u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + lastReportTime);
                                    if (lastReportTime == null || lastReportTime == 0) {
                                        lastReportTime = System.currentTimeMillis();
                                        oOO0u3bf.oΟοOΟ(StringDecoder.decode("", "")).ooοοo(StringDecoder.decode("", ""), lastReportTime);
                                    }
                                }
                            }

                        }else  if(   StringDecoder.decode("", "").equals(s.getResp_status())){
                         AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
                            if (type >= 100101 && type <= 100106) {
                                if (s.getAdAttributionResultBean() != null && s.getAdAttributionResultBean().isMatchReport()) {
                                    u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + lastReportTime);
                                    if (lastReportTime == null || lastReportTime == 0) {
                                        lastReportTime = System.currentTimeMillis();
                                        oOO0u3bf.oΟοOΟ(StringDecoder.decode("", "")).ooοοo(StringDecoder.decode("", ""), lastReportTime);
                                    }
                                }
                            }
                        }else {
                            // A retry happens only when now is true. The server time is applied
                            // only if positive, and the resend passes now=false, so one call
                            // causes at most one retry. The return skips failure tracking for this
                            // response.
                            if(now&&StringDecoder.decode("", "")
                                    .equals(s.getResp_status())){

                                if(s.getAdAttributionResultBean()!=null
                                        &&s.getAdAttributionResultBean().getSystemTime()>0){
                                    AdConfigManager.getInstance().setServerTime(s.getAdAttributionResultBean().getSystemTime());
                                }
                                sendAttributionSimple(context, type,false);
                                return;
                            }
                            // Any other status is tracked as a failure, with the status appended
                            // to the extra field.
                            map.put(StringDecoder.decode("", ""), s != null ? StringDecoder.decode("", "") + s.getResp_status() : StringDecoder.decode("", ""));
                            AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
                        }}else{
                        map.put(StringDecoder.decode("", ""), s != null ? StringDecoder.decode("", "") + s.getResp_status() : StringDecoder.decode("", ""));
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);

                    }
                }, throwable -> {
                    // On a request or parsing error, the message is tracked and 0 is written
                    // through oOO0u3bf under the type-suffixed key. reportTimes is not changed
                    // here, so within this process the type still counts as reported.
                    map.put(StringDecoder.decode("", ""), throwable.getMessage());
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
                    oOO0u3bf.oΟοOΟ(StringDecoder.decode("", "")).ooοοo(StringDecoder.decode("", "")+type,0l);
                });
    }




    /**
     * Same as sendAttribution with no extra entries.
     */
    public static void sendAttributionSimple(Context context, int type,boolean now) {
        sendAttribution(context,type,now,null);
    }

    /**
     * Maps known ids to labels for logs and stats. Any other id falls back to its decimal string,
     * e.g. 100120 gives "100120"; 100207, 100208 and 100209 also take this path.
     */
    private static String getEventName(int eventId) {
        String result = String.valueOf(eventId);
        switch (eventId) {
            case 1001:
                result = StringDecoder.decode("", "");
                break;
            case 1002:
                result = StringDecoder.decode("", "");
                break;
            case 1003:
                result = StringDecoder.decode("", "");
                break;
            case 100101:
                result = StringDecoder.decode("", "");
                break;
            case 100102:
                result = StringDecoder.decode("", "");
                break;
            case 100103:
                result = StringDecoder.decode("", "");
                break;
            case 100104:
                result = StringDecoder.decode("", "");
                break;
            case 100105:
                result = StringDecoder.decode("", "");
                break;
            case 100106:
                result = StringDecoder.decode("", "");
                break;
            case 100107:
                result = StringDecoder.decode("", "");
                break;
            case 100108:
                result = StringDecoder.decode("", "");
                break;
            case 100109:
                result = StringDecoder.decode("", "");
                break;
            case 100110:
                result = StringDecoder.decode("", "");
                break;
            case 100111:
                result = StringDecoder.decode("", "");
                break;
            case 100112:
                result = StringDecoder.decode("", "");
                break;
            case 100113:
                result = StringDecoder.decode("", "");
                break;
            case 100114:
                result = StringDecoder.decode("", "");
                break;
            case 100115:
                result = StringDecoder.decode("", "");
                break;
            case 100116:
                result = StringDecoder.decode("", "");
                break;
            case 100117:
                result = StringDecoder.decode("", "");
                break;
            case 100118:
                result = StringDecoder.decode("", "");
                break;
            case 100119:
                result = StringDecoder.decode("", "");
                break;
            case 100121:
                result = StringDecoder.decode("", "");
                break;
            case 100122:
                result = StringDecoder.decode("", "");
                break;
            case 100123:
                result = StringDecoder.decode("", "");
                break;
            case 100124:
                result = StringDecoder.decode("", "");
                break;
            case 100201:
                result = StringDecoder.decode("", "");
                break;
            case 100202:
                result = StringDecoder.decode("", "");
                break;
            case 100203:
                result = StringDecoder.decode("", "");
                break;
            case 100204:
                result = StringDecoder.decode("", "");
                break;
            case 100205:
                result = StringDecoder.decode("", "");
                break;
            case 100206:
                result = StringDecoder.decode("", "");
                break;
            case 100210:
                result = StringDecoder.decode("", "");
                break;
            case 100211:
                result = StringDecoder.decode("", "");
                break;
            case 100128:
                result = StringDecoder.decode("", "");
                break;
            case 100134:
                result = StringDecoder.decode("", "");
                break;
        }
        return result;
    }


    /**
     * Checks run in order: the scan flag, then enabled, then the age of lastReportTime. A
     * lastReportTime of 0 passes, because no match has started the clock yet.
     */
    public static boolean isAttributionValid() {
        if (!FeatureFlags.INSTANCE.isScanAllowed()) {
            u3bfOu3bfu39f0.oOΟoo(TAG, StringDecoder.decode("", ""));
            return false;
        }

        if (!enabled) {
            return false;
        }

        // Lazy load: a stored value of 0 becomes 0 in memory, so the stored value is read only
        // once per process.
        if(lastReportTime==null){
            lastReportTime=oOO0u3bf.oΟοOΟ(StringDecoder.decode("", "")).οOοοO(StringDecoder.decode("", ""),0l);
        }
        // 距离匹配时间超过72小时后停止上报
        if (lastReportTime > 0 && Math.abs(System.currentTimeMillis() - lastReportTime) > 72 * 60 * 60 * 1000L) {
            enabled= false;
            return false;
        }

        return true;
    }



    /**
     * Sends a follow-up type once, and only within a time window after its reference event; an
     * early call returns without recording, so a later call can send.
     */
    public static void trigger(Context context, int type) {
        if (!isAttributionValid()) {
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + getEventName(type));
            return;
        }
        Long reportTime = reportTimes.get(type);

        if(reportTime==null)
        {
            // Unlike reportEvent, the loaded value is cached only at the put below, after the
            // already-sent check.
            reportTime=oOO0u3bf.oΟοOΟ(StringDecoder.decode("", "")).οOοοO(StringDecoder.decode("", "")+type,0l);
        }

        // A positive time means the type was already sent or given up on, so it is never sent
        // twice.
        if (reportTime != null && reportTime > 0) {
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "")  + getEventName(type));

            return;
        }

        reportTimes.put(type, reportTime);
        // A result of 0 means the reference event has no time yet, so there is nothing to measure
        // the window from.
        long totime = getEventTime(type);

        if (totime == 0) {
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + getEventName(type));

            return;
        }
        long now = System.currentTimeMillis();
        u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + totime+ StringDecoder.decode("", "") + now);

        // Only the listed types use calendar days. Every other type, including EVENT_ID_AD_4,
        // EVENT_ID_AD_5 and EVENT_ID_AD_LIKE, uses elapsed hours.
        if(type!=EVENT_ID_PLAY_ONE&&type!=EVENT_ID_INVITE_TWO&&type!=EVENT_ID_REGISTER_THREE
        &&type!=EVENT_ID_AD_6
        &&type!=EVENT_ID_AD_8
        &&type!=EVENT_ID_AD_7
        &&type!=EVENT_ID_AD_9
        &&type!=EVENT_ID_AD_A
                ){


            // 24 * 60 * 60 * 1000 = 86,400,000 fits in an int. Example: reference at 10:00 Monday;
            // a call at 09:00 Tuesday (23 h) returns without recording, and one at 11:00 Tuesday
            // (25 h) goes on to send.
            if (Math.abs(now - totime) < 24 * 60 * 60 * 1000) {
                u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + getEventName(type));
                return;
            }


            // Past 48 hours (172,800,000 ms) the type is marked with now, so later calls stop at
            // the positive-time check and it is never sent.
            if (Math.abs(now - totime) > 48 * 60 * 60 * 1000) {
                u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + getEventName(type));
                oOO0u3bf.oΟοOΟ(StringDecoder.decode("", "")).οOοοO(StringDecoder.decode("", "")+type,    now);

                reportTimes.put(type, now);
                return;
            }
        }else {
            // 这些事件按自然日判断：当天不报，超过前一天不再报
            if(TimeUtils2.isToday(totime)){
                u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + getEventName(type));

                return;
            }
            // Reached only when the reference time is not today. Example: reference Monday 23:50
            // and call Tuesday 00:10 passes, though only 20 minutes apart; any day before
            // yesterday, or later than today, marks the type with now and gives up.
            if(!TimeUtils2.isYesterday(totime)){
                u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + getEventName(type));
                oOO0u3bf.oΟοOΟ(StringDecoder.decode("", "")).οOοοO(StringDecoder.decode("", "")+type,    now);

                reportTimes.put(type, now);
                return;
            }
        }
        // The time is stored and cached before sending, so a repeated call cannot send twice. When
        // NetworkUtils.οOοοO() is false, nothing is recorded and a later call may try again.
        if( NetworkUtils.οOοοO()) {

            oOO0u3bf.oΟοOΟ(StringDecoder.decode("", "")).ooοοo(StringDecoder.decode("", "")+type,    now);

            reportTimes.put(type, now);
            sendAttributionSimple(context, type,true);
        }else{
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + getEventName(type));

        }


    }

    /**
     * EVENT_ID_PLAY_ONE and EVENT_ID_AD_5 are measured from the report time of
     * EVENT_ID_REGISTER_SUCCESS (100104). All others are measured from lastReportTime. A loaded 0
     * is cached too, so the stored value is read once per process.
     */
    private static long getEventTime(int type) {
        if(type==EVENT_ID_PLAY_ONE||type==EVENT_ID_AD_5){
            Long playtime=reportTimes.get(EVENT_ID_REGISTER_SUCCESS);
           if(playtime==null){
               playtime= oOO0u3bf.oΟοOΟ(StringDecoder.decode("", "")).οOοοO(StringDecoder.decode("", ""),0l);
               reportTimes.put(EVENT_ID_REGISTER_SUCCESS,playtime);
           }
            return playtime;
        }
        if(lastReportTime==null){
            lastReportTime=oOO0u3bf.oΟοOΟ(StringDecoder.decode("", "")).οOοοO(StringDecoder.decode("", ""),0l);
        }
        return lastReportTime;
    }


    /**
     * Type ids used by reportEvent, trigger and getEventTime. 100101 to 100106 are the range whose
     * matched success sets lastReportTime.
     */
    static final int EVENT_ID_PLAY = 100101;
    static final int EVENT_ID_REGISTER_SUCCESS = 100104;
    static final int EVENT_ID_CLICK_NO_CODE = 100109;
    static final int EVENT_ID_CLICK_SUCCESS_CODE = 100110;
    static final int EVENT_ID_CLICK_CODE_CARD = 100111;
    static final int EVENT_ID_CLICK_CODE_CARD_SUCCESS = 100112;
    static final int EVENT_ID_CLICK_CODE_CARD_FAILED = 100113;
    static final int EVENT_ID_CLICK_CODE_WECHAT = 100114;
    static final int EVENT_ID_CLICK_CODE_CLEAR = 100116;
    static final int EVENT_ID_CLICK_CODE_CLEAR_SUCCESS = 100117;
    static final int EVENT_ID_CLICK_CODE_EXPLAIN = 100119;
    static final int EVENT_ID_CLICK_AD = 100121;

    static final int EVENT_ID_PLAY_ONE = 100201;
    static final int EVENT_ID_INVITE_TWO = 100202;
    static final int EVENT_ID_REGISTER_THREE = 100203;
    static final int EVENT_ID_AD_4= 100206;
    static final int EVENT_ID_AD_5= 100204;
    static final int EVENT_ID_AD_LIKE= 100205;
    static final int EVENT_ID_AD_6= 100207;
    static final int EVENT_ID_AD_7= 100208;
    static final int EVENT_ID_AD_8= 100209;
    static final int EVENT_ID_AD_9= 100210;
    static final int EVENT_ID_AD_A= 100211;


    /**
     * 开放给外面使用的上报事件
     *
     * @param context
     * @param type
     */
    public static void reportEvent(Context context, int type) {
        // A type is sent at most once. Calling it again for an already-sent type only drives that
        // type's follow-ups, as listed below.
        if (!isAttributionValid()) {
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + getEventName(type));
            return;
        }
        Long reportTime = reportTimes.get(type);

        if(reportTime==null)
        {
            reportTime=oOO0u3bf.oΟοOΟ(StringDecoder.decode("", "")).οOοοO(StringDecoder.decode("", "")+type,0l);
            // The loaded value is cached right away, including 0, so later calls skip the oOO0u3bf
            // read.
            reportTimes.put(type, reportTime);

        }

        // Example: 100109 already sent; calling reportEvent(100109) again sends 100110 through
        // reportEvent if it has not been sent, then tries trigger for EVENT_ID_AD_6 (100207),
        // which its own window check may still hold back.
        if (reportTime != null && reportTime > 0) {
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + getEventName(type));
            if(type==EVENT_ID_PLAY){
                trigger(context, EVENT_ID_INVITE_TWO);
                trigger(context, EVENT_ID_AD_LIKE);
            }else      if(type==EVENT_ID_REGISTER_SUCCESS){
                trigger(context, EVENT_ID_PLAY_ONE);
                trigger(context, EVENT_ID_AD_5);
            }else if(type==EVENT_ID_CLICK_NO_CODE){
                reportEvent(context, EVENT_ID_CLICK_SUCCESS_CODE);
                trigger(context, EVENT_ID_AD_6);
            }else if(type==EVENT_ID_CLICK_CODE_CARD){
                reportEvent(context, EVENT_ID_CLICK_CODE_CARD_SUCCESS);
                trigger(context, EVENT_ID_AD_7);
            }else if(type==EVENT_ID_CLICK_CODE_CARD_FAILED){
                reportEvent(context, EVENT_ID_CLICK_CODE_WECHAT);
                trigger(context, EVENT_ID_AD_7);
            }else if(type==EVENT_ID_CLICK_CODE_CLEAR){
                reportEvent(context, EVENT_ID_CLICK_CODE_CLEAR_SUCCESS);
                trigger(context, EVENT_ID_AD_8);

            }else if(type==EVENT_ID_CLICK_CODE_EXPLAIN){
                trigger(context, EVENT_ID_AD_9);
            } else if(type==EVENT_ID_CLICK_AD){
                trigger(context, EVENT_ID_AD_A);
            }
            return;
        }

        // A first PLAY, with a match time already set, starts four follow-ups before PLAY itself
        // is sent. Without a match time, getEventTime returns 0 for them, so trigger would not
        // send them anyway.
        if (type == EVENT_ID_PLAY){
            if (lastReportTime==null) {
            lastReportTime=oOO0u3bf.oΟοOΟ(StringDecoder.decode("", "")).οOοοO(StringDecoder.decode("", ""),0l);
        }
        if (lastReportTime != null && lastReportTime > 0) {
                trigger(context, EVENT_ID_INVITE_TWO);
                trigger(context, EVENT_ID_AD_LIKE);
                trigger(context, EVENT_ID_REGISTER_THREE);
                trigger(context, EVENT_ID_AD_4);
        }}
        // Offline, nothing is stored and the type stays unsent for a later call. Online, the time
        // is cached after sendAttributionSimple, but the request is asynchronous, so the order
        // does not delay the cache write.
        if( NetworkUtils.οOοοO()) {
            long now = System.currentTimeMillis();

            oOO0u3bf.oΟοOΟ(StringDecoder.decode("", "")).ooοοo(StringDecoder.decode("", "")+type,    now);

            sendAttributionSimple(context, type, true);
            reportTimes.put(type, now);
        }else{
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + getEventName(type));

        }
    }
}
