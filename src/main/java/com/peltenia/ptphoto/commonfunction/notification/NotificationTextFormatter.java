/*
 * Turns notification text templates into final strings by replacing placeholder keys with values.
 * buildReplaceResult does the work: it merges the caller's replacements with values it computes
 * itself and applies them to the content and to an optional keyword template. The computed values
 * are two random numbers, the device brand, counters and a balance read from KvCache, and the gap
 * to the next threshold from AppStateHelper. formatTitle, formatSubtitle and formatOngoingContent
 * call it with their bean's clean type, store the resolved keyword back into the bean, and return
 * the text, or an empty string when the bean or content is empty.
 */
package com.peltenia.ptphoto.commonfunction.notification;

import android.text.TextUtils;

import com.elvetor.yyplat.util.DeviceInfoUtil;

import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.util.AppStateHelper;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.app.util.TextFormatter;
import com.peltenia.ptphoto.commonfunction.notification.bean.NotificationBean;
import com.peltenia.ptphoto.commonfunction.notification.bean.OngoingNotificationBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class NotificationTextFormatter {
    /**
     * Passes 0 and 0 as the second range, so the second random value is always 0 and only the
     * first range matters here.
     */
    public static String formatOngoingContent(final OngoingNotificationBean config, final String content,
                                              final String keyword, final int valueMin1, final int valueMax1,
                                              final Map<String, String> replacements) {
        String text = "";
        if (config != null) {
            final ReplaceResult result = buildReplaceResult(content, valueMin1, valueMax1, 0, 0, replacements,
                    keyword, config.getCleanType(), null);
            if (result != null) {
                config.setTitleKeywordReplace(result.getKeyword());
                text = result.getText();
            }
        }
        return text;
    }

    /**
     * Applies each non-empty key with String.replace, so every occurrence is replaced, and a null
     * value deletes the key from the text. Entries are applied in the map's iteration order, which
     * is not fixed for a HashMap, so a key that appears inside another key or inside a replacement
     * value can give different results.
     */
    public static String replaceKeywords(String text, final Map<String, String> replacements) {
        if (replacements != null && text != null) {
            for (final Map.Entry<String, String> entry : replacements.entrySet()) {
                final String key = entry.getKey();
                if (!TextUtils.isEmpty(key)) {
                    final String value = entry.getValue();
                    if (value != null) {
                        text = text.replace(key, value);
                    } else {
                        text = text.replace(key, "");
                    }
                }
            }
        }
        return text;
    }

    /**
     * Returns a value from min to max inclusive: for 3 and 7 the span is 5, nextInt gives 0 to 4,
     * and the result is 3 to 7. Equal bounds such as 0 and 0 always return that bound.
     */
    public static int randomBetween(final int min, final int max) {
        final int span = Math.abs(max - min) + 1;
        return min + new Random().nextInt(span);
    }

    /**
     * Takes the template, both ranges and the keyword template from the bean; the resolved keyword
     * is written back to the bean as a side effect.
     */
    public static String formatTitle(final NotificationBean config, final Map<String, String> replacements) {
        String text = "";
        if (config != null) {
            final ReplaceResult result = buildReplaceResult(config.getTitle(), config.getTitleMinValue1(),
                    config.getTitleMaxValue1(), config.getTitleMinValue2(), config.getTitleMaxValue2(),
                    replacements, config.getTitleKeyword(), config.getCleanType(), null);
            if (result != null) {
                config.setTitleKeywordReplace(result.getKeyword());
                text = result.getText();
            }
        }
        return text;
    }

    /**
     * Unlike formatOngoingContent, uses both random ranges and stores the keyword as the subtitle
     * replacement rather than the title one.
     */
    public static String formatSubtitle(final OngoingNotificationBean config, final String content,
                                        final String keyword, final int valueMin1, final int valueMax1,
                                        final int valueMin2, final int valueMax2,
                                        final Map<String, String> replacements) {
        String text = "";
        if (config != null) {
            final ReplaceResult result = buildReplaceResult(content, valueMin1, valueMax1, valueMin2, valueMax2,
                    replacements, keyword, config.getCleanType(), null);
            if (result != null) {
                config.setSubtitleKeywordReplace(result.getKeyword());
                text = result.getText();
            }
        }
        return text;
    }

    // 构建替换后的文本和关键字，内容为空时返回 null
    public static ReplaceResult buildReplaceResult(String content, final int valueMin1, final int valueMax1,
                                                   final int valueMin2, final int valueMax2,
                                                   final Map<String, String> replacements,
                                                   final String keywordTemplate, final int cleanType,
                                                   final String defaultAmountDisplay) {
        // Copies the caller's map so it is never changed; keys computed below overwrite any caller
        // entry with the same key.
        final Map<String, String> replaceMap = new HashMap<>();
        if (replacements != null) {
            replaceMap.putAll(replacements);
        }
        final ReplaceResult result;
        if (!TextUtils.isEmpty(content)) {
            result = new ReplaceResult();
            final int randomA = randomBetween(valueMin1, valueMax1);
            final int randomB = randomBetween(valueMin2, valueMax2);
            result.setRandomValue1(randomA);
            result.setRandomValue2(randomB);
            final KvCache kv = KvCache.instance;
            // Each counter read here defaults to 0 when KvCache has no value for it.
            final int todayCount = kv.getIntWithDefault(StringDecoder.decode("", ""), 0);
            final int totalIncome = kv.getIntWithDefault(StringDecoder.decode("", ""), 0);
            final int totalTarget = kv.getIntWithDefault(StringDecoder.decode("", ""), 0);
            final int todayCount2 = kv.getIntWithDefault(StringDecoder.decode("", ""), 0);
            final double balance = kv.getDoubleWithDefault(StringDecoder.decode("", ""), 0d);
            // 距离余额之上最近提现档位的差额
            final double nearestThreshold = AppStateHelper.instance.findMinConfigMoneyAbove(balance);
            // A balance of 7.5 under a nearest threshold of 10 gives a positive gap, which is
            // shown; a gap of zero or less after formatting falls back to the decoded default
            // string.
            final String difference = TextFormatter.instance.formatFloor(nearestThreshold - balance);
            final String riskAmount = Double.parseDouble(difference) > 0 ? difference : StringDecoder.decode("", "");
            final double thresholdAsNumber = nearestThreshold;
            final double minTiXian = kv.getDouble(StringDecoder.decode("", ""));

            replaceMap.put(StringDecoder.decode("", ""), String.valueOf(randomA));
            replaceMap.put(StringDecoder.decode("", ""), String.valueOf(randomB));
            replaceMap.put(StringDecoder.decode("", ""), DeviceInfoUtil.getBrand());
            // Callers in this class pass null for defaultAmountDisplay, and replaceKeywords turns
            // a null value into an empty string, so this placeholder is removed from the text.
            replaceMap.put(StringDecoder.decode("", ""), defaultAmountDisplay);
            replaceMap.put(StringDecoder.decode("", ""), String.valueOf(todayCount));
            replaceMap.put(StringDecoder.decode("", ""), String.valueOf(totalIncome));
            // 指标按百分比展示
            final String progress = String.valueOf(todayCount == 0 ? 0 : totalIncome * 100 / todayCount)
                    + StringDecoder.decode("", "");
            // The percentage uses integer division, so 3 and 8 give 300 / 8 = 37, and a zero
            // divisor yields 0 instead of throwing.
            replaceMap.put(StringDecoder.decode("", ""), progress);
            // Clamped at zero: a target of 10 with 4 done leaves 6, while 12 done leaves 0.
            final String remaining = String.valueOf(todayCount2 <= totalTarget ? totalTarget - todayCount2 : 0);
            replaceMap.put(StringDecoder.decode("", ""), remaining);
            replaceMap.put(StringDecoder.decode("", ""), riskAmount);
            replaceMap.put(StringDecoder.decode("", ""), String.valueOf(thresholdAsNumber));
            replaceMap.put(StringDecoder.decode("", ""), TextFormatter.instance.formatSignificant(minTiXian + ""));

            final String finalContent = replaceKeywords(content, replaceMap);
            result.setText(finalContent);

            // The keyword stays null when no template is given, and the callers then store that
            // null into the bean.
            if (!TextUtils.isEmpty(keywordTemplate)) {
                // 关键字模板使用同一张替换表
                result.setKeyword(replaceKeywords(keywordTemplate, replaceMap));
            }
        } else {
            // Empty or null content yields null, so the callers keep their empty-string default
            // and leave the bean untouched.
            result = null;
        }
        return result;
    }

    /**
     * Carries the formatted text and the resolved keyword from buildReplaceResult back to the
     * format methods.
     */
    public static class ReplaceResult {
        private String text;
        private String keyword;

        public void setRandomValue2(int i) {
        }

        public void setRandomValue1(int i) {
        }

        public void setText(String s) {
            text = s;
        }

        public String getText() {
            return text;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getKeyword() {
            return keyword;
        }
    }
}
