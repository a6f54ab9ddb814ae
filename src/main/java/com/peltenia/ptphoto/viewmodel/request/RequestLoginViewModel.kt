/*
 * Signs users in and binds accounts through httpRequestCoroutine. Each public method starts one
 * request. On success it writes the returned user data into KvCache under several keys, then
 * reports through its LiveData fields, a Listener, or the userLoginInfoLiveData of
 * yoYoApplication(). When login or visitorLogin fails, it builds a placeholder UserInfoVo22. The
 * bind methods post no user data on failure. When FeatureFlags.isMediaAccessEnabled() is true,
 * bindWx and bindAlipay accept a response only if its user id matches the id already stored in
 * KvCache, and canBind keeps bindWx to one request at a time.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.yoYoApplication
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import com.peltenia.ptphoto.network.FeatureFlags
import toast.core.MessageHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import org.json.JSONObject

/**
 * ViewModel layer - handles business logic and data state
 */
class RequestLoginViewModel : BaseViewModel() {

    /**
     * Used only by bindWx, after a bind is accepted and cached.
     */
    private val userInfoModel = RequestUserInfoModel()
    
    /**
     * Written by login, and by visitorLogin when no listener is given. It holds the server's
     * userInfoVo, which may be null, or the placeholder built on failure.
     */
    val userInfoLiveData: MutableLiveData<UserInfoVo22> = MutableLiveData()
    /**
     * Set only by bindAlipay, and only when its type argument is 1 or 2.
     */
    val typeLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * Only ever set to true, by bindWx when isWithdrawal is true, so this class never posts false
     * here.
     */
    val withdrawalLiveData: MutableLiveData<Boolean> = MutableLiveData()
    
    /**
     * Becomes false when a bindWx request starts and returns to true in both its success and
     * failure lambdas.
     */
    private var canBind = true

    /**
     * Interface for login callbacks
     */
    interface Listener {
        /**
         * userInfo is null when the response carries no userInfoVo.
         */
        fun onSuccess(userInfo: UserInfoVo22?)
        fun onFailed(message: String)
    }

