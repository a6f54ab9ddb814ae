/*
 * Shows a full-screen login dialog that cannot be cancelled, with two login buttons, an agreement
 * checkbox, a clickable agreement text and either a PAG amount animation or a scrolling
 * BarrageView. initView reads a cached flag and two delays in seconds from KvCache to decide when
 * each button appears. A button tap reaches LoginCallback only once hasChecked is true; otherwise
 * LoginPermissionDialog runs first and its onBack ticks the box before continuing. onCreate runs
 * initAttr, then initView, then picks the animation, because the animation code uses views that
 * initView looks up. show and dismiss write the application's homePress state.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ou39fu3bfOu39f
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeImageView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.BarrageViewBean
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.activity.WebActivity
import com.peltenia.ptphoto.ui.widget.BarrageView
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.RxTimer
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import net.lucode.hackware.magicindicator.buildins.UIUtil
import org.libpag.PAGFile
import org.libpag.PAGView
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class WxLoginDialog(context: Context, private val mCallBack: LoginCallback) :
    BaseDialog(context, R.style.BaseDialog) {
    /**
     * Log tag used by onCreate and by the exception log in show.
     */
    private val TAG = StringDecoder.decode("", "")
    /**
     * Throws ClassCastException if the dialog is built with a non-Activity context; the Activity
     * starts WebActivity and hosts LoginPermissionDialog.
     */
    private val mActivity: Activity = context as Activity
    /**
     * Stays hidden until the PAG animation ends; its image is then picked by rta type 1 or 2.
     */
    private var mIvAmount: ImageView? = null //权益图片

    /**
     * Agreement state, false at construction; only while true do the login buttons call mCallBack
     * directly.
     */
    private var hasChecked = false

    private var mBarrageView: BarrageView? = null

    private var mBulletScreenLayout: View? = null

    private var mPagView: PAGView? = null
    private var mFlAlipayLoginBtn: FrameLayout? = null

    private val reports: Map<String, String> = HashMap()

    /**
     * The image set reflects the state after the flip: when unchecked, it sets the checked
     * drawable and then hasChecked becomes true. LoginPermissionDialog callbacks rely on this to
     * tick the box before logging in.
     */
    internal fun changeCheck(view: ImageView) {
        if (hasChecked) {
            view.setImageResource(R.drawable.wx_login_full_unchecked)
        } else {
            view.setImageResource(R.drawable.wx_login_checked)
        }
        hasChecked = !hasChecked
    }

    /**
     * Builds one barrage row for BarrageView: picks the "mine" or the regular layout, fixes the
     * height and fills the text and avatar from the bean.
     */
    private fun getBarrageItem(context: Context, bean: BarrageViewBean, i: Int): ConstraintLayout {
        var layout: ConstraintLayout
        if (bean.isMine) {
            layout = LayoutInflater.from(context).inflate(R.layout.item_mine_barrageview, null) as ConstraintLayout
        } else {
            layout = LayoutInflater.from(context).inflate(R.layout.item_barrageview, null) as ConstraintLayout
        }

        // Width wraps the text while the height is fixed at 36dp.
        layout.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            UIUtil.dip2px(context, 36.0)
        )
        val tvContext = layout.findViewById<TextView>(R.id.tv_barrage_content)
        val userName: String = bean.userName
        val amount: String = bean.amount

        var shouldHighlight: String
        // The sentence layout depends on whether amount contains the tested marker: with it,
        // userName leads; without it, a prefix goes before userName.
        if (amount.contains(StringDecoder.decode("", ""))) {
            shouldHighlight = userName + StringDecoder.decode("", "") + amount
        } else {
            shouldHighlight = StringDecoder.decode("", "") + userName + StringDecoder.decode("", "") + amount
        }

        // Both branches pass userName and amount as the keywords to highlight inside the built
        // sentence.
        if (bean.isMine) {
            tvContext.text = TextFormatter.highlightKeywords(
                shouldHighlight,
                StringDecoder.decode("", ""),
                userName,
                amount
            )
        } else {
            tvContext.text = TextFormatter.highlightKeywords(
                shouldHighlight,
                StringDecoder.decode("", ""),
                userName,
                amount
            )
        }

        val headImage = layout.findViewById<ShapeImageView>(R.id.img_barrage_head)
        // The avatar is circle-cropped and cached on disk. The default head image covers both
        // loading and failure, and dontAnimate skips the fade-in.
        Glide.with(context)
            .load(bean.headPictureId)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .placeholder(R.drawable.wx_default_head_view)
            .error(R.drawable.wx_default_head_view)
            .transform(CircleCropTransform())
            .into(headImage)

        return layout
    }


    /**
     * Must run after setContentView, as onCreate does; window is force-unwrapped.
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        //设置Dialog样式属性
        val window = this.window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // With both set to false, neither back nor an outside touch closes the dialog; the close
        // button's dismiss is the exit shown here.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)

        // 宽高设为fullScreen
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window.setAttributes(attributes)

        // API levels above 21 only, so Lollipop itself is excluded; these flags let the layout
        // extend under the system bars.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }


    /**
     * Builds 50 barrage beans and starts the animation. The nickname array must hold at least 100
     * entries, because the second half reads index 99. If b is true, beans use nickName[0..49],
     * moneyArray[0..49] and withdrawCount[0..49]. Otherwise they use nickName[50..99],
     * moneyArray[0..49] and withdrawCount[50..99].
     */
    private fun initBarrageView() {
        val barrageBeans: MutableList<BarrageViewBean> = ArrayList<BarrageViewBean>()
        barrageBeans.clear()

        val nickName = context.resources.getStringArray(R.array.user_name_withdraw_barrage)
        val withdrawCount = ArrayList<String>()
        // Sorts the array in place, so each half is a fixed alphabetical slice rather than
        // resource order.
        nickName.sort()
        // Entry k holds the number k+1 between two fixed strings, e.g. index 0 holds 1.
        for (i in 1..100) {
            withdrawCount.add(StringDecoder.decode("", "") + i + StringDecoder.decode("", ""))
        }
        // Parity of the current millisecond picks which half of the names is shown.
        val b: Boolean = (System.currentTimeMillis() % 2).toInt() == 0
        val amounts =
            listOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )

        //获取随机数组
        val moneyArray = ArrayList<String>()
        // Each of the 100 entries is drawn independently from amounts, so duplicates are expected.
        for (i in 1..100) {
            val randomMoney = amounts.random()
            moneyArray.add(randomMoney + "")
        }
        Collections.shuffle(moneyArray)

        if (b) {
            for (i in 1..50) {
                barrageBeans.add(
                    BarrageViewBean(
                        nickName[i - 1],
                        moneyArray[i - 1],
                        withdrawCount[i - 1]
                    )
                )
            }
        } else {
            for (i in 51..100) {
                barrageBeans.add(
                    BarrageViewBean(
                        nickName[i - 1],
                        moneyArray[i - 51],
                        withdrawCount[i - 1]
                    )
                )
            }
        }

        // The factory casts each data item back to BarrageViewBean; a null context throws through
        // context!!.
        mBarrageView?.setData(
            barrageBeans,
            object : BarrageView.BarrageItemFactory {
                override fun createItemView(context: Context?, o: Any?, i: Int): ConstraintLayout {
                    return getBarrageItem(context!!, o as BarrageViewBean, i)
                }
            })
        // Three lines, items spaced exactly 2000ms apart because min and max match, each crossing
        // in 6000ms.
        mBarrageView?.displayLines = 3 //行数
        mBarrageView?.minIntervalTime = 2000L
        mBarrageView?.maxIntervalTime = 2000L
        mBarrageView?.animationTime = 6000L
        mBarrageView?.start()
    }

    /**
     * Looks up the views, schedules the button reveals, wires the click handlers and builds the
     * agreement text.
     */
    private fun initView() {
        val mRlWxLoginBtn: ShapeRelativeLayout = findViewById(R.id.rl_wx_login_btn)
        mIvAmount = findViewById(R.id.iv_amount)

        val mIvClose: ImageView = findViewById(R.id.iv_close)
        // Closing goes through the overridden dismiss, which resets homePress to splash.
        setOnclickNoRepeat(mIvClose) {
            AppStatsUtil.trackEvent(EventKeys.loginClose)
            SoundManager.report(4)
            this.dismiss()
        }

        //支付宝登录按钮
        mFlAlipayLoginBtn = findViewById(R.id.fl_alipay_login_btn)

        // This cached flag gates both the delayed reveal here and the PAG branch in onCreate.
        val fistWx = AppStateHelper.checkCachedFlag()
        val isShowWxStr = KvCache.getInt(StringDecoder.decode("", ""))
        val isShowAlipayStr = KvCache.getInt(StringDecoder.decode("", ""))

        // The first button is revealed only when the stored delay is positive and the flag is set.
        // A stored 3 waits 3000ms, then makes it visible and scales it from 0 to 1 about its
        // centre over 500ms. In every other case it is GONE.
        if (isShowWxStr > 0 && fistWx) {
            RxTimer.timer(isShowWxStr * 1000L).subscribe {
                mRlWxLoginBtn.visibility = View.VISIBLE
                var animation = ScaleAnimation(
                    0.0f,
                    1.0f,
                    0.0f,
                    1.0f,
                    (mRlWxLoginBtn.width / 2).toFloat(),
                    (mRlWxLoginBtn.height / 2).toFloat()
                )
                animation.duration = 500
                mRlWxLoginBtn.startAnimation(animation)
            }
        } else {
            //微信登录按钮
            mRlWxLoginBtn.visibility = View.GONE
        }

        // The second button becomes visible on every path. It appears at once when the flag is
        // false or its delay is zero or negative, and after the delay with the same scale-in when
        // the delay is positive.
        if (fistWx) {
            if (isShowAlipayStr <= 0) {
                mFlAlipayLoginBtn?.visibility = View.VISIBLE
            } else {
                RxTimer.timer(isShowAlipayStr * 1000L).subscribe {
                    if (mFlAlipayLoginBtn != null) {
                        mFlAlipayLoginBtn?.visibility = View.VISIBLE
                        //生成从小到大的放大动画
                        var animation = ScaleAnimation(
                            0.0f,
                            1.0f,
                            0.0f,
                            1.0f,
                            (mFlAlipayLoginBtn!!.width / 2).toFloat(),
                            (mFlAlipayLoginBtn!!.height / 2).toFloat()
                        )
                        animation.duration = 500
                        mFlAlipayLoginBtn!!.startAnimation(animation)
                    }
                }
            }
        } else {
            //支付宝登录按钮
            mFlAlipayLoginBtn?.visibility = View.VISIBLE
        }

        val mIvLogin: ImageView = findViewById(R.id.img_login)
        setOnclickNoRepeat(mRlWxLoginBtn) {
            // Returns early when TimeUtil.shouldThrottle(500) reports a throttled tap, before any
            // tracking or login.
            if (TimeUtil.shouldThrottle(500)) return@setOnclickNoRepeat
            AppStatsUtil.trackEvent(EventKeys.wxLoginClick)
            // When ou39fu3bfOu39f.OoοOO returns false, a not-installed toast is shown and login
            // stops.
            if (!ou39fu3bfOu39f.OoοOO(StringDecoder.decode("", ""))) {
                ToastUtils.OΟOΟΟ(R.string.not_install_wechat_tips)
                return@setOnclickNoRepeat
            }
            // Without agreement, LoginPermissionDialog is shown; its onBack ticks the box and then
            // calls onWxLogin. The sound report after this runs in both branches.
            if (hasChecked) {
                mCallBack.onWxLogin()
            } else {
                LoginPermissionDialog(
                    mActivity,
                    object : LoginPermissionDialog.BackCallback {
                        override fun onBack() {
                            changeCheck(mIvLogin)
                            mCallBack.onWxLogin()
                        }
                    }).show()
            }
            SoundManager.report(4)
        }

        // Same flow as the first button, ending in onAlipayLogin. The PAG view forwards its clicks
        // here through callOnClick.
        setOnclickNoRepeat(mFlAlipayLoginBtn) {
            if (TimeUtil.shouldThrottle(500)) return@setOnclickNoRepeat
            AppStatsUtil.trackEvent(EventKeys.alipayLoginClick)
            if (!ou39fu3bfOu39f.OoοOO(StringDecoder.decode("", ""))) {
                ToastUtils.OΟOΟΟ(R.string.not_install_alipay_tips)
                return@setOnclickNoRepeat
            }

            if (hasChecked) {
                mCallBack.onAlipayLogin()
            } else {
                LoginPermissionDialog(
                    mActivity,
                    object : LoginPermissionDialog.BackCallback {
                        override fun onBack() {
                            changeCheck(mIvLogin)
                            mCallBack.onAlipayLogin()
                        }
                    }).show()
            }
            SoundManager.report(4)
        }

        // Tapping the checkbox image only toggles agreement; it never triggers login.
        setOnclickNoRepeat(mIvLogin) {
            changeCheck(mIvLogin)
            SoundManager.report(4)
        }

        val mTvCheckAgreeCopy: TextView = findViewById(R.id.tv_check_agree_copy)
        // Without LinkMovementMethod the ClickableSpan segments below would not receive taps.
        mTvCheckAgreeCopy.setMovementMethod(LinkMovementMethod.getInstance())
        // 去掉点击时的背景色
        mTvCheckAgreeCopy.setHighlightColor( 0)
        // Two clickable segments are built. Each is preceded by ΟΟoΟ0 calls, and each opens
        // WebActivity with two string extras.
        val spanUtils = SpanUtils()
        spanUtils.ΟΟoΟ0(StringDecoder.decode("", ""))
        spanUtils.ΟΟoΟ0(StringDecoder.decode("", ""))
        spanUtils.setClickSpan(object : ClickableSpan() {
            // Logs, reports the sound and opens WebActivity from the dialog's Activity.
            override fun onClick(widget: View) {
                LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                SoundManager.report(4)
                val intent = Intent(
                    mActivity,
                    WebActivity::class.java
                )
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                mActivity.startActivity(intent)
            }

            // Sets the link colour from FeatureFlags: F94600 if any of the four flags is set, else
            // FFAD0D if flag 18 is set, else 2972fe. super is not called, so ClickableSpan's
            // default underline and link colour are not applied.
            override fun updateDrawState(ds: TextPaint) {
                if (FeatureFlags.isFeatureDisabled09() ||
                    FeatureFlags.isFeatureDisabled17() ||
                    FeatureFlags.isFeatureDisabled14() ||
                    FeatureFlags.isFeatureDisabled10()
                ) {
                    ds.color = context.resources.getColor(R.color.color_F94600)
                } else {
                    if (FeatureFlags.isFeatureDisabled18()) {
                        ds.color = context.resources.getColor(R.color.color_FFAD0D)
                    } else {
                        ds.color = context.resources.getColor(R.color.color_2972fe)
                    }
                }
            }

        })
        spanUtils.ΟΟoΟ0(StringDecoder.decode("", ""))
        spanUtils.ΟΟoΟ0(StringDecoder.decode("", ""))
        // Second link, with the same click steps and colour rules as the first.
        spanUtils.setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                SoundManager.report(4)
                val intent = Intent(
                    mActivity,
                    WebActivity::class.java
                )
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                mActivity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                if (FeatureFlags.isFeatureDisabled09() ||
                    FeatureFlags.isFeatureDisabled17() ||
                    FeatureFlags.isFeatureDisabled14() ||
                    FeatureFlags.isFeatureDisabled10()
                ) {
                    ds.color = context.resources.getColor(R.color.color_F94600)
                } else {
                    if (FeatureFlags.isFeatureDisabled18()) {
                        ds.color = context.resources.getColor(R.color.color_FFAD0D)
                    } else {
                        ds.color = context.resources.getColor(R.color.color_2972fe)
                    }
                }
            }

        })
        // oΟοOΟ produces the finished spanned text for the view.
        mTvCheckAgreeCopy.setText(spanUtils.oΟοOΟ())

        // These three views are looked up last, so they are still null earlier in initView;
        // onCreate uses them only after initView returns.
        mBarrageView = findViewById(R.id.view_barrage)

        mBulletScreenLayout = findViewById(R.id.bullet_screen_layout)

        mPagView = findViewById(R.id.pag_amount)
    }

    /**
     * After the dialog closes, homePress goes back to splash, undoing what show set.
     */
    override fun dismiss() {
        super.dismiss()
        YoYoApplication.getInstance().homePress = HomePress.splash
    }

    /**
     * requestWindowFeature must come before setContentView, or Android throws. initAttr then needs
     * the window, and initView must finish before the animation code below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_wx_login)
        initAttr()
        initView()

        LogUtils.ΟoΟΟo(
            TAG,
            StringDecoder.decode("", "") + YoYoApplication.getInstance().mRtaType
        )

        // With the cached flag set, a tap on the PAG view acts as a tap on the second login
        // button. Rta type 1 or 2 plays its asset animation once; any other type shows the
        // barrage. Without the flag, the barrage is used.
        if (AppStateHelper.checkCachedFlag()) {
            mPagView?.setOnClickListener {
                mFlAlipayLoginBtn?.callOnClick()
            }
            if (YoYoApplication.getInstance().getRtaType() == 1) {
                mPagView?.visibility = View.VISIBLE
                mPagView?.setComposition(
                    PAGFile.Load(
                        YoYoApplication.getInstance().getAssets(),
                        StringDecoder.decode("", "")
                    )
                )
                // A single play lets onAnimationEnd fire and swap in the static amount image.
                mPagView?.setRepeatCount(1)
                mPagView?.play()
            } else if (YoYoApplication.getInstance().getRtaType() == 2) {
                mPagView?.visibility = View.VISIBLE
                mPagView?.setComposition(
                    PAGFile.Load(
                        YoYoApplication.getInstance().getAssets(),
                        StringDecoder.decode("", "")
                    )
                )
                mPagView?.setRepeatCount(1)
                mPagView?.play()
            } else {
                mBulletScreenLayout?.visibility = View.VISIBLE
                //开始放弹框动画
                initBarrageView()
            }

            // Registered even when the barrage path was taken; there the PAG view never plays, so
            // the end handler does not run.
            mPagView?.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(pagView: PAGView?) {}
                /**
                 * Notifies that the animation was end.
                 */
                override fun onAnimationEnd(pagView: PAGView?) {
                    // On end the animation is replaced by mIvAmount. For rta types other than 1 or
                    // 2 no image is set.
                    mPagView?.visibility = View.GONE
                    mIvAmount?.visibility = View.VISIBLE
                    if (YoYoApplication.getInstance().getRtaType() == 1) {
                        mIvAmount?.setImageResource(R.drawable.pag_amount_tag01)
                    } else if (YoYoApplication.getInstance().getRtaType() == 2) {
                        mIvAmount?.setImageResource(R.drawable.pag_amount_tag02)
                    }
                }

                /**
                 * Notifies that the animation was canceled.
                 */
                override fun onAnimationCancel(pagView: PAGView?) {}
                override fun onAnimationRepeat(pagView: PAGView?) {}
                override fun onAnimationUpdate(pagView: PAGView?) {}
            })
        } else {
            mBulletScreenLayout?.visibility = View.VISIBLE
            //开始放弹框动画
            initBarrageView()
        }
    }

    /**
     * Both branches delegate to super unchanged; with the dialog not cancelable, back does not
     * close it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Implemented by the dialog's creator; each method runs after agreement is given, either
     * directly or through LoginPermissionDialog.
     */
    interface LoginCallback {
        fun onWxLogin()
        fun onAlipayLogin()
    }

    /**
     * An exception from super.show, such as when the Activity's window is no longer valid, is
     * logged. The event and homePress update are then skipped because they come after it.
     */
    override fun show() {
        try {
            super.show()
            AppStatsUtil.trackEvent(EventKeys.loginDialogShow)

            YoYoApplication.getInstance().homePress = HomePress.login_dialog
        } catch (e: Exception) {
            LogUtils.ΟoΟΟo(TAG, StringDecoder.decode("", "") + e)
        }
    }
}
