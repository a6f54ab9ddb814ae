/*
 * Fetches remote settings for risk control, resident and ordinary notifications, desktop widgets,
 * tabs, RTA status and ads, and sends a few reports. Every call goes through the BaseViewModel
 * request helper, which runs a suspending call on getHttpRequestCoroutine and then either a
 * success handler or an error handler. Most fetchers report to a caller-supplied listener, which
 * is one of the interfaces declared at the end of the class, passing the bean or the failure
 * message. getTabConfig returns a LiveData instead. The ad-config fetch also builds JSONObject
 * payloads before its request and after it, including the elapsed time. The only state is the
 * user-info model, which getTabConfig's error path uses.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.yy.common.safe.XiaobaiSaveSpUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.commonfunction.antifraud.bean.RiskConfigBean
import com.peltenia.ptphoto.commonfunction.desktopWidget.bean.DeskWidgetConfigBean
import com.peltenia.ptphoto.commonfunction.notification.bean.NoticeConfigResp
import com.peltenia.ptphoto.commonfunction.notification.bean.ResidentNoticeConfigBean
import com.peltenia.ptphoto.data.model.bean.ConfigBean
import com.peltenia.ptphoto.data.model.bean.RtaBean
import com.peltenia.ptphoto.data.model.bean.TabConfig
import com.peltenia.ptphoto.data.model.bean.commonBeforeConfigBean
import com.peltenia.ptphoto.data.repository.request.getHttpRequestCoroutine
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.sf.AtModeAndStModeUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import org.json.JSONObject
import kotlin.math.absoluteValue

class RequestConfigViewModel : BaseViewModel() {
    /**
     * 用户信息相关配置
     */
    private val userInfoModel: RequestUserInfoModel = RequestUserInfoModel()

    /**
     * 风控配置监测
     */
    fun getRiskConfig(callback: RiskConfigCallback) {
        request(

            block = { getHttpRequestCoroutine().getRiskConfig() },
            success = { bean ->

                bean?.let {

                    // Runs only when the bean is non-null, so a null result reaches neither
                    // onSuccess nor onFailed and the caller gets no answer.
                    callback?.onSuccess(bean)
                }
            },
            error = {
                callback?.onFailed(it.message)
            }
        )
    }


    /**
     * 驻留通知配置
     */
    fun getResidentNoticeConfig(callback: ConfigCallback) {
        request(
            block = { getHttpRequestCoroutine().getResidentNoticeConfig() },
            success = { bean ->

                bean?.let { callback?.onSuccess(it) }

            },
            error = {
                callback?.onFailed(it.message)
            }
        )
    }

    /**
     * 通知配置
     */
    fun getNoticeConfig(listener: NoticeConfigListener) {
        // The block and both handlers are separate objects, and the same listener goes to the
        // success and failure handlers.
        request({ NoticeConfigRequest() }, NoticeConfigSuccess(listener), NoticeConfigFailure(listener))
    }

    fun getDeskWidgetConfig(callback: DeskWidgetConfigListener) {
        request(
            block = { getHttpRequestCoroutine().getDeskWidgetConfig() },
            success = { bean ->

                bean?.let { callback?.onSuccess(it) }

            },
            error = {
                callback?.onFailed(it.message)
            }
        )
    }


    fun getCommonBeforeConfig(callback: CommonConfigListener) {
        request(
            block = { getHttpRequestCoroutine().getCommonBeforeConfig() },
            success = { bean ->

                bean?.let {
                    // Same null handling as the other listener-based fetchers: no callback fires
                    // on a null bean.
                    callback?.onSuccess(it)
                }

            },
            error = {
                callback?.onFailed(it.message)
            }
        )
    }

    /**
     * 提交用户应用信息
     */
    fun submitUserAppInfo(aaId: String) {
        // Both handlers are empty, so the caller learns nothing of the outcome.
        request(
            block = { getHttpRequestCoroutine().submitUserAppInfo(aaId) },
            success = {
            },
            error = {
            })
    }

    /**
     * 查询新客奖励领取状态
     */
    fun getReciveNewPeopleRewardStatus() {
        request(
            block = { getHttpRequestCoroutine().getReciveNewPeopleRewardStatus() },
            success = {
            },
            error = {
            })
    }

    /**
     * 获取tab配置列表
     */
    fun getTabConfig(): MutableLiveData<TabConfig?> {
        // Created fresh on each call, so every caller observes its own LiveData rather than a
        // shared one.
        val mutableLiveData = MutableLiveData<TabConfig?>()
        request(
            block = { getHttpRequestCoroutine().getTabConfig() },
            success = { bean ->
                mutableLiveData.setValue(bean)
            },
            error = { e ->
                if (e.errCode == StringDecoder.decode("", "") || e.errCode == StringDecoder.decode("", "")) {
                    // When the error code equals either of two decoded codes, user info is
                    // requested again with argument 25, and the LiveData is still set to null
                    // afterwards.
                    userInfoModel.requestUserInfo(25)
                }
                mutableLiveData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
            },
        )
        // Observers receive the bean when the request succeeds, or null when it fails.
        return mutableLiveData
    }

    /**
     * 获取rta信息
     */
    fun getRtaInfo(callback: RtaStatusCallback) {
        // Unlike the other fetchers, this passes the result straight to onSuccess without a null
        // check.
        request(
            block = {
                return@request getHttpRequestCoroutine().rtaInfo()
            },
            success = {
                callback?.onSuccess(it)
            },
            error = {
                callback?.onFailed(it.message)
            }
        )
    }

    /**
     * 上传风控信息
     */
    fun reportRisk(value1: Int, value2: Int, value3: Int, value4: Int) {
        // The four values are passed to reportRiskSceneInfo in the same order, and the empty
        // handlers ignore the response.
        request(
            block = { getHttpRequestCoroutine().reportRiskSceneInfo(value1,value2,value3,value4) },
            success = {
            },
            error = {
            }
        )
    }

    /**
     * 获取全局广告配置
     */
    fun getCommonAdConfig(listener:RequestConfigCallback) {
        // Built empty and handed to OοOΟO under a decoded key before the request starts.
        val initAdParam = JSONObject()
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), initAdParam)
        val adChangeMap = JSONObject()
        // Stores the cached value from XiaobaiSaveSpUtils together with a 1 or 0 flag taken from
        // FeatureFlags.isPremiumAllowed.
        adChangeMap.put(StringDecoder.decode("", ""), XiaobaiSaveSpUtils.getInstance().getCachedValue())
        if (FeatureFlags.isPremiumAllowed()) {
            adChangeMap.put(StringDecoder.decode("", ""), 1)
        } else {
            adChangeMap.put(StringDecoder.decode("", ""), 0)
        }
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), adChangeMap)
        val changeAdParam = JSONObject()
        // Records the Boolean from getIsAuditAndSecurity, read at call time rather than when the
        // response arrives.
        changeAdParam.put(StringDecoder.decode("", ""), AtModeAndStModeUtils.getInstance().getIsAuditAndSecurity())
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), changeAdParam)
        // Captured before the request so both handlers can measure the round trip. For example, a
        // start at 1000 ms and a handler run at 1350 ms give "350".
        var requestStartTime = System.currentTimeMillis()
        request(
            block = {
                return@request  getHttpRequestCoroutine().getCommonConfig()
                },
            success = {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", "")+it.toString())
                listener?.onSuccess(it)
                val time = (System.currentTimeMillis() - requestStartTime).absoluteValue
                val result = JSONObject()
                result.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                result.put(StringDecoder.decode("", ""), time.toString())
                result.put(StringDecoder.decode("", ""), "")
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), result)
                },
            error = {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", "")+it.message)
                listener?.onFailed(it.message)
                val time = (System.currentTimeMillis() - requestStartTime).absoluteValue
                val result = JSONObject()
                result.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                result.put(StringDecoder.decode("", ""), time.toString())
                result.put(StringDecoder.decode("", ""), it.message)
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), result)
                }
            )
        }

    fun requestEmptyConfig(callback: EmptyConfigCallback) {
    }

    /**
     * Each callback pairs onSuccess with onFailed. The message passed to onFailed comes from the
     * error's message and may be null.
     */
    interface ConfigCallback{
        fun onSuccess(bean: ResidentNoticeConfigBean?)
        fun onFailed(message: String?)
    }
    interface NoticeConfigListener{
        fun onSuccess(bean: NoticeConfigResp?)
        fun onFailed(message: String?)
    }

    interface DeskWidgetConfigListener{
        fun onSuccess(bean: DeskWidgetConfigBean)
        fun onFailed(message: String?)
    }

    interface CommonConfigListener{
        fun onSuccess(bean: commonBeforeConfigBean)
        fun onFailed(message: String?)
    }

    /**
     * Used by getCommonAdConfig, whose onSuccess receives the response without a null check.
     */
    interface RequestConfigCallback{
        fun onSuccess(bean: ConfigBean)
        fun onFailed(message: String?)
    }

    /**
     * Matches getRtaInfo, which hands over the result without checking for null.
     */
    interface RtaStatusCallback{
        fun onSuccess(bean: RtaBean)
        fun onFailed(message: String?)
    }

    interface EmptyConfigCallback{

    }

    /**
     * Matches getRiskConfig, which calls onSuccess only for a non-null bean.
     */
    interface RiskConfigCallback{
        fun onSuccess(bean: RiskConfigBean)
        fun onFailed(message: String?)
    }
}
