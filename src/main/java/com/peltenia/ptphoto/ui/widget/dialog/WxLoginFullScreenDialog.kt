/*
 * Builds a full-screen, non-cancelable login dialog with two login buttons, a consent checkbox, a
 * close icon and an agreement text holding two clickable links, and reports the user's choice to
 * the LoginCallback it is given. onCreate sets the layout, then initAttr configures the window,
 * initView wires the buttons using delays read from KvCache, and smoothScreen adds layout flags.
 * After that it shows either a PAG animation or the scrolling BarrageView, depending on
 * AppStateHelper.checkCachedFlag and YoYoApplication.instance.rtaType. The hasChecked field holds
 * the consent state: a login click reaches the callback directly only when it is true, and
 * otherwise LoginPermissionDialog is shown first. show and dismiss set
 * YoYoApplication.instance.homePress on the way in and out.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ou39fu3bfOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeImageView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.AttributionApi
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.BarrageViewBean
import com.peltenia.ptphoto.ui.activity.WebActivity
import com.peltenia.ptphoto.ui.widget.BarrageView
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.RxTimer

import kotlin.random.Random

import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.util.setOnclickNoTwoRepeat

import net.lucode.hackware.magicindicator.buildins.UIUtil

import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * The context must be an Activity because it is cast when the dialog is built. mCallBack is told
 * about login or close clicks, and it is called only from the click handlers set up in initView.
 */
