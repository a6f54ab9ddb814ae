/*
 * Fetches and caches the signed-in user's account, withdrawal records and Alipay binding state
 * through `request` calls on `getHttpRequestCoroutine()`, and forwards behaviour and consent
 * reports. `getUserAccountInfo` mirrors the account bean into many `KvCache` entries and the
 * app-wide current-cash LiveData, then posts it to `userInfo`. Paged records go to
 * `extractRecordResult` as `ListState` values. The withdrawal and Alipay calls each return a new
 * LiveData per call, which is set only when the request finishes.
 */
package com.peltenia.ptphoto.viewmodel.request

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Logger
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.getYoYoApp
import com.peltenia.ptphoto.app.network.state.ListState
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.commonfunction.antifraud.RiskControlManager
import com.peltenia.ptphoto.commonfunction.attribution.AttributionReporter
import com.peltenia.ptphoto.data.model.bean.AliAccountBean
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.CommonUserInfo
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.data.model.bean.ExtractBean
import com.peltenia.ptphoto.data.model.bean.UserWithdrawalResponse
import com.peltenia.ptphoto.data.model.bean.WithdrawalResult
import com.peltenia.ptphoto.data.repository.request.getHttpRequestCoroutine
import com.peltenia.ptphoto.utils.FeatureFlags
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class RequestUserInfoModel : BaseViewModel(){
    /**
     * Set by `getUserAccountInfo` only after every cache write for that response, so observers
     * that read `KvCache` see the new values.
     */
    val userInfo = MutableLiveData<CommonUserInfo>()

    /**
     * Holds one page per post; `locked` carries the caller's `isRefresh` so the screen can choose
     * between replacing and appending.
     */
    val extractRecordResult = MutableLiveData<ListState<ExtractBean.RecordBean>>()

    /** The pages' names for [getUserAccountInfo]; the scene code they pass is not sent. */
    fun requestUserInfo(scene: Int = 0, force: Boolean = false) = getUserAccountInfo()
    fun refreshAccount(scene: Int = 0) = getUserAccountInfo()

    /** 行为上报, under the splash pages' names: [AdReportViewModel.reportBehavior] sends it. */
    fun reportAction(type: Int, value1: String = "", value2: String = "") = AdReportViewModel().reportBehavior(type, value1, value2, "")
    fun report(type: Int, value1: String = "", value2: String = "") = reportAction(type, value1, value2)

    /** The login-consent dialog's action codes (shown 22, agreed 23, closed 24), sent as an active report. */
    fun trackAction(activeType: Int) {
        // Both callbacks are empty, so the server's reply and any failure are dropped.
        request({ getHttpRequestCoroutine().reportActive(activeType) }, {}, {})
    }

    fun getUserAccountInfo() {
        // Skips the request entirely while this cached flag is false; no LiveData is updated in
        // that case.
        if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
            return
        }
        request({ getHttpRequestCoroutine().getUserAccountInfo() }, { bean ->
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + bean)
            // Pushes the cash balance to the app-wide LiveData before the cache writes below.
            getYoYoApp().currentCash().value = bean.run {
                CurrentCashBean(userHaveCashNum, true)
            }
            KvCache.putBoolean(StringDecoder.decode("", ""), bean.wxStatus == 1)
            // Writes true only; an empty `aliPayUserId` leaves whatever this key already held.
            if (!TextUtils.isEmpty(bean.aliPayUserId)) {
                KvCache.putBoolean(StringDecoder.decode("", ""), true)
            }
            KvCache.putInt(StringDecoder.decode("", ""), bean.userHaveScoreNum)
            KvCache.putString(StringDecoder.decode("", ""), bean.aliPayUserId)
            KvCache.putInt(StringDecoder.decode("", ""), bean.adVideoCount)
            KvCache.putInt(StringDecoder.decode("", ""), bean.answerProgress)
            KvCache.putInt(StringDecoder.decode("", ""), bean.lowGiftYuanBaoType)
            KvCache.putInt(StringDecoder.decode("", ""), bean.userHaveYuanBaoNum)
            KvCache.putDouble(StringDecoder.decode("", ""), bean.userHaveCashNum)
            KvCache.putInt(StringDecoder.decode("", ""), bean.userLevel)
            KvCache.putString(
                StringDecoder.decode("", ""),
                bean.userInfoVo.expireTime
            )
            KvCache.putInt(StringDecoder.decode("", ""), bean.userInfoVo.memberType)
            // If any one of the six feature checks reports disabled, this int entry is forced to 6
            // after the server values were stored.
            if (FeatureFlags.isFeatureDisabled33() || FeatureFlags.isFeatureDisabled15()
                || FeatureFlags.isFeatureDisabled24() || FeatureFlags.isFeatureDisabled16()
                || FeatureFlags.isFeatureDisabled01() || FeatureFlags.isFeatureDisabled35()
            ){
                KvCache.putInt(StringDecoder.decode("", ""), 6)
            }
            // 更新神策用户属性
            if (bean.userInfoVo.memberType > 0) {
                // `setSSUserProperties` runs only when the cached member flag flips. For example,
                // with the flag cached true and `memberType` 0, it is set false and the call runs
                // once; the next response with `memberType` 0 finds false and makes no call.
                if (!KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                    KvCache.putBoolean(StringDecoder.decode("", ""), true)
                    YoYoApplication.getInstance().setSSUserProperties()
                }
                KvCache.putBoolean(StringDecoder.decode("", ""), true)
            } else {
                if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                    KvCache.putBoolean(StringDecoder.decode("", ""), false)
                    YoYoApplication.getInstance().setSSUserProperties()
                }
                KvCache.putBoolean(StringDecoder.decode("", ""), false)
            }
            userInfo.value = bean
        }, {
            // Failure is only logged; `userInfo` and the cache keep their previous values.
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it.message)
        })
    }

    fun getExtractRecord(pageNum: Int, isRefresh: Boolean) {
        request(
            { getHttpRequestCoroutine().getExtractRecord(pageNum, 10) }, {
                Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
                val listState = ListState(
                    pinned = true,
                    locked = isRefresh,
                    items = it.extractRecord
                )
                // Caches the size of this page only, not a running total.
                KvCache.putInt(StringDecoder.decode("", ""), it.extractRecord.size)
                extractRecordResult.value = listState
            }, {
                Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it.message)
                // A failed load still posts a state with an empty list and the server's error
                // text, so the screen can stop loading and show the message.
                val listState = ListState(
                    pinned = false,
                    title = it.errorMsg,
                    locked = isRefresh,
                    items = arrayListOf<ExtractBean.RecordBean>()
                )
                extractRecordResult.value = listState
            }
        )
    }

    fun aliSignature(): MutableLiveData<AliSignBean> {
        // A fresh LiveData per call, so callers must observe the returned object; on failure it
        // never gets a value and only a toast is shown.
        val userWithdrawalResponse = MutableLiveData<AliSignBean>()
        request({ getHttpRequestCoroutine().aliSignature() }, {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
            userWithdrawalResponse.value = it
        }, {
            ToastUtils.showShort(it.message)
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it.message)
        })
        return userWithdrawalResponse
    }

    fun userWithdrawal(
        amount: Double,
        type: Int,
        payType: Int,
        attachAmount: Int,
        configId: Int,
    ): MutableLiveData<WithdrawalResult> {
        val userWithdrawalResponse = MutableLiveData<WithdrawalResult>()
        request(
            {
                getHttpRequestCoroutine().userWithdrawal(
                    amount, type, payType, attachAmount, configId
                )
            }, {
                Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
                // On success the result gets the current time, a fixed code and empty message
                // fields, with the server's `type` as its tip.
                userWithdrawalResponse.value = WithdrawalResult(
                    System.currentTimeMillis(), StringDecoder.decode("", ""), "", "", it.type
                )
                // The attribution event is sent only for withdrawals with `type` 1.
                if (type == 1) {
                    AttributionReporter.sendAttributionSimple(
                        YoYoApplication.getInstance(), 100119, true
                    )
                }
                RiskControlManager.getInstance().processPunishRecords(it.riskPunishRecord, true)
            }, {
                Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
                // Tip defaults to 9, then may be replaced by the `type` parsed from
                // `responseData`, then by `appendInfo` if it parses as an integer. For example,
                // `appendInfo` "3" gives 3, while "abc" hits the empty catch and keeps the earlier
                // value.
                var tip = 9
                if (it.errCode == StringDecoder.decode("", "") && it.responseData != null) {
                    tip = Gson().fromJson<UserWithdrawalResponse>(
                        it.responseData, UserWithdrawalResponse::class.java
                    ).type
                }
                if (!TextUtils.isEmpty(it.appendInfo)) {
                    try {
                        tip = it.appendInfo!!.toInt()
                    } catch (e: Exception) {
                    }
                }
                // Posted before the toast check, so observers get a result for every failure.
                userWithdrawalResponse.value = WithdrawalResult(it.time, it.errCode, it.errorMsg, it.appendInfo, tip)
                // A toast is shown unless the error code equals one of these four codes; those
                // cases are left to observers of the result.
                if (it.errCode != StringDecoder.decode("", "")
                    && it.errCode != StringDecoder.decode("", "")
                    && it.errCode != StringDecoder.decode("", "")
                    && it.errCode != StringDecoder.decode("", "")
                ) {
                    ToastUtils.showShort(it.message)
                }
                Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it.message)
            })
        return userWithdrawalResponse
    }

    fun addAliAccount(
        type: Int,
        aliUserId: String = "",
        aliName: String = "",
        aliAccount: String = "",
    ) {
        // Starts the Alipay binding request through the private overload; any feedback comes from
        // that overload's toast on failure.
        addAliAccount(aliUserId)
    }

    /**
     * 添加支付宝账户
     */
    private fun addAliAccount(aliUserId: String): MutableLiveData<Any> {
        val userWithdrawalResponse = MutableLiveData<Any>()
        request({ getHttpRequestCoroutine().addAliAccount(aliUserId) }, {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
            userWithdrawalResponse.value = it
        }, {
            ToastUtils.showShort(
                if (!TextUtils.isEmpty(it.message)) it.message else StringDecoder.decode("", "")
            )
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it.message)
        })
        return userWithdrawalResponse
    }

    fun getAliAccountStaus(): MutableLiveData<AliAccountBean> {
        // Only logs on failure, so the returned LiveData stays empty and observers get no
        // callback.
        val userWithdrawalResponse = MutableLiveData<AliAccountBean>()
        request({ getHttpRequestCoroutine().getAliAccountStaus() }, {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
            userWithdrawalResponse.value = it
        }, {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it.message)
        })
        return userWithdrawalResponse
    }

}