    /**
     * Log in with the given code
     */
    fun login(code: String) {
        // The first lambda runs the call, the second receives the response and the third the
        // exception. All KvCache writes finish before userInfoLiveData changes, so an observer
        // reading the cache sees the new values.
        request(
            { httpRequestCoroutine.login(code) },
            { response ->
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + response)

                // Store user data in cache
                KvCache.apply {
                    putBoolean(StringDecoder.decode("", ""), true)
                    putObject(StringDecoder.decode("", ""), response.userInfoVo)
                    putInt(StringDecoder.decode("", ""), response.userLevel)
                    putString(StringDecoder.decode("", ""), response.userInfoVo?.token)
                    // The safe call yields Int?, and toString on a null Int? gives the text
                    // "null", so a missing userInfoVo stores "null" rather than a null string.
                    putString(StringDecoder.decode("", ""), response.userInfoVo?.id.toString())
                }

                userInfoLiveData.value = response.userInfoVo
            },
            { exception ->
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + exception.message)

                // Default user info for the failure case
                val defaultUserInfo = UserInfoVo22().apply {
                    token = StringDecoder.decode("", "")
                    headImageUrl = StringDecoder.decode("", "")
                    account = ""
                    createTime = ""
                    currentAppVersion = ""
                    currentChannel = ""
                    currentImei = ""
                    currentIp = ""
                    email = ""
                    id = 0
                    nickName = StringDecoder.decode("", "")
                    password = ""
                    phone = ""
                    phoneCode = ""
                    registerAppVersion = ""
                    registerChannel = ""
                    registerImei = ""
                    registerIp = ""
                    salt = ""
                    state = ""
                    updateTime = ""
                }

                userInfoLiveData.value = defaultUserInfo
            }
        )
    }

    /**
     * Perform visitor login
     */
    fun visitorLogin(lister: Listener?) {
        // Makes the same cache writes as login. The result goes to lister when it is non-null,
        // otherwise to userInfoLiveData, never to both.
        request(
            { httpRequestCoroutine.visitorLogin() },
            { response ->
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + response)
                
                // Store user data in cache
                KvCache.apply {
                    putBoolean(StringDecoder.decode("", ""), true)
                    putObject(StringDecoder.decode("", ""), response.userInfoVo)
                    putInt(StringDecoder.decode("", ""), response.userLevel)
                    putString(StringDecoder.decode("", ""), response.userInfoVo?.token)
                    putString(StringDecoder.decode("", ""), response.userInfoVo?.id.toString())
                }
                
                // Notify callback or update LiveData
                if (lister != null) {
                    lister.onSuccess(response.userInfoVo)
                } else {
                    userInfoLiveData.value = response.userInfoVo
                }
            },
            { exception ->
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + exception.message)
                
                // Default user info for the failure case
                val emptyUserInfo = UserInfoVo22().apply {
                    token = StringDecoder.decode("", "")
                    headImageUrl = StringDecoder.decode("", "")
                    account = ""
                    createTime = ""
                    currentAppVersion = ""
                    currentChannel = ""
                    currentImei = ""
                    currentIp = ""
                    email = ""
                    id = 0
                    nickName = StringDecoder.decode("", "")
                    password = ""
                    phone = ""
                    phoneCode = ""
                    registerAppVersion = ""
                    registerChannel = ""
                    registerImei = ""
                    registerIp = ""
                    salt = ""
                    state = ""
                    updateTime = ""
                }
                
                if (lister != null) {
                    // With a listener, the failure is reported with an empty message and the
                    // exception text is not passed on.
                    lister.onFailed("")
                } else {
                    userInfoLiveData.value = emptyUserInfo
                }
            }
        )
    }

    /**
     * Bind WeChat account
     * Ignores further calls while a bind request is in flight
     */
    fun bindWx(code: String, isWithdrawal: Boolean) {
        // A second call while a request is pending returns at once. Two quick taps therefore send
        // one request.
        if (!canBind) return
        
        canBind = false
        request(
            { httpRequestCoroutine.bindWx(code) },
            { response ->
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + response)
                // Reset before the id check, so a rejected response still allows a retry.
                canBind = true
                
                // Check media access feature
                if (FeatureFlags.isMediaAccessEnabled()) {
                    val currentUserId = KvCache.getStringOrEmpty(StringDecoder.decode("", ""))
                    val responseUserId = response.userInfoVo?.id?.toString()
                    
                    // Reject when the returned user id differs from the stored one
                    if (!responseUserId.equals(currentUserId)) {
                        MessageHelper.showMessage(StringDecoder.decode("", ""))
                        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), JSONObject().put(
                            StringDecoder.decode("", ""), StringDecoder.decode("", "")))
                        // Leaves only the success lambda. No cache write, LiveData change or
                        // refreshAccount happens for a rejected bind.
                        return@request
                    }
                }
                
                KvCache.apply {
                    putObject(StringDecoder.decode("", ""), response.userInfoVo)
                    putInt(StringDecoder.decode("", ""), response.userLevel)
                    putString(StringDecoder.decode("", ""), response.userInfoVo?.token)
                    putString(StringDecoder.decode("", ""), response.userInfoVo?.id.toString())
                    putBoolean(StringDecoder.decode("", ""), true)
                }
                
                // withdrawalLiveData is posted only after the cache holds the new user data.
                if (isWithdrawal) {
                    withdrawalLiveData.value = true
                }
                
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), JSONObject().put(
                    StringDecoder.decode("", ""), StringDecoder.decode("", "")))
                
                userInfoModel.refreshAccount(17)
                // The application-wide LiveData receives the whole response, including userLevel,
                // not just userInfoVo.
                yoYoApplication().userLoginInfoLiveData.value = response
            },
            { exception ->
                canBind = true
                // On failure this method only makes the two calls. It shows no message, unlike
                // bindAlipay.
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), JSONObject().put(
                    StringDecoder.decode("", ""), StringDecoder.decode("", "")))
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + exception.message)
            }
        )
    }

    /**
     * Bind Alipay account
     */
    fun bindAlipay(code: String, type: Int) {
        // Both ids are read once, before the request starts. The values cached at call time are
        // the ones sent, and later cache changes are ignored.
        var alipayOpenId = KvCache.getString(StringDecoder.decode("", ""), "")
        var alipayUserId = KvCache.getString(StringDecoder.decode("", ""), "")

        request(
            { httpRequestCoroutine.bindAlipay(code, alipayOpenId!!, alipayUserId!!) },
            { response ->
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + response)
                // Accepted when the flag is off or the ids match. For example, with the flag on
                // and a response id of 42, a stored "42" is accepted, while a stored "7" shows a
                // message and caches nothing.
                if (!FeatureFlags.isMediaAccessEnabled() ||
                    response.userInfoVo?.id?.toString().equals(KvCache.getStringOrEmpty(StringDecoder.decode("", "")))) {
                    KvCache.putBoolean(StringDecoder.decode("", ""), true)
                    
                    // Any other type value leaves typeLiveData untouched, though the cache below
                    // is still written.
                    when (type) {
                        1 -> typeLiveData.value = 1
                        2 -> typeLiveData.value = 2
                    }
                    
                    // Store user data
                    KvCache.apply {
                        putObject(StringDecoder.decode("", ""), response.userInfoVo)
                        putInt(StringDecoder.decode("", ""), response.userLevel)
                        putString(StringDecoder.decode("", ""), response.userInfoVo?.token)
                        putString(StringDecoder.decode("", ""), response.userInfoVo?.id.toString())
                        // The right and total answer counts are cached only here, not by login,
                        // visitorLogin or bindWx.
                        putInt(StringDecoder.decode("", ""), response.userRightAnswer)
                        putInt(StringDecoder.decode("", ""), response.userTotalAnswer)
                    }
                    
                    u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), JSONObject().put(
                        StringDecoder.decode("", ""), StringDecoder.decode("", "")))
                    
                    yoYoApplication().userLoginInfoLiveData.value = response
                } else {
                    MessageHelper.showMessage(StringDecoder.decode("", ""))
                    u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), JSONObject().put(
                        StringDecoder.decode("", ""), StringDecoder.decode("", "")))
                }
            },
            { exception ->
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), JSONObject().put(
                    StringDecoder.decode("", ""), StringDecoder.decode("", "")))
                // The exception's own message is shown to the user as is.
                MessageHelper.showMessage(exception.message)
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + exception.message)
            }
        )
    }

    /**
     * Silently login as visitor
     */
    fun visitorLoginSilently() {
        // Passing null sends the outcome to userInfoLiveData instead of a listener.
        visitorLogin(null)
    }

    /**
     * Account cancellation/logoff
     */
    fun logOff(): MutableLiveData<Boolean> {
        // A new LiveData is created per call. The caller must observe the returned instance, which
        // later receives true or false. This method neither clears KvCache nor touches the
        // class-level LiveData fields.
        val userWithdrawalResponse = MutableLiveData<Boolean>()
        request(
            { httpRequestCoroutine.cancellation() },
            { response ->
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", "") + response)
                userWithdrawalResponse.value = true
            },
            { exception ->
                userWithdrawalResponse.value = false
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", "") + exception.message)
            }
        )
        return userWithdrawalResponse
    }
}
