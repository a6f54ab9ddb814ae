/*
 * Builds a payment result from the raw key/value map of a payment reply. Three keys are
 * recognised: one fills resultStatus, one fills memo, and the value of the third is split by
 * URLRequest into name/value pairs, from which the auth code, result code, user id, open id and
 * success flag are taken. Keys the constructor does not recognise are ignored, and the empty
 * constructor leaves every field null and isSuccess false.
 */
package com.peltenia.ptphoto.data.model.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.peltenia.ptphoto.StringDecoder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PayResult implements Serializable {
    private String alipay_open_id;
    private String authCode;
    private boolean isSuccess;
    private String memo;
    private String resultCode;
    private String resultStatus;
    private String userId;

    public PayResult() {}

    /**
     * With a null map nothing is set. Keys are compared with TextUtils.equals, and the loop order
     * over keySet does not matter because each recognised key writes to its own fields.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, StringDecoder.decode("", ""))) {
                    this.resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, StringDecoder.decode("", ""))) {
                    String alipayResult = rawResult.get(key);
                    // the raw result carries the auth code, so it is not logged
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    Map<String, String> resultMap = URLRequest(alipayResult);
                    if (resultMap != null) {
                        this.authCode = resultMap.get(StringDecoder.decode("", ""));
                        this.resultCode = resultMap.get(StringDecoder.decode("", ""));
                        this.userId = resultMap.get(StringDecoder.decode("", ""));
                        this.alipay_open_id = resultMap.get(StringDecoder.decode("", ""));
                        // isSuccess becomes true only when that entry equals the expected
                        // constant; if the entry is missing, get returns null and the result is
                        // false.
                        this.isSuccess = StringDecoder.decode("", "").equals(resultMap.get(StringDecoder.decode("", "")));
                    }
                } else if (TextUtils.equals(key, StringDecoder.decode("", ""))) {
                    this.memo = rawResult.get(key);
                }
            }
        }
    }

    /**
     * Splits the text into pieces on one separator, then splits each piece on a second separator,
     * treating both as regular expressions. A piece with two or more parts maps its first part to
     * its second and drops the rest, and a non-empty piece with no second separator maps to "". A
     * later duplicate name overwrites an earlier one. An empty string gives an empty map, and a
     * null argument throws NullPointerException.
     */
    public static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<>();
        for (String strSplit : URL.split(StringDecoder.decode("", ""))) {
            String[] arrSplitEqual = strSplit.split(StringDecoder.decode("", ""));
            if (arrSplitEqual.length > 1) {
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else if (!arrSplitEqual[0].isEmpty()) {
                mapRequest.put(arrSplitEqual[0], "");
            }
        }
        return mapRequest;
    }

    public String getAlipay_open_id() {
        return this.alipay_open_id;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public String getMemo() {
        return this.memo;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public String getResultStatus() {
        return this.resultStatus;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean isSuccess() {
        return this.isSuccess;
    }

    public void setAlipay_open_id(String alipay_open_id) {
        this.alipay_open_id = alipay_open_id;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // alipay_open_id is not included in this text; the other fields are, with string values
        // followed by a single quote and isSuccess written unquoted.
        return StringDecoder.decode("", "") + this.resultStatus + "'" + StringDecoder.decode("", "") + this.memo + "'" + StringDecoder.decode("", "") + this.authCode + "'" + StringDecoder.decode("", "") + this.resultCode + "'" + StringDecoder.decode("", "") + this.userId + "'" + StringDecoder.decode("", "") + this.isSuccess + "}";
    }
}
