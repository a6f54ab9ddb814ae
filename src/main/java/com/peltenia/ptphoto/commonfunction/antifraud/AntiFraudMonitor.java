/*
 * Counts ad clicks per ad type and checks clicks against risk rules supplied by
 * RiskControlManager. Each count is persisted in KvCache under a key built from the type and the
 * ad source. recordAdClick increments a count, and checkRepeatedClick reads the same count to
 * decide whether a rule applies. Both share the in-memory clickCounts map, which is seeded from
 * KvCache the first time a type is seen. When a rule fires, the code triggers a punishment through
 * RiskControlManager and reports the risk through RequestConfigViewModel.
 */
package com.peltenia.ptphoto.commonfunction.antifraud;

import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.elvetor.ad.bean.SdkInfo;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.commonfunction.antifraud.bean.RiskAdClickConfigBean;
import com.peltenia.ptphoto.utils.AppStatsUtil;
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 防作弊监测器
 */
public class AntiFraudMonitor {
    private final String tag = StringDecoder.decode("", "");

    /**
     * The holder class is initialised on first access, so the single instance is created when
     * getInstance is first called.
     */
    private static class SingletonHolder {
        private static AntiFraudMonitor INSTANCE = new AntiFraudMonitor();
    }

    public static AntiFraudMonitor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 记录某种广告单次点击
     *
     * @param type
     * @param sdkInfo
     */
    public void recordAdClick(int type, SdkInfo sdkInfo) {
        if (sdkInfo == null) return;
        // When markSeen returns true for the decoded prefix plus the SdkInfo hash code, the method
        // ends without counting.
        boolean isRepeatedClick = AppStatsUtil.markSeen(StringDecoder.decode("", "") + sdkInfo.hashCode());
        if (isRepeatedClick) return;
        int typeCount = 0;
        // The map is keyed by type alone, while the KvCache key also includes the source. The
        // first call for a type therefore seeds from that source's stored value, and later calls
        // reuse the map entry. For example, a stored 4 becomes 5 and is written back.
        if (!clickCounts.containsKey(type)) {
            typeCount = 0;
            typeCount = KvCache.instance.getIntWithDefault(StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + sdkInfo.getSource(), typeCount);
        } else {
            typeCount = clickCounts.get(type);
        }
        typeCount++;
        clickCounts.put(type, typeCount);
        KvCache.instance.putInt(StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + sdkInfo.getSource(), typeCount);
    }

    /**
     * Per-type click counts held in memory. A missing type means its persisted value has not been
     * loaded yet.
     */
    private Map<Integer, Integer> clickCounts = new HashMap<>();

    public void checkRepeatedClick(int type,SdkInfo sdkInfo){
        if (sdkInfo == null){
            return;
        }
        List<RiskAdClickConfigBean> adClickConfigs = RiskControlManager.getInstance().getAdClickConfigs();
        if (adClickConfigs == null){
            u3bfOu3bfu39f0.ΟoΟΟo(tag,StringDecoder.decode("", ""));
            return;
        }

        int clickTimes = sdkInfo.getClickTimes();
        // Maps the ad source number to a rule platform code. For example, source 3 becomes 1, and
        // any unmapped source becomes 0.
        int adPlatform = toPlatformCode(sdkInfo.getSourceInt());
        int typeCount = 0;
        // Unlike recordAdClick, this only seeds the map from KvCache and never increments the
        // count.
        if (!clickCounts.containsKey(type)) {
            typeCount = 0;
            typeCount = KvCache.instance.getIntWithDefault(StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + sdkInfo.getSource(), typeCount);
            clickCounts.put(type, typeCount);
        } else {
            typeCount = clickCounts.get(type);
        }

        boolean matched = false;
        int p;
        for (RiskAdClickConfigBean riskAdClickConfigBean:adClickConfigs){
            // A rule is skipped when the rule or either of its lists is null, or when its lists do
            // not contain this type or platform code.
            if (riskAdClickConfigBean == null || riskAdClickConfigBean.getSingleRepeatedClickAdType() == null||!riskAdClickConfigBean.getSingleRepeatedClickAdType().contains(type) || riskAdClickConfigBean.getSingleRepeatedAdPlatform() == null||!riskAdClickConfigBean.getSingleRepeatedAdPlatform().contains(adPlatform)){
                continue;
            }else{
                int singleRepeatedNum = riskAdClickConfigBean.getSingleRepeatedNum();
                p = riskAdClickConfigBean.getSingleRepeatedJudgeAdNumRange();
                //重复点击达到指定次数
                u3bfOu3bfu39f0.ΟoΟΟo(tag,StringDecoder.decode("", "")+clickTimes+StringDecoder.decode("", "")+singleRepeatedNum+StringDecoder.decode("", "")+ typeCount+StringDecoder.decode("", "")+adPlatform);
                // Once the type count exceeds the rule's range p, the rule only logs and the loop
                // moves on. With p = 10 and a threshold of 3, a count of 11 never punishes. A
                // count of 10 with clickTimes 3 does punish.
                if ((typeCount > p)){
                    u3bfOu3bfu39f0.ΟoΟΟo(tag,StringDecoder.decode("", ""));
                }else if (clickTimes >= singleRepeatedNum){
                    u3bfOu3bfu39f0.ΟoΟΟo(tag,StringDecoder.decode("", ""));
                    matched = true;
                    //开启惩罚
                    RiskControlManager.getInstance().handlePunish(riskAdClickConfigBean.getSingleRepeatedExecutionStrategy(), StringDecoder.decode("", ""));
                    //上报
                    RequestConfigViewModel viewModel = new RequestConfigViewModel();
                    // The report passes the execution strategy, the execution time, the rule id
                    // and the constant 7.
                    viewModel.reportRisk(riskAdClickConfigBean.getSingleRepeatedExecutionStrategy(), riskAdClickConfigBean.getSingleRepeatedExecutionTime(), riskAdClickConfigBean.getId(), 7);
                    // Only the first rule that fires is acted on.
                    break;
                }
            }
        }
        if (!matched){
            // Logged when no rule triggered a punishment.
            u3bfOu3bfu39f0.ΟoΟΟo(tag,StringDecoder.decode("", ""));
        }
    }

    /**
     * 转换为指定平台code
     *
     * @param roleInt
     * @return
     */
    private int toPlatformCode(int roleInt) {
        // Sources other than 1, 2, 3, 10 and 12 return 0, which matches only rules whose platform
        // list contains 0.
        int adPlatform = 0;
        switch (roleInt) {
            case 1:
                adPlatform = 3;
                break;
            case 2:
                adPlatform = 2;
                break;
            case 3:
                adPlatform = 1;
                break;
            case 10:
                adPlatform = 5;
                break;
            case 12:
                adPlatform = 4;
                break;
            default:
                break;
        }
        return adPlatform;
    }

    public void onAdIgnored(int type, SdkInfo sdkInfo) {
    }
}
