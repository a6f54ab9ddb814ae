/*
 * Fetches home-screen configuration, task, sign-in, reward and video-report data through request
 * and publishes each result to a LiveData that screens observe. Most methods fire one request and
 * write the success value to a field. The methods that return a MutableLiveData create a fresh
 * holder per call instead, so callers must observe that returned object. Calls chain:
 * receiveWxTaskNew and welfareAdReport re-run getWxTaskNew, which calls getAlipaySignTask on both
 * success and failure. KvCache is read to gate some requests and written from responses, so later
 * calls and other screens see the values stored here.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.getAppViewModel
import com.peltenia.ptphoto.app.network.state.ListState
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.AbTestConfigBean
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.AnswerWelfareBean
import com.peltenia.ptphoto.data.model.bean.AnswerWelfareConfigBean
import com.peltenia.ptphoto.data.model.bean.AnswerWithdrawBean
import com.peltenia.ptphoto.data.model.bean.AutoAnswerConfigBean
import com.peltenia.ptphoto.data.model.bean.CheckInResp
import com.peltenia.ptphoto.data.model.bean.EcpmAvgBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.EverydayWithdrawBean
import com.peltenia.ptphoto.data.model.bean.EverydayWithdrawStatus
import com.peltenia.ptphoto.data.model.bean.FlopBean
import com.peltenia.ptphoto.data.model.bean.InterestAnswerQuestionBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.NewPeopleRewardBean
import com.peltenia.ptphoto.data.model.bean.PlayerConfigBean
import com.peltenia.ptphoto.data.model.bean.ReceiveWxBean
import com.peltenia.ptphoto.data.model.bean.ShortVideoConfig
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.data.model.bean.WxTaskNewBean
import com.peltenia.ptphoto.home.play.entity.HomeVideoEntity
import com.peltenia.ptphoto.home.play.entity.LotteryResponseEntity
import com.peltenia.ptphoto.home.play.entity.UserCashInfo
import com.peltenia.ptphoto.utils.FeatureFlags
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.network.AppException

class RequestHomeViewModel : BaseViewModel() {



    var enabled = false


    /**
     * Read from KvCache once, when the view model is built, with a default of 1. Later writes to
     * the cache do not change it unless this field is reassigned.
     */
    var sourceType = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1)

    /**
     * The private setter fixes which LiveData instance observers hold. Because the type is
     * mutable, any code holding it can still set its value. The same holds for the fields below.
     */
    var homeVideo: MutableLiveData<ListState<HomeVideoEntity.RespData>> =
        MutableLiveData()
        private set


    var userCashInfo: MutableLiveData<UserCashInfo> = MutableLiveData()
        private set


    var answerWelfare: MutableLiveData<AnswerWelfareBean> = MutableLiveData()
        private set

    var answerWithdraw: MutableLiveData<AnswerWithdrawBean> = MutableLiveData()
        private set


    var adReward: MutableLiveData<AdRewardResponse> = MutableLiveData()
        private set


    var lottery: MutableLiveData<LotteryResponseEntity> = MutableLiveData()
        private set


    var everydayWithdraw: MutableLiveData<ArrayList<EverydayWithdrawBean>> = MutableLiveData()
        private set

    var everydayWithdrawStatus: MutableLiveData<EverydayWithdrawStatus> =
        MutableLiveData()
        private set


    var alipaySign: MutableLiveData<CheckInResp> =
        MutableLiveData()
        private set

    var checkIn: MutableLiveData<CheckInResp> = MutableLiveData()
        private set

    var alipaySignNewV2: MutableLiveData<CheckInResp> =
        MutableLiveData()
        private set

    var checkInV2: MutableLiveData<CheckInResp> = MutableLiveData()
        private set


    var shortVideoConfigData: MutableLiveData<ShortVideoConfig> =
        MutableLiveData()
        private set


    var videoReport: MutableLiveData<VideoReportResponse> =
        MutableLiveData()
        private set

    var videoReportAlt: MutableLiveData<VideoReportResponse> =
        MutableLiveData()
        private set

    /**
     * Both reciveNewPeopleReward variants write here, so an observer cannot tell which call
     * produced a value.
     */
    val newPeopleReward: MutableLiveData<NewPeopleRewardBean> =
        MutableLiveData()


    val answerWelfareConfigData: MutableLiveData<AnswerWelfareConfigBean> =
        MutableLiveData()

    val interestAnswerQuestion: MutableLiveData<InterestAnswerQuestionBean> =
        MutableLiveData()


    val flag: MutableLiveData<Boolean> =
        MutableLiveData()


    val autoAnswerConfig: MutableLiveData<AutoAnswerConfigBean> =
        MutableLiveData()


    val playerConfigData: MutableLiveData<PlayerConfigBean> =
        MutableLiveData()

    val abTestConfig: MutableLiveData<AbTestConfigBean> =
        MutableLiveData()


    fun getIngotsWithdrawConfig() {
        // Returns without a request unless a cached flag is true. Both callbacks are empty, so
        // only the server-side effect of the call matters.
        if (!KvCache.getBoolean(StringDecoder.decode("", ""))) return
        request({ IO.fetchIngotsWithdrawConfig() }, {}, {})
    }

    fun getAlipaySignTask() {
        request({IO.fetchAlipaySignTask()}, AlipaySignSuccessHandler, {
        },true)
    }

    fun getAdMaterialInfo() {
        request({ IO.getAdMaterialInfo() }, {}, {}, true)
    }

    /**
     * Each call makes a new holder, which stays unset if the request fails.
     */
    fun getFlopConfig(): MutableLiveData<FlopBean> {
        val data = MutableLiveData<FlopBean>()
        request({ IO.getFlopConfig() }, { data.value = it }, {})
        return data
    }

    fun getAbTestConfig(abKey:String){

        request({IO.fetchAbtestConfig(abKey)},{

            // When any of these flags applies, a cached boolean is forced to false and a cached
            // string is overwritten. The callback then returns without publishing abTestConfig or
            // scanning the items.
            if(FeatureFlags.isFeatureDisabled28() || FeatureFlags.isFeatureDisabled05() || FeatureFlags.isFeatureDisabled32() || FeatureFlags.isFeatureDisabled03() || (FeatureFlags.isFeatureDisabled25() && FeatureFlags.getChannelType() != 37)) {
                KvCache.putBoolean(StringDecoder.decode("", ""),false)
                KvCache.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                return@request
            }

            abTestConfig.value = it

            // Only the first item whose custom params are not empty is evaluated
            if (it.items!=null && it.items?.size!=0){
                // items is non-null here, so the !! only asserts what the enclosing check already
                // proved.
                for (i in 0 until it.items?.size!!){
                    // A null customParams also passes this test, because null != 0. For such an
                    // item the key check below is false, so no cache value is written, but the
                    // scan still stops at it.
                    if (it.items!![i].customParams?.size!=0){
                        if (it.items!![i].customParams?.get(0)?.paramKey.equals(StringDecoder.decode("", ""))){
                            // paramData must be non-null once the key matches, since !! throws
                            // otherwise. A match stores true and a string; a mismatch stores false
                            // and a string.
                            if (it.items!![i].customParams?.get(0)?.paramData!! == StringDecoder.decode("", "")){
                                KvCache.putBoolean(StringDecoder.decode("", ""),true)
                                KvCache.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                            }else{
                                KvCache.putBoolean(StringDecoder.decode("", ""),false)
                                KvCache.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            }
                        }

                        // Runs for the first qualifying item whether or not its key matched. If no
                        // item qualifies, it is never called.
                        YoYoApplication.getInstance().setSSUserProperties()
                        return@request
                    }
                }
            }

        },{
            // Unlike the success path, isFeatureDisabled25 is checked here without the
            // channel-type condition.
            if(FeatureFlags.isFeatureDisabled28() || FeatureFlags.isFeatureDisabled05() || FeatureFlags.isFeatureDisabled32() || FeatureFlags.isFeatureDisabled03() ||  FeatureFlags.isFeatureDisabled25()) {
                KvCache.putBoolean(StringDecoder.decode("", ""),false)
                KvCache.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Publishing null lets observers tell a failed fetch from one still pending.
            abTestConfig.value = null
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "")+it.message)

        },false)
    }




    fun getWxTaskNew(){
        request({IO.fetchWxTaskNew()},{

            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", "")+it)
            // Example: an open task with unreceived items at progress 3/3 worth 0.5 and at
            // progress 1/3 worth 0.3 gives totalRedBagAmount 0.5, noReceiveCount 1 and
            // totalNoCompleteRedBagAmount 0.3.
            var totalRedBagAmount:Double=0.00
            var totalNoCompleteRedBagAmount:Double=0.00
            var noReceiveCount:Int=0
            it.run {
                var hasNoReceive = false
                // Sum rewards of unreceived items: finished ones are claimable, the rest still incomplete
                tasks?.forEach {


                    // Tasks with open false add nothing, and already received items are skipped
                    // below.
                    if (it.open){
                        it.items.forEach {


                            if (!it.received){
                                // Progress at or above the target, including any overshoot, counts
                                // the item as claimable.
                                if (it.taskProgress>=it.totalTaskNum){
                                    hasNoReceive = true
                                    totalRedBagAmount+=it.rewardMoney
                                    noReceiveCount++
                                }else{
                                    totalNoCompleteRedBagAmount+=it.rewardMoney
                                }
                            }



                        }

                    }


                }

                // noReceiveNum is given the summed amount, not a count; the count goes to
                // noReceiveCount.
                this.hasNoReceive = hasNoReceive
                this.noReceiveNum = totalRedBagAmount
                this.noCompleteNum = totalNoCompleteRedBagAmount
                this.noReceiveCount=noReceiveCount
            }

            KvCache.saveBoolean(StringDecoder.decode("", ""),it.isNewUserGuidance)


            // Published on the app-wide view model rather than a field here, so any screen using
            // getAppViewModel sees the refresh.
            getAppViewModel().getWxTaskNewData().value = it



            // The sign task is fetched only after this request settles, on both the success and
            // failure paths.
            getAlipaySignTask()

        },{
            // null tells shared observers that the task data is unavailable.
            getAppViewModel().getWxTaskNewData().value = null
            getAlipaySignTask()
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", "")+it.message)

        })

    }

    /**
     * A fresh holder per call, left unset on failure.
     */
    fun choseWxTaskNew(taskId:Int):MutableLiveData<WxTaskNewBean>{
        val data = MutableLiveData<WxTaskNewBean>()
        request({IO.choseWxTaskNew(taskId)},{
            data.value = it
        },{
        })
        return data

    }
    fun reportActive(taskId:Int){
        request({IO.reportActive(taskId)},{
        },{
        })

    }
    fun receiveWxTaskNew(taskId:Int):MutableLiveData<ReceiveWxBean>{
        val data = MutableLiveData<ReceiveWxBean>()
        request({IO.receiveWxTaskNew(taskId)},{

            data.value = it
            // Re-fetches the task list so the shared totals reflect the claim. This also triggers
            // getAlipaySignTask again.
            getWxTaskNew()

        },{
        })
        return data

    }




    fun getAnswerWelfareConfig() {
        request({ IO.fetchAnswerWelfareConfig() }, {

            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", "")+it.answerRewardConfig.adYuanBaoNum.toString()+"+"+it.answerRewardConfig.adRedBagAmount.toString())
            // Both reward values are cached before publishing, so cache readers have them by the
            // time observers run.
            KvCache.putDouble(StringDecoder.decode("", ""),it.answerRewardConfig.adYuanBaoNum)
            KvCache.putDouble(StringDecoder.decode("", ""),it.answerRewardConfig.yuanBaoNum)
            answerWelfare.value = it

        }, {})
    }
    fun getAnswerWelfareNewConfig() {
        request({ IO.fetchAnswerWelfareNewConfig() }, {

            answerWelfareConfigData.value = it

        }, {})
    }
    /**
     * Unlike the other holder-returning methods, failure sets null, so observers can tell failure
     * from a pending request.
     */
    fun getLowGiftYuanBaoConfig(cpcId:Int):MutableLiveData<LowGiftYuanBaoBean>{
        val data = MutableLiveData<LowGiftYuanBaoBean>()
        request({IO.fetchLowGiftYuanBaoConfig(cpcId)},{
            data.value = it
        },{
            data.value = null
        })
        return data
    }

    fun getUserEcpmAvg(): MutableLiveData<EcpmAvgBean> {
        val data = MutableLiveData<EcpmAvgBean>()
        request({ IO.getUserEcpmAvg() }, { data.value = it }, {})
        return data
    }

    fun addUserBehavior(behavior: String) {
        request({ IO.addUserBehavior(behavior) }, {}, {}, true)
    }

    fun reportUserAnswerData(
        sucessYuanBaoNum: Int,
        answerAmount: Double,
        amount: Int,
        feedId: Long,
        rewardSource: Int,
        tcType: Int,
        aid: Long,
        id: Int,
        detailType: Int=0
    ) {
        request(
            {
                IO.reportUserAnswerData(
                    sucessYuanBaoNum,
                    answerAmount,
                    feedId,
                    rewardSource,
                    tcType,
                    aid,
                    id,
                    detailType
                )
            },
            {
                // Observers get the updated cash info on success, and null on failure below.
                userCashInfo.value = it
            },
            {

                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")+it.message)
                userCashInfo.value = null
                // The error code and message are joined with "+" and passed to ToastUtils.ΟΟoΟO.
                ToastUtils.ΟΟoΟO(it.errCode.toString()+"+"+it.message)



            }
        )
    }

    fun getPlayerConfig(){
        // Success and failure both write playerConfigData, with null on failure, so observers
        // always get an answer.
        request({ IO.fetchPlayerConfig() },{ result: PlayerConfigBean ->
            playerConfigData.value = result
        },{ it: AppException ->
            playerConfigData.value = null
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", "")+it.message)

        },true)
    }

    fun welfareAdReport(rewardType: Int) {
        request({ IO.welfareAdReport(rewardType) }, {

            // A successful report refreshes the task list and totals through getWxTaskNew.
            getWxTaskNew()
        }, { it: AppException ->


            ToastUtils.ΟΟoΟO(it.errCode.toString()+it.message)
        })
    }

    fun fetchAnswerWithdrawConfig(isShow:Boolean) {
        // Gated by the same kind of cached flag as getIngotsWithdrawConfig. Returns without a
        // request when the flag is false.
        if (!KvCache.getBoolean(StringDecoder.decode("", ""))) return
        request({ IO.fetchAnswerWithdrawConfig() }, {
            // When isShow is false, a null response is not published, so observers keep the
            // previous value.
            if (isShow || it != null) {
                answerWithdraw.value = it
            }

        }, {

        })
    }

    fun reciveNewPeopleReward(rewardType: Int,yuanBaoNum: Int=0){
        request({ IO.reciveNewPeopleReward(rewardType,yuanBaoNum) },{
            // The cached flag is set before publishing, so the cache already shows the reward as
            // received when observers run.
            KvCache.putBoolean(StringDecoder.decode("", ""), true)
            newPeopleReward.value = it

        },{

        })
    }
    fun reciveNewPeopleRewardV2(rewardType: Int,rewardAmount: Int){
        request({ IO.reciveNewPeopleRewardV2(rewardType,rewardAmount) },{
            KvCache.putBoolean(StringDecoder.decode("", ""), true)
            newPeopleReward.value = it

        },{

        })
    }

    fun alipaySign(tcType: Int,isMoreCash:Int) {
        request({ IO.alipaySign(tcType,isMoreCash) },{
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "")+it.toString())
            // Failures do not touch alipaySign; observers only see successful results.
            alipaySign.value = it


        },{
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "")+it.message)

        },true)
    }
    fun alipaySignNewV2(tcType: Int,bindWxBoo2WxSign:Int,money: Int = 0){
        request({IO.alipaySignNewV2(tcType,bindWxBoo2WxSign,money)},{

            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "")+it.toString())
            // Errors are ignored, so alipaySignNewV2 changes only on success.
            alipaySignNewV2.value = it


        },{},true)
    }


    fun shortVideo2Report(detailId: Double, detailType: Int, sourceType: Int, playerType: Int,withWeight:Boolean=true) {
        // Results go to videoReportAlt, which shortVideo2Report2 also writes, so observers see
        // whichever request finished last.
        request({ IO.shortVideo2Report(detailId,detailType,playerType) },
            { videoReportAlt.value = it },
            {}
        )
    }
    fun reportAdReward(data: EcpmBean,rewardAmount:Int=0){

        request({IO.reportAdReward(data)},{
            adReward.value = it
        },{


        })
    }

    fun shortVideo2Report2(detailId: Int, sourceType: Int,
                           playerType: Int,withWeight:Boolean=true){
        request({ IO.shortVideo2Report2(detailId,playerType) },
            { videoReportAlt.value = it },
            shortVideo2Report2Error())
    }
    /**
     * Returns a new lambda on each call that discards the AppException.
     */
    private fun shortVideo2Report2Error() = { _: AppException ->
    }


    fun shortVideo1Report(detailId: Int, isComplete: Double, sourceType: Int, playerType: Int, withWeight:Boolean=true) {
        // videoReport is written only here. Failures leave it unchanged.
        request({ IO.shortVideo1Report(detailId,isComplete,sourceType) },
            { videoReport.value = it },
            {})
    }


    fun getShortVideoConfig() {

        request({ IO.fetchShortVideoConfig() }, {

            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "")+it.toString())
            // Only successful responses are published. A failed fetch leaves any earlier config in
            // place.
            shortVideoConfigData.value = it

        }, {})

    }
}