class WxLoginFullScreenDialog(context: Context, private val mCallBack: LoginCallback) :
    BaseDialog(context, R.style.BaseDialog) {

    /**
     * A non-Activity context throws ClassCastException here. The Activity hosts
     * LoginPermissionDialog and starts WebActivity from the agreement links.
     */
    private val mActivity: Activity = context as Activity
    /**
     * Starts false, so the first login click always goes through LoginPermissionDialog. Only
     * changeCheck writes it, which keeps it in step with the checkbox image.
     */
    private var hasChecked = false
    private val TAG = StringDecoder.decode("", "")

    /**
     * These are found in initView and stay null until then, so onCreate must call initView before
     * the PAG or barrage setup, or the safe calls below would do nothing.
     */
    private var mBarrageView: BarrageView? = null
    private var mIvAmount: ImageView? = null
    private var mPagView: PAGView? = null
    private var mBulletScreenLayout: View? = null
    private var mFlAlipayLoginBtn: FrameLayout? = null

    /**
     * Picks the image for the new state before flipping the flag. If the box is checked, the
     * unchecked drawable is shown and hasChecked becomes false, and the reverse when it is
     * unchecked.
     */
    private fun changeCheck(view: ImageView) {
        if (hasChecked) view.setImageResource(R.drawable.wx_login_full_unchecked) else view.setImageResource(
            R.drawable.wx_login_checked
        )
        hasChecked = !hasChecked
    }

    /**
     * Returns false for a null context or a finishing Activity, and true for any other context.
     * getBarrageItem uses it to skip the Glide load on a finishing Activity.
     */
    private fun checkContext(context: Context?): Boolean {
        return if (context == null) {
            false
        } else if (context is Activity) {
            val activity = context as Activity?
            val isFinish = activity!!.isFinishing
            !isFinish
        } else {
            true
        }
    }

    private val reports: Map<String, String> = HashMap()

    /**
     * Inflates one barrage row, using the "mine" layout when data.isMine is set. The row is
     * wrap-content wide and 36dp high, and it shows the user name, amount and a circle-cropped
     * head image. randomPosition is not read.
     */
    private fun getBarrageItem(
        context: Context,
        data: BarrageViewBean,
        randomPosition: Int
    ): ConstraintLayout {
        var barrageItem: ConstraintLayout? = null
        if (data.isMine) {
            barrageItem = LayoutInflater.from(context)
                .inflate(R.layout.item_mine_barrageview, null) as ConstraintLayout
        } else {
            barrageItem =
                LayoutInflater.from(context)
                    .inflate(R.layout.item_barrageview, null) as ConstraintLayout
        }
        // Inflating with a null parent leaves the root without layout params, so the fixed 36dp
        // height is set here instead.
        barrageItem!!.setLayoutParams(
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                UIUtil.dip2px(
                    context,
                    36.0
                )
            )
        )
        val barrageContent: View =
            barrageItem.findViewById(R.id.tv_barrage_content)
        val barrageContentTv: TextView = barrageContent as TextView
        val nickName: String = data.userName
        val tempStr: String = data.amount
        var content = StringBuilder()
        // The word order depends on whether the amount contains the decoded marker: the nickname
        // comes first with a separator, or a prefix goes before it.
        if (tempStr.contains(StringDecoder.decode("", ""))) {
            content.append(nickName).append(StringDecoder.decode("", ""))
                .append(tempStr)
        } else {
            content.append(StringDecoder.decode("", "")).append(nickName)
                .append(StringDecoder.decode("", "")).append(tempStr)
        }

        // Both branches pass nickName and tempStr as the keywords highlightKeywords emphasises
        // inside the composed text.
        if (data.isMine) {
            barrageContentTv.text = TextFormatter.highlightKeywords(
                content.toString(), StringDecoder.decode("", ""),
                nickName, tempStr
            )
        } else {
            barrageContentTv.text = TextFormatter.highlightKeywords(
                content.toString(), StringDecoder.decode("", ""),
                nickName, tempStr
            )
        }
        val imgHead: View = barrageItem.findViewById(R.id.img_barrage_head)
        val imgHeadBarrage: ShapeImageView = imgHead as ShapeImageView
        if (checkContext(context)) {
            // The placeholder and error image are both the default head drawable, so a failed load
            // still shows a head. dontAnimate skips the fade when rows are built quickly.
            Glide.with(context)
                .load(data.headPictureId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(R.drawable.wx_default_head_view)
                .error(R.drawable.wx_default_head_view)
                .transform(CircleCropTransform())
                .into(imgHeadBarrage)
        }
        return barrageItem
    }

    /**
     * onCreate calls this after setContentView. It makes the window fill the screen and stops back
     * presses and outside touches from cancelling the dialog. Below KitKat it uses a fullscreen
     * flag, and above that it makes the status and navigation bars translucent.
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val window: Window? = window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val apiVersion = Build.VERSION.SDK_INT
        if (apiVersion < Build.VERSION_CODES.KITKAT) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }
        // From Android P, short-edges cutout mode lets the layout extend into the display notch
        // area.
        if (apiVersion >= Build.VERSION_CODES.P) {
            val lp = getWindow().attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            getWindow().attributes = lp
        }
    }

    /**
     * Builds 50 barrage entries and hands them to BarrageView. Names come from a string array
     * sorted alphabetically, order ids are 1 to 100 with a decoded prefix and suffix, and prizes
     * are 100 random picks from nine strings, shuffled. The clock decides which half of the names
     * is used.
     */
    private fun initBarrageView() {
        val data: MutableList<BarrageViewBean> = mutableListOf<BarrageViewBean>()

        data.clear()

        val phoneNum: Array<String> = context.getResources()
            .getStringArray(R.array.user_name_withdraw_barrage)

        val orderId: MutableList<String> = mutableListOf<String>()
        phoneNum.sort()
        for (i in 1..100) {
            orderId.add("${StringDecoder.decode("", "")}${i}${StringDecoder.decode("", "")}")
        }

        // An even millisecond count uses names 0–49 and an odd one uses names 50–99. For example,
        // a time ending in 4 picks the first half.
        val openWhile = System.currentTimeMillis() % 2 == 0L

        val prizeStr: List<String> = listOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
        )
        val prize: MutableList<String> = mutableListOf<String>()
        for (i in 1..100) {
            // nextInt(9) returns 0 to 8, so prizes repeat, and the later shuffle changes only
            // their order.
            prize.add("${prizeStr[Random.nextInt(prizeStr.size)]}")
        }
        prize.shuffle()
        var chuanZi = 50
        if (openWhile) {
            var i = 1
            // i runs from 1 to 50, so the indexes used are 0 to 49. This branch needs at least 50
            // names in the string array.
            while (i < 51) {
                val bean = BarrageViewBean(phoneNum[i - 1], prize[i - 1], orderId[i - 1])
                data.add(bean)
                i++
            }
        } else {
            // i-50 goes from 0 to 49 for the prize while chuanZi goes from 50 to 99 for the name
            // and order id. This branch needs at least 100 names, or indexing throws.
            var i = 50
            while (i < 100) {
                val bean = BarrageViewBean(phoneNum[chuanZi], prize[i - 50], orderId[chuanZi])
                data.add(bean)
                i++
                chuanZi++
            }
        }

        // BarrageView calls the factory for each row it shows. The context is asserted non-null
        // and the item is cast to BarrageViewBean, which holds because only such beans are passed
        // in.
        mBarrageView?.setData(data, object : BarrageView.BarrageItemFactory {
            override fun createItemView(
                context: Context?,
                data: Any?,
                randomPosition: Int
            ): ConstraintLayout {
                return getBarrageItem(context!!, data as BarrageViewBean, randomPosition)
            }

        })
        // Three lanes, with rows spaced exactly 2 s apart because min and max are equal, and each
        // takes 6 s to cross.
        mBarrageView?.displayLines = 3
        mBarrageView?.minIntervalTime = 1000L * 2
        mBarrageView?.maxIntervalTime = 1000L * 2
        mBarrageView?.animationTime = 1000L * 6
        mBarrageView?.start()
    }

    private fun initView() {
        val rlWxLoginBtn = findViewById<ShapeRelativeLayout>(R.id.rl_wx_login_btn)
        mIvAmount = findViewById(R.id.iv_amount)
        mFlAlipayLoginBtn = findViewById(R.id.fl_alipay_login_btn)
        val ivClose = findViewById<ImageView>(R.id.iv_close)

        // Read once, this flag decides both whether the second login button appears and whether
        // the first button waits for a delay.
        val flag = AppStateHelper.checkCachedFlag()

        // When the stored delay is positive and the flag is set, the first button appears after
        // that many seconds with a 500 ms scale-in. For example, a stored 3 gives a 3000 ms timer.
        // Otherwise the button is shown at once.
        if (KvCache.getInt(StringDecoder.decode("", "")) > 0 && flag) {
            RxTimer.timer(
                KvCache.getInt(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                ) * 1000L
            )
                .subscribe { aLong: Long ->
                    rlWxLoginBtn.setVisibility(View.VISIBLE)
                    // The pivot is worked out when the timer fires, after layout, so half the
                    // width and height put it at the button's centre.
                    val scaleAnimation =
                        ScaleAnimation(
                            0f,
                            1f,
                            0f,
                            1f,
                            (rlWxLoginBtn.width / 2).toFloat(),
                            (rlWxLoginBtn.height / 2).toFloat()
                        )
                    scaleAnimation.setDuration(500)
                    rlWxLoginBtn.startAnimation(scaleAnimation)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }
        } else {
            rlWxLoginBtn.setVisibility(View.VISIBLE)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }

        // Without the flag, the second button is INVISIBLE, so it keeps its space in the layout
        // but cannot be seen.
        if (flag) {
            if (KvCache.getInt(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                ) <= 0
            ) {
                // A stored delay of zero or less shows the button at once and records the event
                // right away.
                mFlAlipayLoginBtn?.setVisibility(View.VISIBLE)
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            } else {
                RxTimer.timer(
                    KvCache.getInt(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    ) * 1000L
                )
                    .subscribe { aLong: Long ->
                        if (mFlAlipayLoginBtn != null) {
                            mFlAlipayLoginBtn?.visibility = View.VISIBLE
                            val scaleAnimation =
                                ScaleAnimation(
                                    0f,
                                    1f,
                                    0f,
                                    1f,
                                    (mFlAlipayLoginBtn!!.width / 2).toFloat(),
                                    (mFlAlipayLoginBtn!!.height / 2).toFloat()
                                )
                            scaleAnimation.setDuration(500)
                            mFlAlipayLoginBtn!!.startAnimation(scaleAnimation)
                            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                        }
                    }
            }
        } else {
            mFlAlipayLoginBtn?.visibility = View.INVISIBLE
        }

        // The default of 1 keeps the close icon visible unless a different value is stored. Any
        // other value removes it with GONE, so it takes no space.
        val ifCloseVisible = KvCache.getIntWithDefault(
            StringDecoder.decode(
                "",
                ""
            ),
            1
        )
        if (ifCloseVisible == 1) {
            ivClose.setVisibility(View.VISIBLE)
        } else {
            ivClose.setVisibility(View.GONE)
        }

        val imgLogin = findViewById<ImageView>(R.id.img_login)

        // Clicks are throttled twice: by setOnclickNoRepeat and by a 500 ms TimeUtil check. If
        // ou39fu3bfOu39f.OoοOO returns false, a toast is shown and nothing else runs. Otherwise
        // the click is reported through u39fu39fou39f0.OοOΟO and then gated on consent.
        setOnclickNoRepeat(rlWxLoginBtn) {
            if (TimeUtil.shouldThrottle(500)) return@setOnclickNoRepeat
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            if (!ou39fu3bfOu39f.OoοOO(StringDecoder.decode("", ""))) {
                ToastUtils.OΟOΟΟ(R.string.not_install_wechat_tips)
                return@setOnclickNoRepeat
            }
            val jsonObj = JSONObject()
            jsonObj.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            u39fu39fou39f0.OοOΟO(
                StringDecoder.decode("", ""),
                jsonObj
            )
            // Without consent, LoginPermissionDialog opens. Its onBack runs changeCheck, which
            // flips hasChecked from false to true and updates the image, and then calls
            // onWechatLogin.
            if (hasChecked) {
                mCallBack.onWechatLogin()
            } else {
                LoginPermissionDialog(mActivity, object : LoginPermissionDialog.BackCallback {
                    override fun onBack() {
                        changeCheck(imgLogin)
                        mCallBack.onWechatLogin()
                    }
                }).show()
            }

            // This runs in both branches, including just after the permission dialog opens and
            // before the user answers. It does not run on the early return for the toast.
            AttributionApi.reportAction(4)
        }

        // This mirrors the handler above for the second button, ending in onAlipayLogin. The PAG
        // view's click also reaches it through callOnClick.
        setOnclickNoRepeat(mFlAlipayLoginBtn) {
            if (TimeUtil.shouldThrottle(500)) return@setOnclickNoRepeat
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            if (!ou39fu3bfOu39f.OoοOO(StringDecoder.decode("", ""))) {
                ToastUtils.OΟOΟΟ(R.string.not_install_alipay_tips)
                return@setOnclickNoRepeat
            }
            val jsonObj = JSONObject()
            jsonObj.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            u39fu39fou39f0.OοOΟO(
                StringDecoder.decode("", ""),
                jsonObj
            )
            if (hasChecked) {
                mCallBack.onAlipayLogin()
            } else {
                LoginPermissionDialog(mActivity, object : LoginPermissionDialog.BackCallback {
                    override fun onBack() {
                        changeCheck(imgLogin)
                        mCallBack.onAlipayLogin()
                    }
                }).show()
            }

            AttributionApi.reportAction(4)
        }

        // The callback is told first and the dialog is dismissed last. Because dismiss is
        // overridden, it also resets homePress to splash.
        setOnclickNoTwoRepeat(ivClose) {
            AppStatsUtil.trackEvent(EventKeys.CLOSE_CLICK)
            val jsonObj = JSONObject()
            jsonObj.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.OοOΟO(
                StringDecoder.decode("", ""),
                jsonObj
            )
            mCallBack.onClose()
            AttributionApi.reportAction(4)
            dismiss()
        }

        // Each tap toggles consent. A login click then skips the permission dialog only while the
        // box is checked.
        setOnclickNoRepeat(imgLogin) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            changeCheck(imgLogin)
            AttributionApi.reportAction(4)
        }

        // The agreement text is two plain segments followed by a clickable span, and then that
        // pattern again. Both links open WebActivity with two extras.
        val tvCheckAgreeCopy = findViewById<TextView>(R.id.tv_check_agree_copy)
        //可设置点击事件
        tvCheckAgreeCopy.movementMethod = LinkMovementMethod.getInstance()
        tvCheckAgreeCopy.highlightColor = Color.TRANSPARENT //设置点击后背景的颜色
        //构建spanUtils对象
        val mSpanUtils = SpanUtils()
        mSpanUtils.ΟΟoΟ0(StringDecoder.decode("", ""))
        mSpanUtils.ΟΟoΟ0(StringDecoder.decode("", ""))
        // updateDrawState runs on each redraw, so the link colour follows FeatureFlags at draw
        // time. Flags 14, 17, 10 or 09 take priority over flag 18, and the blue resource is the
        // fallback.
        mSpanUtils.OοOΟO(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                if (FeatureFlags.isFeatureDisabled14() || FeatureFlags.isFeatureDisabled17() || FeatureFlags.isFeatureDisabled10() || FeatureFlags.isFeatureDisabled09()) {
                    ds.color = context.resources.getColor(R.color.color_F94600)
                } else if (FeatureFlags.isFeatureDisabled18()) {
                    ds.color = context.resources.getColor(R.color.color_FFAD0D)
                } else {
                    ds.color = context.resources.getColor(R.color.color_2972fe)
                }
            }

            // This logs through u3bfOu3bfu39f0.ΟoΟΟo and records action 4 before leaving for
            // WebActivity. The dialog stays open underneath.
            override fun onClick(widget: View) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                AttributionApi.reportAction(4)
                val intent = Intent(mActivity, WebActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                mActivity.startActivity(intent)
            }

        })
        mSpanUtils.ΟΟoΟ0(StringDecoder.decode("", ""))
        mSpanUtils.ΟΟoΟ0(StringDecoder.decode("", ""))
        mSpanUtils.OοOΟO(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                if (FeatureFlags.isFeatureDisabled14() || FeatureFlags.isFeatureDisabled17() || FeatureFlags.isFeatureDisabled10() || FeatureFlags.isFeatureDisabled09()) {
                    ds.color = context.resources.getColor(R.color.color_F94600)
                } else if (FeatureFlags.isFeatureDisabled18()) {
                    ds.color = context.resources.getColor(R.color.color_FFAD0D)
                } else {
                    ds.color = context.resources.getColor(R.color.color_2972fe)
                }
            }

            override fun onClick(widget: View) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                AttributionApi.reportAction(4)
                val intent = Intent(mActivity, WebActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                mActivity.startActivity(intent)
            }

        })
        tvCheckAgreeCopy.text = mSpanUtils.oΟοOΟ()

        // These are found last, yet onCreate uses them only after initView returns, so moving the
        // PAG or barrage setup into initView would need these lookups moved up.
        mBarrageView = findViewById(R.id.view_barrage)
        mBulletScreenLayout = findViewById(R.id.bullet_screen_layout)
        mPagView = findViewById(R.id.pag_amount)

        KvCache.putString(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )

        // On the first show this is overwritten straight away. super.show runs onCreate, and
        // show() then sets homePress to TTSS_CLICK_HOME or login_dialog.
        YoYoApplication.instance.homePress = HomePress.home_click
    }

    /**
     * From API 22 upward it adds layout-in-screen and no-limits flags, so content can draw under
     * the system bars. window is asserted non-null because onCreate has already attached it.
     */
    private fun smoothScreen() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * Resets homePress after the dialog is gone, so every dismiss path leaves it at splash.
     */
    override fun dismiss() {
        super.dismiss()
        YoYoApplication.instance.homePress = HomePress.splash
    }

    /**
     * The order of steps matters. The layout is set first, initView looks up the views, and only
     * then does the PAG or barrage branch use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wx_full_screen_login)
        initAttr()
        initView()
        smoothScreen()
        u3bfOu3bfu39f0.ΟoΟΟo(
            TAG,
            StringDecoder.decode(
                "",
                ""
            ) + YoYoApplication.instance.mRtaType
        )

        // With the flag set, tapping the PAG view runs the second button's click handler,
        // including its throttle and consent gate.
        if (AppStateHelper.checkCachedFlag()) {
            mPagView?.setOnClickListener {
                mFlAlipayLoginBtn?.callOnClick()
            }
            // rtaType 1 or 2 plays a PAG file from assets once. Any other value shows the barrage
            // instead, and the listener below is attached either way.
            when (YoYoApplication.instance.rtaType) {
                1 -> {
                    mPagView?.visibility = View.VISIBLE
                    mPagView?.setComposition(PAGFile.Load(YoYoApplication.instance.assets, StringDecoder.decode("", "")))
                    mPagView?.setRepeatCount(1)
                    mPagView?.play()
                }
                2 -> {
                    mPagView?.visibility = View.VISIBLE
                    mPagView?.setComposition(PAGFile.Load(YoYoApplication.instance.assets, StringDecoder.decode("", "")))
                    mPagView?.setRepeatCount(1)
                    mPagView?.play()
                }
                else -> {
                    mBulletScreenLayout?.visibility = View.VISIBLE
                    initBarrageView()
                }
            }
            mPagView?.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(p0: PAGView?) {
                    //动画开始播放
                }

                // When playback ends, the animation is replaced by a static image matching
                // rtaType. Since other rtaType values never start playback, this runs only for 1
                // or 2.
                override fun onAnimationEnd(p0: PAGView?) {
                    mPagView?.visibility = View.GONE
                    mIvAmount?.visibility = View.VISIBLE
                    when (YoYoApplication.instance.rtaType) {
                        1 -> {
                            mIvAmount?.setImageResource(R.drawable.pag_amount_tag01)
                        }
                        2 -> {
                            mIvAmount?.setImageResource(R.drawable.pag_amount_tag02)
                        }
                    }
                }

                override fun onAnimationCancel(p0: PAGView?) {
                    //动画被取消
                }

                override fun onAnimationRepeat(p0: PAGView?) {

                }

                override fun onAnimationUpdate(p0: PAGView?) {
                    //动画进度变化
                }
            })

        } else {
            // Without the flag, the barrage is always shown, whatever the rtaType.
            mBulletScreenLayout?.visibility = View.VISIBLE
            initBarrageView()
        }

    }

    /**
     * Only the first back press is recorded, because repeatCount 0 skips key auto-repeat. Both
     * paths defer to super, and since the dialog is not cancelable, back does not close it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            //android回退键
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Errors thrown by super.show are caught and logged, so the caller does not crash. The event
     * and the homePress change happen only when showing succeeds, and flag 13 picks which
     * homePress value is used.
     */
    override fun show() {
        try {
            super.show()
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            if (FeatureFlags.isFeatureDisabled13()) {
                YoYoApplication.instance.homePress = HomePress.TTSS_CLICK_HOME
            } else {
                YoYoApplication.instance.homePress = HomePress.login_dialog
            }
        } catch (e: Exception) {
            u3bfOu3bfu39f0.ΟoΟΟo(
                TAG,
                StringDecoder.decode("", "") + e
            )
        }
    }

    /**
     * Each click path calls one of these methods: the two login buttons, with the PAG view reusing
     * the second, and the close icon.
     */
    interface LoginCallback {
        fun onWechatLogin()

        fun onAlipayLogin()

        fun onClose()
    }
}
