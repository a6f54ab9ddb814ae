/*
 * Full-screen dialog that shows the user's cash balance, a choice between two amount tiles, a
 * running countdown, a flipping barrage of generated entries and, when the location flag is on,
 * the cached user's avatar and nickname. onCreate sets the layout, then initAttr shapes the window
 * and initViewAndData finds the views, wires the click handlers and calls initObserve. initObserve
 * subscribes to the app-wide login LiveData, starts the countdown job and fills the flipper. The
 * countdown job lives in timeJob and is cancelled in dismiss, which then reports to closeCallBack.
 * Login results reach the dialog through the observers or through bindWxData, and both rerun
 * checkLoginState.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.getAppViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.commonfunction.notification.DateDiffUtil
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.activity.RpShakeRewardDetailActivity
import com.peltenia.ptphoto.ui.fragment.me.RedPacketShakeFragment
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.ui.widget.FlipperWithdrawCashView
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import kotlinx.coroutines.Job
import org.json.JSONObject

/**
 * 红包提现dialog
 */
class RpShakeCashWithdrawDialog(
    context: Context,
    var fragment: RedPacketShakeFragment,
    var haveCash: Double,
    var closeCallBack: CloseCallBack
) :
    BaseDialog(context, R.style.BaseDialog) {

    /**
     * Set to true by the left price tile and to false by the right one, and false until either is
     * tapped; only the withdraw click reads it, to pick which event payload to build.
     */
    private var isSelect100 = false
    /**
     * Countdown coroutine started in initObserve; it is cancelled and cleared before any restart
     * and again in dismiss, so at most one ticks and none outlives the dialog.
     */
    private var timeJob: Job? = null
    private var view_barrage: ViewFlipper? = null
    private var tv_cash_num: TextView? = null
    private var tv_time: TextView? = null
    private var mRequestLoginViewModel: RequestLoginViewModel? = null
    private var mRequestWifiViewModel: RequestWifiViewModel? = null
    var mImgFace: ImageView? = null
    var mTvUserName: TextView? = null
    /**
     * Never assigned in this class; it is only dismissed here, once login data arrives.
     */
    var mRpShakeWechatLoggingDialog: RpShakeWechatLoggingDialog? = null
    /**
     * Filled by the activityRuleData observer; a rule dialog opened before the response arrives
     * gets this initial value.
     */
    private var ruleContent = ""

    /**
     * Owner-supplied hooks: onDismiss runs after every dismiss, and onLoginClick runs from the
     * login area only when the location flag is off.
     */
    interface CloseCallBack {
        fun onDismiss()

        fun onLoginClick()
    }

    /**
     * Does nothing unless FeatureFlags.isLocationEnabled() is true and a UserInfoVo22 is cached,
     * so otherwise the face and name views keep their layout defaults; any exception is caught and
     * printed.
     */
    private fun checkLoginState() {
        try {
            if (FeatureFlags.isLocationEnabled()) {
                val userInfo: UserInfoVo22? = KvCache.instance.getObject(
                    StringDecoder.decode("", ""),
                    UserInfoVo22::class.java
                )
                if (userInfo != null) {
                    //头像+微信昵称
                    val request: RequestBuilder<Drawable> =
                        Glide.with(context)
                            .load(userInfo.headImageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(130, 130)
                            .placeholder(R.drawable.ic_rp_shake_default_face)
                            .error(
                                R.drawable.ic_rp_shake_default_face
                            )
                            .transform(CircleCropTransform())
                    // The !! throws if this runs before initViewAndData has set mImgFace; the
                    // surrounding catch swallows that.
                    request.into(mImgFace!!)
                    // A null or empty nickname falls back to a decoded default name.
                    if (!TextUtils.isEmpty(userInfo.nickName)) {
                        mTvUserName?.text = userInfo.nickName.toString()
                    } else {
                        mTvUserName?.text =
                            StringDecoder.decode("", "")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 计算时分秒
     */
    private fun getTomorrowTime() {
        // Turns a date string stored in KvCache into epoch seconds via DateDiffUtil and shows the
        // time left until it as hours:minutes:seconds.
        val nowSeconds =
            System.currentTimeMillis() / 1000
        val date: String = KvCache.instance.getStringOrEmpty(StringDecoder.decode("", "")) ?: ""
        val endSeconds: Long = DateDiffUtil.parseToSeconds(date)
        // For example, 3725 seconds left gives hour 1, a remainder of 125, minute 2 and second 5,
        // shown as "1:2:5"; the fields are not zero-padded.
        var intervalSeconds: Long = endSeconds - nowSeconds
        val hour = intervalSeconds / 3600
        intervalSeconds %= (3600)
        val minute = intervalSeconds / 60
        val second = intervalSeconds % 60
        tv_time?.text = "$hour:$minute:$second" + StringDecoder.decode("", "")
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        // Makes the window full screen and match_parent on both axes, so the layout covers the
        // whole display.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The back key can cancel the dialog, but touches outside it cannot.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        // Above API 21 these flags let the window lay out over the whole screen and extend beyond
        // its normal limits.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * Shuffles the name array from resources, then builds 50 id strings, each wrapping an index
     * from 1 to 50.
     */
    private fun initFlipperView() {
        val userName = context?.resources?.getStringArray(R.array.user_name_withdraw_barrage)
        val lucksId: MutableList<String> = ArrayList()
        userName?.shuffle()
        for (i in 1 until 51) {
            lucksId.add(
                StringDecoder.decode("", "") + i + StringDecoder.decode("", "")
            )
        }
        // Each of the 50 views draws a random id and a random name on its own, so repeats are
        // possible; a missing array passes null as the name.
        for (i in 1 until 51) {
            val flipperView = FlipperWithdrawCashView(
                context,
                lucksId.random(),
                userName?.random()
            )
            view_barrage?.addView(flipperView)
        }
        view_barrage?.startFlipping()
    }

    private fun initObserve() {
        // A non-empty login code leads to bindWx when the location flag is off; otherwise it only
        // closes the logging dialog.
        getAppViewModel().loginCodeLiveData.observeInFragment(fragment, Observer {
            if (!TextUtils.isEmpty(it)) {
                if (!FeatureFlags.isLocationEnabled()) {
                    mRequestLoginViewModel?.bindWx(it, false)
                } else {
                    mRpShakeWechatLoggingDialog?.dismiss()
                }
            }
        })
        // Any user-login update refreshes the face and name and closes the logging dialog.
        getAppViewModel().userLoginLiveData.observeInFragment(fragment, Observer {
            checkLoginState()
            mRpShakeWechatLoggingDialog?.dismiss()
        })
        if (timeJob != null) {
            timeJob?.cancel()
            timeJob = null
        }
        // Each tick calls getTomorrowTime to refresh tv_time, and the finish callback is empty.
        timeJob = TimeUtil.countDownCoroutines(
            100000000,
            { getTomorrowTime() },
            { })
        // Fills the flipper after the observers are set; this needs view_barrage, which is found
        // before this method is called.
        initFlipperView()
    }

    /**
     * All view lookups and handlers sit inside a try, so a failing lookup skips the rest of that
     * block; the rule request and the final event after it still run.
     */
    private fun initViewAndData() {
        try {
            val img_close = findViewById<ImageView>(R.id.img_close)
            val sp_tv_withdraw = findViewById<ShapeTextView>(R.id.sp_tv_withdraw)
            val sp_ll_price_left = findViewById<ShapeLinearLayout>(R.id.sp_ll_price_left)
            val sp_ll_price_right = findViewById<ShapeLinearLayout>(R.id.sp_ll_price_right)
            val sp_tv_withdraw_detail = findViewById<ShapeTextView>(R.id.sp_tv_withdraw_detail)
            val tv_rule = findViewById<TextView>(R.id.tv_rule)
            val ll_barrage = findViewById<LinearLayout>(R.id.ll_barrage)
            tv_cash_num = findViewById(R.id.tv_cash_num)
            val ll_login_area = findViewById<LinearLayout>(R.id.ll_login_area)
            tv_time = findViewById(R.id.tv_time)
            view_barrage = findViewById(R.id.view_barrage)
            mImgFace = findViewById(R.id.img_face)
            mTvUserName = findViewById(R.id.tv_user_name)
            mRequestLoginViewModel = RequestLoginViewModel()
            // The balance is shown with Double's default formatting, so 1.0 displays as "1.0".
            tv_cash_num?.text = "$haveCash"
            // Runs after tv_time, view_barrage and the face and name views are found, because the
            // timer, the flipper and the login observers write to them.
            initObserve()
            img_close.setOnClickListener {
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0
                    .OοOΟO(StringDecoder.decode("", ""), jsonObject)
                dismiss()
            }
            // Both branches build a three-pair JSONObject and pass it to OοOΟO; only the payload
            // depends on isSelect100. Afterwards ToastUtils.ΟΟoΟO is called with decoded text.
            sp_tv_withdraw.setOnClickListener {
                if (isSelect100) {
                    val jsonObject = JSONObject()
                    jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0
                        .OοOΟO(StringDecoder.decode("", ""), jsonObject)
                } else {
                    val jsonObject = JSONObject()
                    jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0
                        .OοOΟO(StringDecoder.decode("", ""), jsonObject)
                }
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
            // Selects the left tile: it sets the flag, then for each tile's shapeDrawableBuilder
            // passes a parsed colour to oοΟoO and calls O0Oοο.
            sp_ll_price_left.setOnClickListener {
                isSelect100 = true
                val drawableLeft = sp_ll_price_left.shapeDrawableBuilder
                drawableLeft.oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
                drawableLeft.O0Oοο()
                val drawableRight = sp_ll_price_right.shapeDrawableBuilder
                drawableRight.oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
                drawableRight.O0Oοο()
            }
            // Mirror of the left tile's handler, clearing the flag and applying the opposite pair
            // of colours.
            sp_ll_price_right.setOnClickListener {
                isSelect100 = false
                val drawableLeft = sp_ll_price_left.shapeDrawableBuilder
                drawableLeft.oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
                drawableLeft.O0Oοο()
                val drawableRight = sp_ll_price_right.shapeDrawableBuilder
                drawableRight.oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
                drawableRight.O0Oοο()
            }
            // Opens the reward detail activity from the dialog's context; the dialog stays open.
            sp_tv_withdraw_detail.setOnClickListener {
                val intent = Intent(context, RpShakeRewardDetailActivity::class.java)
                context.startActivity(intent)
            }
            tv_rule.setOnClickListener {
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0
                    .OοOΟO(StringDecoder.decode("", ""), jsonObject)
                RpShakeRuleDialog(context, ruleContent).show()
            }
            // Responds only when the location flag is off, and leaves the login itself to the
            // owner through onLoginClick.
            ll_login_area.setOnClickListener {
                if (!FeatureFlags.isLocationEnabled()) {
                    val jsonObject = JSONObject()
                    jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0
                        .OοOΟO(StringDecoder.decode("", ""), jsonObject)
                    closeCallBack.onLoginClick()
                }
            }
            // The barrage row is visible only when the stored int is 1, and 1 is the default when
            // nothing is stored; INVISIBLE still keeps the row's layout space.
            val barrageFix = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 1)
            if (barrageFix == 1) {
                ll_barrage.visibility = View.VISIBLE
            } else {
                ll_barrage.visibility = View.INVISIBLE
            }
            // Fills the face and name from cache when the dialog opens.
            checkLoginState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mRequestWifiViewModel = RequestWifiViewModel()
        mRequestWifiViewModel?.activityRuleData?.observe(fragment, {
            // Keeps only the first config entry's ruleContent; a null result leaves the previous
            // value.
            if (it != null) ruleContent = it.activityRuleConfigVOList[0].ruleContent
        })
        mRequestWifiViewModel?.requestActivityRule(
            StringDecoder.decode("", "")
        )
        // Builds a one-pair event and passes it to OοOΟO each time the dialog's content is set up.
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0
            .OοOΟO(StringDecoder.decode("", ""), jsonObject)
    }

    private fun wechatLogin() {
        // With the flag off, it passes a string resource to ToastUtils.OΟOΟΟ if the decoded
        // package is not installed; otherwise it starts WechatLogin with this context.
        if (!FeatureFlags.isLocationEnabled()) {
            if (!AppUtils.isAppInstalled(StringDecoder.decode("", ""))) {
                ToastUtils.OΟOΟΟ(R.string.not_install_wechat_tips)
            } else {
                WechatLogin.instance.loginWithWechat(context)
            }
        }
    }

    /**
     * 绑定微信完成
     */
    fun bindWxData() {
        // Public hook for the owner to refresh the face and name once binding finishes.
        checkLoginState()
    }

    /**
     * super.dismiss runs first, then the timer is stopped and the owner is notified, for every
     * dismissal including the close button.
     */
    override fun dismiss() {
        super.dismiss()
        if (timeJob != null) {
            timeJob?.cancel()
            timeJob = null
        }
        closeCallBack.onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_rp_shake_cash_withdraw)
        initAttr()
        initViewAndData()
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }
}
