/*
 * Fetches VIP pricing, Alipay signing state and payment order data through httpRequestCoroutine,
 * then hands each result to observers through LiveData fields or KvCache writes. Every public
 * method starts one request call whose second argument runs on success and third on failure.
 * Callers therefore trigger a fetch and then observe the matching field rather than reading a
 * return value. The two trade-pay methods share tradeAppPayResult and set it to null on failure,
 * so observers must handle null.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.AbTestConfigBean
import com.peltenia.ptphoto.data.model.bean.AlipayVipSignBean
import com.peltenia.ptphoto.data.model.bean.NewVipConfigBean
import com.peltenia.ptphoto.data.model.bean.VipPriceConfigItemBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.network.AppException

class RequestPayModel : BaseViewModel() {

    val vipPriceConfig = MutableLiveData<VipPriceConfigItemBean>()

    val newVipConfig = MutableLiveData<NewVipConfigBean>()

    /**
     * Written by both requestTradeAppPayResult and requestTradeAppPayResultNew, so an observer
     * cannot tell which call produced a value, and a failure in either one sets it to null.
     */
    val tradeAppPayResult = MutableLiveData<AlipayVipSignBean>()

    val sdkCirclePaySign = MutableLiveData<AlipayVipSignBean>()

    /**
     * Set to false on failure as well, so false covers both an unsigned result and a failed check.
     */
    val alipaySignStatus = MutableLiveData<Boolean>()


    fun requestTradeAppPayResult(
        goodsType: Int,
        payType: Int,
        cardId: Int,
        goodsId: Int,
        unlockVideoType: Int,
        activateDiscounts: Int
    ) {
        request(
            { httpRequestCoroutine.getTradeAppPay(
                goodsType = goodsType,
                payType = payType,
                cardId = cardId,
                goodsId = goodsId,
                unlockVideoType = unlockVideoType,
                activateDiscounts = activateDiscounts) },
            {
                tradeAppPayResult.value = it
            },
            { e ->
                tradeAppPayResult.value = null
                // When the exception carries responseData, it is passed to ToastUtils.ΟΟoΟO; a
                // null responseData skips that call.
                e.responseData?.let { ToastUtils.ΟΟoΟO(it) }
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
            }
        )
    }

    fun requestAlipaySignStatus() {
        request({
            httpRequestCoroutine.getAlipaySignStatus()
        }, {
            // The same KvCache key is set to true on both success and failure, so its value does
            // not depend on the outcome of the request.
            KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
            alipaySignStatus.value = it.signStatus
        }, {
            KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
            alipaySignStatus.value = false
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it.message)
        })
    }


    fun requestSdkCirclePaySign(cardId: Int, signType: Int, activateDiscounts: Int) {
        request({
            httpRequestCoroutine.getSdkCirclePaySign(cardId, signType, activateDiscounts)
        }, {
            sdkCirclePaySign.value = it
        }, { e ->
            sdkCirclePaySign.value = null
            // Unlike the trade-pay failure paths, which read responseData, this one reads
            // errorMsg.
            e.errorMsg?.let { ToastUtils.ΟΟoΟO(it) }
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
        })
    }


    fun requestVipPriceConfig() {
        request({
            httpRequestCoroutine.getVipPriceConfig()
        }, {
            // Posted before the first-plan check, so observers get the config even when
            // payVipConfigVOList is empty; in that case no KvCache write happens. A failure leaves
            // vipPriceConfig unchanged and emits nothing.
            vipPriceConfig.value = it
            val currentConfig = it.payVipConfigVOList
            // The first element is cast with as, so an element of any other type throws
            // ClassCastException inside the success callback.
            if (currentConfig.size > 0) {
                // cache 1 when the first plan has no trial mode, otherwise 0
                if ((currentConfig[0] as VipPriceConfigItemBean.PayVipConfigVOBean).isTrialMode == 0) {
                    KvCache.instance.putInt(StringDecoder.decode("", ""), 1)
                } else {
                    KvCache.instance.putInt(StringDecoder.decode("", ""), 0)
                }
            }
        }, { e ->
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
        })
    }


    fun requestNewVipConfig(){
        request({
             httpRequestCoroutine.getNewVipPriceConfig()
        },NewVipConfigSuccess(),NewVipConfigError)
    }

    /**
     * An inner class so it can reach newVipConfig; each requestNewVipConfig call creates a new
     * instance.
     */
    private inner class NewVipConfigSuccess : Function1<NewVipConfigBean,Unit>{
        override fun invoke(p1: NewVipConfigBean) {
            newVipConfig.value = p1
        }
    }

    /**
     * An object is enough because it reads no ViewModel state; every call shares this single
     * instance.
     */
    private object NewVipConfigError : Function1<AppException,Unit>{
        override fun invoke(p1: AppException) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + p1.message)
        }
    }



    fun requestTradeAppPayResultNew(
        goodsType: Int,
        payType: Int,
        cardId: Int,
        goodsId: Int,
        unlockVideoType: Int,
        activateDiscounts: Int,
        tradeType: Int
    ){
        request({
            httpRequestCoroutine.getTradeAppPayNew(goodsType, payType, cardId, goodsId, unlockVideoType, activateDiscounts, tradeType)
        },TradeAppPayResultNewSuccess(),TradeAppPayResultNewError())
    }

    /**
     * An inner class because it writes tradeAppPayResult, the same field the lambda-based
     * trade-pay call fills.
     */
    private inner class TradeAppPayResultNewSuccess : Function1<AlipayVipSignBean,Unit>{
        override fun invoke(p1: AlipayVipSignBean) {
            tradeAppPayResult.value = p1
        }
    }


    /**
     * Behaves like the failure lambda of requestTradeAppPayResult: it clears tradeAppPayResult to
     * null and forwards any responseData to ToastUtils.ΟΟoΟO.
     */
    private inner class TradeAppPayResultNewError : Function1<AppException,Unit>{
        override fun invoke(p1: AppException) {
            tradeAppPayResult.value = null
            p1.responseData?.let { ToastUtils.ΟΟoΟO(it) }
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + p1.message)
        }
    }


    fun requestUserInfo(){
        request({
            httpRequestCoroutine.getNewUserInfo()
        },UserInfoSuccess,UserInfoError)
    }


    private object UserInfoSuccess : Function1<AbTestConfigBean,Unit>{
        override fun invoke(p1: AbTestConfigBean) {
        }
    }

    private object UserInfoError : Function1<AppException,Unit>{
        override fun invoke(p1: AppException) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + p1.message)
        }
    }


    /**
     * Neither callback writes a LiveData field or KvCache, so the outcome does not reach observers
     * of this ViewModel.
     */
    fun submitAlipayTradeStatus(status:Int){
        request({
            httpRequestCoroutine.submitAlipayTradeStatus(status)
        },SubmitAlipayTradeStatusSuccess,SubmitAlipayTradeStatusError)
    }

    /**
     * Typed Function1<Any,Unit>, so it accepts whatever the submit call returns, ignores it, and
     * always shows the same StringDecoder.decode result.
     */
    private object SubmitAlipayTradeStatusSuccess : Function1<Any,Unit>{
        override fun invoke(p1: Any) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        }
    }

    private object SubmitAlipayTradeStatusError : Function1<AppException,Unit>{
        override fun invoke(p1: AppException) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + p1.message)
        }
    }

}
