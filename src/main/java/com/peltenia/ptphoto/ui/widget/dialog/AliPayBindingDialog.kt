/*
 * Shows a full-screen, non-cancelable dialog with a seven-day reward grid and one bottom action
 * that changes with the task state. On creation it builds its three view models, sets up the
 * window and views, then requests the task list and the reward amount. getListData passes the task
 * bean to setListData to fill the grid and to setBottomButtonState to pick which of three buttons
 * shows. The binding button fetches a signature, runs AlipayAuthHelper and sends the auth code to
 * bindAlipay; the withdraw button either goes through showAdAndGetReward or opens the withdrawing
 * result dialog directly. mRewardNum and alreadyGetDay are filled by the loaders and read later
 * when result dialogs are built.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.shape.layout.ShapeLinearLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.util.AttributionApi
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.AlipayBindingListBean
import com.peltenia.ptphoto.data.model.bean.AlipayBindingTaskBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.ui.adapter.AlipayBindingListAdapter
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.AlipayBindingWithwardModel
import org.libpag.PAGView

/**
 * The activity hosts the reward ad, the authentication flow, the adapter and every child dialog;
 * owner only scopes the signature observation; closeCallBack runs after each call to dismiss.
 */
class AliPayBindingDialog(
    var activity: AppCompatActivity,
    var owner: LifecycleOwner,
    var closeCallBack: () -> Unit
) :
    BaseDialog(activity, R.style.BaseDialog) {

    /**
     * Created in onCreate, so it is null before then; every use goes through ?., so calls made
     * earlier do nothing rather than throw.
     */
    var mAlipayBindingWithwardModel: AlipayBindingWithwardModel? = null

    var mAlipayBindingListAdapter: AlipayBindingListAdapter? = null

    private var mRequestUserInfoModel: RequestUserInfoModel? = null

    private var mRequestLoginViewModel: RequestLoginViewModel? = null

    /**
     * Amount passed to each result dialog. It stays 0f until the reward loader succeeds with a
     * non-null prizeDrawAmount, so a withdraw tapped before that passes 0f.
     */
    var mRewardNum: Float = 0f
    /**
     * Made visible only once an open task arrives; of the three buttons it holds,
     * setBottomButtonState shows one and hides the other two.
     */
    var mFlBottomButton: FrameLayout? = null
    var mSpAlipayBinding: ShapeLinearLayout? = null
    var mSpAlipayWithdraw: ShapeLinearLayout? = null
    var mSpTomorrowGet: ShapeLinearLayout? = null

    var mTvTomorrowGetTips: TextView? = null
    var mRvList: RecyclerView? = null

    /**
     * Copy of the task's rewards count from the last open task; result dialogs receive it plus
     * one, so rewards 2 shows day 3.
     */
    var alreadyGetDay: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, otherwise Android throws when
        // the content is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_alipay_binding)
        AppStatsUtil.trackEventWithParams(
            com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
            hashMapOf<String, String>().apply {
                put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
            })
        // The models must exist before initViewAndData runs, because its loaders and listeners
        // reach them through ?. and would silently skip if they were still null.
        mAlipayBindingWithwardModel = AlipayBindingWithwardModel()
        mRequestUserInfoModel = RequestUserInfoModel()
        mRequestLoginViewModel = RequestLoginViewModel()
        initAttr()
        initViewAndData()

        // Id 34 is reported here and again at the end of initViewAndData; dismiss cancels the same
        // id.
        AttributionApi.report(34)
    }

    /**
     * 初始化界面
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // With both flags off, back presses and outside taps leave the dialog open; inside this
        // class it closes through the close icon or a result dialog's onClose.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        // Writing the attributes back is what applies the full-screen width and height to the
        // window.
        window?.attributes = lp
        // The check is strictly greater than 21, so API 21 itself skips the layout flags.
        if (Build.VERSION.SDK_INT > 21) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * The dialog is removed first, then id 34 is cancelled and the callback runs; this happens on
     * every call, including those from child dialogs.
     */
    override fun dismiss() {
        super.dismiss()
        AttributionApi.cancel(34)
        closeCallBack.invoke()
    }

    private fun initViewAndData() {
        val img_close = findViewById<ImageView>(R.id.img_close)
        val ll_question = findViewById<LinearLayout>(R.id.ll_question)
        mFlBottomButton = findViewById<FrameLayout>(R.id.fl_bottom_button)
        mSpAlipayBinding = findViewById<ShapeLinearLayout>(R.id.sp_alipay_binding)
        mSpAlipayWithdraw = findViewById<ShapeLinearLayout>(R.id.sp_alipay_withdraw)
        mSpTomorrowGet = findViewById<ShapeLinearLayout>(R.id.sp_tomorrow_get)
        mTvTomorrowGetTips = findViewById<TextView>(R.id.tv_tomorrow_get_tips)
        mRvList = findViewById<RecyclerView>(R.id.rv_list)
        val pagView = findViewById<PAGView>(R.id.pag_bg)
        ViewAnimations.playPagAnimation(context, pagView, com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
        mAlipayBindingListAdapter = AlipayBindingListAdapter(activity)
        // Four spans per row and the seventh item (position 6) takes two, so days 1 to 4 fill one
        // row and days 5, 6 and 7 fill the next as 1 + 1 + 2 = 4.
        val manager = GridLayoutManager(context, 4)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 第七天占两格
                return if (position == 6) 2 else 1
            }
        }
        mRvList?.layoutManager = manager
        mRvList?.adapter = mAlipayBindingListAdapter

        // Each time the login info emits while the activity is alive, the task list is requested
        // again, so the grid and button follow a new login.
        appViewModel().loginInfoLiveData().observeInActivity(activity) {
            LogUtils.οOοΟ0(TAG, com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
            getListData()
        }

        // The close icon only becomes VISIBLE after 3000 ms; until then its visibility is whatever
        // the layout gives it.
        img_close.postDelayed({
            img_close.visibility = View.VISIBLE
        }, 3000)

        img_close.setOnClickListener {
            AppStatsUtil.trackEventWithParams(
                com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
                hashMapOf<String, String>().apply {
                    put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
                    put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
                })
            dismiss()
        }
        ll_question.setOnClickListener {
            val dialog = AliPayBindingRuleDialog(context)
            dialog.show()

        }
        mSpAlipayBinding?.setOnClickListener {
            AppStatsUtil.trackEventWithParams(
                com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
                hashMapOf<String, String>().apply {
                    put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
                    put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
                })
            // When the cached flag check fails, the user gets a toast, id 20 is reported and no
            // signature is requested.
            if (!AppStateHelper.checkCachedFlag()) {
                ToastUtils.ΟΟoΟO(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
                AttributionApi.report(20)
                return@setOnClickListener
            }
            // The signature's url goes to AlipayAuthHelper; a successful result sends its authCode
            // with type 2 to bindAlipay. A null result or authCode reaches toString as null and is
            // sent as the text "null".
            mRequestUserInfoModel?.aliSignature()?.observe(owner, Observer {
                LogUtils.οOοΟ0(TAG, com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
                AlipayAuthHelper.authenticate(activity, it.url, object : AlipayAuthHelper.AuthCallback {
                    override fun onResult(success: Boolean, result: PayResult?) {
                        LogUtils.οOοΟ0(
                            com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
                            com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "")
                        )
                        mRequestLoginViewModel?.bindAlipay(result?.authCode.toString(), 2)
                    }

                    // An authorization error is only passed to LogUtils.οOοΟ0; no bind is
                    // attempted and the bottom button stays as it was.
                    override fun onError(errorCode: String?, message: String?) {
                        // 处理授权错误
                        LogUtils.οOοΟ0(
                            com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
                            com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "")
                        )
                    }
                })
            })
        }
        mSpAlipayWithdraw?.setOnClickListener {
            try {
                // A null task value makes the tap do nothing. Because rewards is nullable, both a
                // non-zero count and null take the ad path; only exactly 0 opens the result dialog
                // directly.
                mAlipayBindingWithwardModel?.getTaskData()?.value?.let {
                    if (it.rewards != 0) {
                        // 提现
                        showAdAndGetReward()
                        return@setOnClickListener
                    }
                    val alipayBindingWithdrawingResultDialog = AliPayBindingWithdrawingResultDialog(
                        activity,
                        mRewardNum,
                        alreadyGetDay + 1,
                        object : AliPayBindingWithdrawingResultDialog.OwnClickListener {
                            override fun onClose() {
                                AppStatsUtil.trackEventWithParams(
                                    com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
                                    hashMapOf<String, String>().apply {
                                        put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
                                        put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
                                    })
                                dismiss()
                            }
                        })
                    alipayBindingWithdrawingResultDialog.show()
                }

            } catch (e: Exception) {
                // Any exception in this handler is printed and the dialog stays open.
                e.printStackTrace()
            }
        }
        // 获取支付宝绑定奖励列表
        getListData()
        getRewardNum()
        AttributionApi.report(34)
    }

    /**
     * The success callback reads the task from the model instead of a parameter. A null task only
     * reaches the elvis branch and changes no views; a failure only reaches the second lambda.
     */
    private fun getListData() {
        mAlipayBindingWithwardModel?.loadList({
            LogUtils.οOοΟ0(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
            mAlipayBindingWithwardModel?.getTaskData()?.value?.let {
                LogUtils.οOοΟ0(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
                // A null isOpen counts as 0, so unless it is exactly 1 the loader returns and the
                // bottom container stays hidden with the grid unchanged.
                if ((it.isOpen ?: 0) != 1) {
                    LogUtils.οOοΟ0(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
                    return@loadList
                }
                mFlBottomButton?.visibility = View.VISIBLE
                // Set before the grid is filled so later result dialogs use the fresh count.
                alreadyGetDay = it.rewards ?: 0
                setListData(mAlipayBindingWithwardModel?.getTaskData()?.value)
                // Checks run in order: not bound gives state 1, bound but not rewarded today gives
                // 2, rewarded today with rewards not 7 gives 3, otherwise 4. A null isBindAlipay
                // fails the first check and yields state 1; bound, rewarded today, rewards 7
                // yields 4.
                if (it.isBindAlipay != 1) {
                    // 支付宝没有绑定
                    setBottomButtonState(1)
                    return@let
                }
                if (it.isTodayReward != 1) {
                    // 用户今天还没有领取过
                    setBottomButtonState(2)
                    return@let
                }
                // 用户今天领取过了
                if ((it.rewards ?: 0) != 7) {
                    // 用户还没有连续签到7天
                    setBottomButtonState(3)
                    return@let
                }
                // 用户连续签到7天了
                setBottomButtonState(4)

            } ?: LogUtils.οOοΟ0(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))

        }, {
            LogUtils.οOοΟ0(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
        })
    }

    /**
     * Only a non-null prizeDrawAmount overwrites mRewardNum; a null amount or a failed request
     * keeps the previous value.
     */
    private fun getRewardNum() {
        mAlipayBindingWithwardModel?.loadRewardNum({
            LogUtils.οOοΟ0(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
            mAlipayBindingWithwardModel?.getRewardData()?.value?.prizeDrawAmount?.apply {
                LogUtils.οOοΟ0(
                    com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
                    com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "") + this
                )
                mRewardNum = this
            } ?: LogUtils.οOοΟ0(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
        }, {
            LogUtils.οOοΟ0(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
        })

    }

    /**
     * 设置按钮状态
     */
    private fun setBottomButtonState(state: Int) {
        // States 1 to 4 each show one button; any other value changes nothing. States 3 and 4 show
        // the same view and differ only in the tips text.
        when (state) {
            1 -> {  // 支付宝没有绑定
                mSpAlipayBinding?.visibility = View.VISIBLE
                mSpAlipayWithdraw?.visibility = View.GONE
                mSpTomorrowGet?.visibility = View.GONE

            }

            2 -> { // 用户今天还没有领取过
                mSpAlipayBinding?.visibility = View.GONE
                mSpAlipayWithdraw?.visibility = View.VISIBLE
                mSpTomorrowGet?.visibility = View.GONE
            }

            3 -> { // 用户今天领取过了
                mSpAlipayBinding?.visibility = View.GONE
                mSpAlipayWithdraw?.visibility = View.GONE
                mSpTomorrowGet?.visibility = View.VISIBLE
                mTvTomorrowGetTips?.text = com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "")
            }
            4 -> {  // 用户连续签到7天了
                mSpAlipayBinding?.visibility = View.GONE
                mSpAlipayWithdraw?.visibility = View.GONE
                mSpTomorrowGet?.visibility = View.VISIBLE
                mTvTomorrowGetTips?.text = com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "")
            }
        }
    }

    /**
     * 给Item 绑定数据
     */
    private fun setListData(alipayBindingTaskBean: AlipayBindingTaskBean?) {
        // Always builds seven items for days 1 to 7 when the bean is non-null; a null bean leaves
        // the adapter untouched.
        try {
            alipayBindingTaskBean?.let { bean ->
                arrayListOf<AlipayBindingListBean>().let {
                    for (i in 1 until 8) {
                        // Day i takes rewardConfig[i - 1], and 0f when the list is missing or
                        // shorter. With five entries, days 6 and 7 get 0f.
                        val gold = if ((bean.rewardConfig?.size ?: 0) <= 0) {
                            0f
                        } else {
                            if ((bean.rewardConfig?.size ?: 0) < i) {
                                0f
                            } else {
                                bean.rewardConfig?.get(i - 1) ?: 0f
                            }
                        }
                        // A day counts as finished when rewards is at least its number: rewards 3
                        // marks days 1 to 3 as 1 and days 4 to 7 as 0.
                        val isFinish = if ((bean.rewards ?: 0) >= i) {
                            1
                        } else {
                            0
                        }
                        it.add(AlipayBindingListBean(i, gold, isFinish))
                    }
                    mAlipayBindingListAdapter?.setItems(it)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Steps run in order: the loading dialog shows the next day's amount, the KvCache flag is set
     * to true, then ad id 108 is requested. A failed ad and a dismissed ad both open the same
     * result dialog with mRewardNum and day alreadyGetDay + 1 and close the loading dialog;
     * onClosed does nothing.
     */
    fun showAdAndGetReward() {
        try {

            // The loading dialog gets the configured amount for the next day, while the result
            // dialogs get mRewardNum, so the two amounts come from different sources.
            val reward = getHighestRewardNum()
            val loadingDialog = AliPayLoadAdDialog(activity, reward)
            loadingDialog.show()
            KvCache.putBoolean(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), true)
            showRewardAd(108,
                onFailed = {
                    // 如果广告加载失败则直接发奖励
                    val alipayBindingWithdrawingResultDialog = AliPayBindingWithdrawingResultDialog(
                        activity,
                        mRewardNum,
                        alreadyGetDay + 1,
                        object : AliPayBindingWithdrawingResultDialog.OwnClickListener {
                            override fun onClose() {
                                AppStatsUtil.trackEventWithParams(
                                    com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
                                    hashMapOf<String, String>().apply {
                                        put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
                                        put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
                                    })
                                dismiss()
                            }
                        })
                    alipayBindingWithdrawingResultDialog.show()
                    loadingDialog.dismiss()
                },
                onDismissed = {
                    // 发奖励
                    val alipayBindingWithdrawingResultDialog = AliPayBindingWithdrawingResultDialog(
                        activity,
                        mRewardNum,
                        alreadyGetDay + 1,
                        object : AliPayBindingWithdrawingResultDialog.OwnClickListener {
                            override fun onClose() {
                                AppStatsUtil.trackEventWithParams(
                                    com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
                                    hashMapOf<String, String>().apply {
                                        put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
                                        put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
                                    })
                                dismiss()
                            }
                        })
                    alipayBindingWithdrawingResultDialog.show()
                    loadingDialog.dismiss()
                },
                onClosed = {}
            )
        } catch (e: Exception) {
            // An exception here is printed; the loading dialog may already be showing at that
            // point.
            e.printStackTrace()
        }

    }

    /**
     * rewards counts finished days and is used as a zero-based index, so it selects the next day's
     * amount: rewards 2 reads rewardConfig[2], which is day 3. An index past the list, a null task
     * or an exception returns 0f.
     */
    private fun getHighestRewardNum(): Float {
        try {
            mAlipayBindingWithwardModel?.getTaskData()?.value?.let {
                val index = it.rewards ?: 0
                if ((it.rewardConfig?.size ?: 0) > index) {
                    return it.rewardConfig?.get(index) ?: 0f
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0f
    }

    /**
     * Looks up the ad config by id; if none is found or its adId is not positive, onFailed runs at
     * once and the caller goes straight to the result dialog without an ad.
     */
    private fun showRewardAd(
        id: Int,
        onFailed: () -> Unit,
        onDismissed: () -> Unit,
        onClosed: () -> Unit
    ) {
        val adConfigBean = AdConfigManager.getInstance().findAdConfig(id)
        if (adConfigBean != null && adConfigBean.adId > 0) {
            AdHelper.showAdById(activity, adConfigBean.adPlace, object : AdHelper.AdBannerCallback {
                // Only onAdFailed, onAdDismissed and onAdClosed reach the caller's lambdas; the
                // ecpm and click callbacks stop at LogUtils.οOοΟ0.
                override fun onAdFailed(error: String?) {
                    LogUtils.οOοΟ0(
                        com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
                        com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "") + error
                    )
                    onFailed.invoke()
                }

                // Runs onDismissed whatever hasReward is, so the result dialog opens even when the
                // ad reports no reward.
                override fun onAdDismissed(ecpm: EcpmBean, hasReward: Boolean) {
                    LogUtils.οOοΟ0(
                        com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
                        com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "") + hasReward
                    )
                    onDismissed.invoke()
                }

                override fun onAdClosed() {
                    LogUtils.οOοΟ0(
                        com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
                        com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "")
                    )
                    onClosed.invoke()
                }

                override fun onEcpmReceived(ecpm: EcpmBean) {
                    LogUtils.οOοΟ0(
                        com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
                        com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "")
                    )
                }

                override fun onAdClick2() {
                    LogUtils.οOοΟ0(
                        com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
                        com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "")
                    )
                }
            })
        } else {
            onFailed.invoke()
        }

    }


    companion object {
        @JvmField
        val TAG = com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "")
    }
}
