/*
 * Runs the Alipay AuthTask.authV2 login inside a task submitted to ThreadUtils.oΟΟΟΟ(), wraps the
 * returned map in a PayResult and reports back through AuthCallback. When both the result code and
 * the result status match fixed values, the user id and open id are saved before onResult(true,
 * ...) is posted through ThreadUtils.OοOΟO. Any other outcome, or a thrown exception, is posted as
 * onError instead. authenticate returns at once, so callers must wait for the callback to learn
 * the outcome.
 */
package com.peltenia.ptphoto.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.ThreadUtils;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.data.model.bean.PayResult;
import com.peltenia.ptphoto.StringDecoder;

import toast.core.MessageHelper;

import java.util.Map;

public class AlipayAuthHelper {
    static {
        StringDecoder.decode("", "");
    }

    /**
     * 调用支付宝授权登录
     * @param activity 当前Activity
     * @param authInfo 授权信息字符串
     * @param callback 授权结果回调
     */
    public static void authenticate(Activity activity, String authInfo, AuthCallback callback) {
        // authV2 blocks until the user finishes the Alipay flow, so the whole sequence runs inside
        // this submitted Runnable rather than on the thread that called authenticate.
        ThreadUtils.oΟΟΟΟ().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    AuthTask authTask = new AuthTask(activity);
                    // The second argument, true, asks the SDK to show its loading dialog; the
                    // returned map holds the raw result fields that PayResult parses.
                    Map<String, String> result = authTask.authV2(authInfo, true);
                    // The check below needs both the result code and the result status to match; a
                    // match on only one of them goes to the failure branch.
                    PayResult payResult = new PayResult(result);
                    
                    // 检查授权结果
                    if (StringDecoder.decode("", "").equals(payResult.getResultCode()) && 
                        StringDecoder.decode("", "").equals(payResult.getResultStatus())) {
                        com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        String userId = payResult.getUserId();
                        String alipay_open_id = payResult.getAlipay_open_id();
                        // The user id is stored only when it is non-empty, so an empty id leaves
                        // any previously saved value in place.
                        if (!TextUtils.isEmpty(userId)) {
                            com.blankj.utilcode.util.oOO0u3bf.ΟOOoο().oοΟoO(StringDecoder.decode("", ""), userId);
                            KvCache.Prefs.putString(StringDecoder.decode("", ""), alipay_open_id);
                        }                       
                        // The open id is written here independently of the user id, so it is saved
                        // even when userId is empty.
                        if (!TextUtils.isEmpty(alipay_open_id)) {
                            KvCache.Prefs.putString(StringDecoder.decode("", ""), alipay_open_id);
                        }
                        
                        // 在主线程中返回成功结果
                        ThreadUtils.OοOΟO(new Runnable() {
                            @Override
                            public void run() {
                                // Each callback use checks for null, so a null callback still runs
                                // the login and storage steps but reports nothing.
                                if (callback != null) {
                                    // This class only ever passes true here; every failure goes to
                                    // onError instead.
                                    callback.onResult(true, payResult);
                                }
                            }
                        });
                    } else {
                        // 在主线程中返回失败结果
                        ThreadUtils.OοOΟO(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    // The toast is shown only when a callback was supplied.
                                    MessageHelper.showMessage(StringDecoder.decode("", ""));
                                    if (result != null) {
                                        // The error code is the SDK status, and the message joins
                                        // the result code and status with decoded text.
                                        callback.onError(payResult.getResultStatus(),
                                                StringDecoder.decode("", "") + payResult.getResultCode() + StringDecoder.decode("", "") + payResult.getResultStatus());
                                    } else {
                                        callback.onError(payResult.getResultStatus(), StringDecoder.decode("", ""));
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // 在主线程中返回异常
                    ThreadUtils.OοOΟO(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                // The errorCode here is a fixed decoded value, not an SDK status,
                                // and the exception message is appended to the error text.
                                callback.onError(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.getMessage());
                                MessageHelper.showMessage(StringDecoder.decode("", ""));
                            }
                        }
                    });
                }
            }
        });       
        
    }
    
    /**
     * 授权结果回调接口
     */
    public interface AuthCallback {
        /**
         * 授权成功回调
         * @param success true表示成功获取授权码，false表示失败
         * @param payResult 支付宝返回的结果
         */
        void onResult(boolean success, PayResult payResult);

        /**
         * 授权错误回调
         * @param errorCode 错误代码
         * @param errorMessage 错误信息
         */
        void onError(String errorCode, String errorMessage);
    }
}
