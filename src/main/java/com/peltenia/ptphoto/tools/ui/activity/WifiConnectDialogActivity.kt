/*
 * Runs a dialog-style screen that tries to join a Wi-Fi network, either the one named in the
 * launch extras or, when no ssid is given, a free-connection check. A single connectStatus value
 * drives updateViewForStatus, which shows exactly one of the prepare, in-progress, high
 * in-progress, end or password layouts. initView reads the extras, picks the first state, loads
 * the PAG animations, wires the buttons and registers a broadcast receiver. Each connect path sets
 * an in-progress state, calls onScanStart, and hands a result check to ThreadUtils.OO0oO with
 * 6000. That check compares ssid with NetworkUtils.OοOΟO() and passes a WIFI_STATUS value to
 * onConnectResult, which stores it in wifiStatus and moves to the matching end state.
 */
package com.peltenia.ptphoto.tools.ui.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.yoyo.common.interfaces.WakeSplashActivity
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.databinding.ToolsActivityWifiConnectDialogBinding
import com.peltenia.ptphoto.tools.utils.NumberUtils
import com.peltenia.ptphoto.tools.utils.WifiUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.libpag.PAGFile
import org.libpag.PAGView
import kotlin.math.abs

/**
 * Implements WakeSplashActivity with an empty next(), so that interface adds no behaviour here.
 */
class WifiConnectDialogActivity : BaseCleanActivity<BaseViewModel, ToolsActivityWifiConnectDialogBinding>(),
    WakeSplashActivity {
    companion object {
        @JvmField
        val TAG = StringDecoder.decode("", "")
        /**
         * Values for connectStatus; onConnectResult maps in-progress values to end values: 1 to 2,
         * 3 to 4 and 6 to 7.
         */
        const val CONNECT_STATUS_PREPARE = 0
        const val CONNECT_STATUS_ING = 1  //连接中
        const val CONNECT_STATUS_END = 2  //连接结束
        const val CONNECT_STATUS_ING_HIGH = 3  //连接中高端版本
        const val CONNECT_STATUS_END_HIGH = 4  //连接结束高端版本
        const val CONNECT_STATUS_INPUT_PWD = 5  //输入密码

        const val FREE_CONNECT_STATUS_ING = 6   //免费版连接中
        const val FREE_CONNECT_STATUS_END = 7   //免费版连接结束

        /**
         * Values for wifiStatus; the end layouts only react to these two, and any other value
         * leaves their texts unchanged.
         */
        const val WIFI_STATUS_FAIL = 0
        const val WIFI_STATUS_SUCCESS = 1

        private val GAIN_PWD_REQUEST_CODE = 1001


        /**
         * 启动Activity
         * @param context Context
         * @param ssid wifi名称
         * @param password 密码
         * @param encryption 加密方式
         */
        fun start(
            context: Context,
            ssid: String?,
            password: String?,
            encryption: String?
        ) {
            // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context
            // such as a service or the application context.
            val intent = Intent(context, WifiConnectDialogActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // readIntentExtras reads these three values back with orEmpty(), so passing null for
            // any argument there becomes an empty string.
            intent.putExtra(StringDecoder.decode("", ""), ssid)
            intent.putExtra(StringDecoder.decode("", ""), password)
            intent.putExtra(StringDecoder.decode("", ""), encryption)
            context.startActivity(intent)
        }

    }

    /**
     * Created lazily on first access, so the same receiver instance is both registered and
     * unregistered.
     */
    private val wifiReceiverLazy: WifiBroadcastReceiver by lazy {
        WifiBroadcastReceiver()
    }

    /**
     * Always returns the one lazy instance; unregisterReceiver in onDestroy needs the exact object
     * that registerWifiBroadcastReceiver registered.
     */
    val wifiReceiver: WifiBroadcastReceiver get() = wifiReceiverLazy

    /**
     * Holds the current CONNECT_STATUS value; it is only written through setConnectStatus, which
     * keeps it non-negative.
     */
    private var connectStatus = 0

    /**
     * Set by onConnectResult immediately before the end state is shown, so the end layouts read
     * the result of the latest check.
     */
    private var wifiStatus = 0

    /**
     * Filled from the launch extras; an empty ssid selects the free-connection path in
     * checkWifiConnection.
     */
    private var ssid: String = ""
    private var password: String = ""
    private var encryption: String = ""


    /**
     * Set to true in onPause and cleared again in onResume.
     */
    var isOnPause = false

    /**
     * Read by every state check in place of connectStatus itself.
     */
    private val absConnectStatus get() = abs(connectStatus)


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // readIntentExtras must run before checkWifiConnection, because the first state chosen
        // depends on ssid.
        readIntentExtras()
        checkWifiConnection()
        loadPagAnimations()
        bindClickListeners()
        registerWifiBroadcastReceiver()

        // Registering the result launcher here, during creation, meets the activity-result rule
        // that registration happens before the activity is started; the callback fills the
        // password field.
        startActivity = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onWifiPasswordResult(it)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call made from initView; unregistering an instance that
        // was never registered throws IllegalArgumentException.
        unregisterReceiver(wifiReceiver)
    }


    override fun next() {
    }

    override fun onPause() {
        super.onPause()
        // Passes the paused state to setResume, and the flag below records it for this class.
        setResume(false)
        isOnPause = true

    }

    override fun onResume() {
        super.onResume()
        setResume(true)
        if (isOnPause) {
            isOnPause = false
        }

    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Builds a filter with three decoded actions; WifiBroadcastReceiver only reacts to one of
     * them.
     */
    fun registerWifiBroadcastReceiver() {
        val filter = IntentFilter()
        filter.addAction(StringDecoder.decode("", ""))
        filter.addAction(StringDecoder.decode("", ""))
        filter.addAction(StringDecoder.decode("", ""))
        registerReceiver(wifiReceiver, filter)
    }

    private fun readIntentExtras() {
        ssid = intent.getStringExtra(StringDecoder.decode("", "")).orEmpty()
        password = intent.getStringExtra(StringDecoder.decode("", "")).orEmpty()
        encryption = intent.getStringExtra(StringDecoder.decode("", "")).orEmpty()
    }

    private fun checkWifiConnection() {
        //如果wifi 已经连接，并且连接的是目标Wifi
        if (NetworkUtils.oOΟoo() && ssid == NetworkUtils.OοOΟO()) {
            startConnecting()
        } else {
            // With no ssid there is no named network to prepare for, so the free flow starts;
            // setting FREE_CONNECT_STATUS_ING here is repeated inside startFreeConnect.
            if (TextUtils.isEmpty(ssid)) {
                setConnectStatus(FREE_CONNECT_STATUS_ING)
                startFreeConnect()
            } else {
                // Shows the prepare layout; nothing further happens until its free-connect button
                // calls startConnecting.
                setConnectStatus(CONNECT_STATUS_PREPARE)
            }
        }
    }

    private fun bindClickListeners() {
        //取消
        mViewBind?.prepareLayout?.cancelButton?.setOnClickListener {
            finish()
        }

        //免费连接
        mViewBind?.prepareLayout?.freeConnectButton?.setOnClickListener {
            startConnecting()
        }
        //结束
        mViewBind?.endLayout?.endButton?.setOnClickListener {

            /**
             * 免费版连接结束时直接关闭页面，否则进入输入密码界面
             */
            if (absConnectStatus == FREE_CONNECT_STATUS_END) {
                finish()
            } else {
                setConnectStatus(CONNECT_STATUS_INPUT_PWD)
            }
        }

        //关闭
        mViewBind?.endLayout?.closeButton?.setOnClickListener {
            finish()
        }

        //返回
        mViewBind?.inputPwdLayout?.backButton?.setOnClickListener {
            finish()
        }
        //密码
        mViewBind?.inputPwdLayout?.passwordButton?.setOnClickListener {
            // Starts a new timed check with the typed password; see connectWithPassword.
            connectWithPassword()
        }
    }

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var startActivity: ActivityResultLauncher<Intent>
    private fun setConnectStatus(status: Int) {
        // Stores the absolute value, so setConnectStatus(-3) would store 3. Example:
        // setConnectStatus(CONNECT_STATUS_END) stores 2 and shows the end layout.
        this.connectStatus = abs(status)
        updateViewForStatus(absConnectStatus)
    }

    /**
     * Loads one composition from assets for each of the three animation views; play() is only
     * called later, by updateViewForStatus.
     */
    private fun loadPagAnimations() {
        mViewBind?.ingLayout?.animView?.let { pagView ->
            var pagFile: PAGFile = PAGFile.Load(
                pagView.context.assets,
                StringDecoder.decode("", "")
            )
            pagView.setComposition(pagFile)
            // Sets a repeat count of -1 on the normal in-progress animation; it has no end
            // listener, so it never reports a result itself.
            pagView.setRepeatCount(-1);
        }
        mViewBind?.ingHighLayout?.ingHighAnimA?.let { pagView ->
            var pagFile: PAGFile = PAGFile.Load(
                pagView.context.assets,
                StringDecoder.decode("", "")
            )
            pagView.setComposition(pagFile)
            pagView.setRepeatCount(-1);
        }
        //高端版连接A+B两张动图
        mViewBind?.ingHighLayout?.ingHighAnimB?.let { pagView ->
            var pagFile: PAGFile = PAGFile.Load(
                pagView.context.assets,
                StringDecoder.decode("", "")
            )

            // Flush callbacks go to onPagFlush, which does nothing.
            pagView.addPAGFlushListener {
                onPagFlush()
            }

            // Only ingHighAnimB gets an end listener. When it ends, it reports whether ssid
            // matches NetworkUtils.OοOΟO(), the same test the timed checks use.
            pagView.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(view: PAGView?) {
                }

                override fun onAnimationEnd(view: PAGView?) {
                    onConnectResult(if (ssid == NetworkUtils.OοOΟO()) WIFI_STATUS_SUCCESS else WIFI_STATUS_FAIL)
                }

                override fun onAnimationCancel(view: PAGView?) {
                }

                override fun onAnimationRepeat(view: PAGView?) {
                }

                override fun onAnimationUpdate(view: PAGView?) {
                }
            })
            // The composition is set after the listeners are attached, unlike the other two views.
            pagView.setComposition(pagFile)
        }
    }

    private fun onPagFlush() {

    }


    /**
     * 根据连接状态切换显示的界面
     * @param status Int
     */
    private fun updateViewForStatus(status: Int) {
        // Each branch sets the visibility of every top-level layout, so only the one for the
        // current state stays visible. Values outside 0 to 7 leave the screen unchanged.
        when (status) {
            CONNECT_STATUS_PREPARE -> {//显示启动页面
                mViewBind?.prepareLayout?.root?.visibility = View.VISIBLE
                mViewBind?.ingLayout?.root?.visibility = View.GONE
                mViewBind?.ingHighLayout?.root?.visibility = View.GONE
                mViewBind?.endLayout?.root?.visibility = View.GONE
                mViewBind?.inputPwdLayout?.root?.visibility = View.GONE
            }

            CONNECT_STATUS_ING -> {//连接中

                mViewBind?.prepareLayout?.root?.visibility = View.GONE
                mViewBind?.ingLayout?.root?.visibility = View.VISIBLE
                mViewBind?.ingHighLayout?.root?.visibility = View.GONE
                mViewBind?.endLayout?.root?.visibility = View.GONE
                mViewBind?.inputPwdLayout?.root?.visibility = View.GONE

                // frameLayout is hidden in the in-progress states and not shown again by any
                // branch here.
                mViewBind?.frameLayout?.visibility = View.GONE
                //显示目标wifi名称
                mViewBind?.ingLayout?.statusText?.text = ssid
                // The !! means a missing binding or view throws a NullPointerException here
                // instead of being skipped. The isPlaying check keeps a repeated entry into this
                // state from restarting the animation.
                mViewBind?.ingLayout?.animView!!.apply {
                    //如果没有执行动画，则执行动画
                    if (!isPlaying) {
                        play()
                    }
                }

            }


            CONNECT_STATUS_END -> {//结束

                mViewBind?.prepareLayout?.root?.visibility = View.GONE
                mViewBind?.ingLayout?.root?.visibility = View.GONE
                mViewBind?.ingHighLayout?.root?.visibility = View.GONE
                mViewBind?.endLayout?.root?.visibility = View.VISIBLE
                mViewBind?.inputPwdLayout?.root?.visibility = View.GONE

                // Fail shows the end button for a retry with a password. Success hides it and
                // shows ssid as the message.
                mViewBind?.endLayout?.apply {
                    //如果连接失败，则显示底部按钮
                    when (wifiStatus) {
                        WIFI_STATUS_FAIL -> {
                            endButton?.visibility = View.VISIBLE
                            titleText?.text = StringDecoder.decode("", "")
                            val spannableStringBuilder = SpanUtils.oοΟoO(messageText)
                            spannableStringBuilder.ΟΟoΟ0(StringDecoder.decode("", ""))
                            spannableStringBuilder.oΟοOΟ()
                            endButton?.text = StringDecoder.decode("", "")
                            resultImage?.setImageResource(R.drawable.tools_ic_wifi_connect_fail)
                        }
                        WIFI_STATUS_SUCCESS -> {
                            endButton?.visibility = View.GONE
                            titleText?.text = StringDecoder.decode("", "")
                            messageText?.setText(ssid)
                            resultImage.setImageResource(R.drawable.tools_ic_wifi_connect_success)
                        }
                    }
                }
            }


            CONNECT_STATUS_ING_HIGH -> {//高端版连接中

                mViewBind?.prepareLayout?.root?.visibility = View.GONE
                mViewBind?.ingLayout?.root?.visibility = View.GONE
                mViewBind?.ingHighLayout?.root?.visibility = View.VISIBLE
                mViewBind?.endLayout?.root?.visibility = View.GONE
                mViewBind?.frameLayout?.visibility = View.GONE
                mViewBind?.inputPwdLayout?.root?.visibility = View.GONE

                //显示目标wifi名称
                mViewBind?.ingHighLayout?.statusText?.text = ssid
                // Both high animations are started together. B's end is what delivers the result
                // in this state.
                mViewBind?.ingHighLayout?.ingHighAnimA!!.apply {
                    //如果没有执行动画，则执行动画
                    if (!isPlaying) {
                        play()
                    }
                }
                mViewBind?.ingHighLayout?.ingHighAnimB!!.apply {
                    //如果没有执行动画，则执行动画
                    if (!isPlaying) {
                        play()
                    }
                }

            }


            CONNECT_STATUS_END_HIGH -> {//高端版连接结束
                mViewBind?.prepareLayout?.root?.visibility = View.GONE
                mViewBind?.ingLayout?.root?.visibility = View.GONE
                mViewBind?.ingHighLayout?.root?.visibility = View.GONE
                mViewBind?.endLayout?.root?.visibility = View.VISIBLE
                mViewBind?.inputPwdLayout?.root?.visibility = View.GONE

                mViewBind?.endLayout?.apply {
                    when (wifiStatus) {
                        WIFI_STATUS_FAIL -> {
                            endButton?.visibility = View.VISIBLE
                            endButton?.text = StringDecoder.decode("", "")
                            titleText?.text = StringDecoder.decode("", "")
                            // Picks one of three failure messages. The when covers 1, 2 and 3, so
                            // any other returned value leaves messageText untouched.
                            when (NumberUtils.randomInt(1,3)) {
                                1 -> {
                                    val spannableStringBuilder = SpanUtils.oοΟoO(messageText)
                                    spannableStringBuilder.ΟΟoΟ0(StringDecoder.decode("", ""))
                                    spannableStringBuilder.oΟοOΟ()
                                }
                                2 -> {
                                    val spannableStringBuilder = SpanUtils.oοΟoO(messageText)
                                    spannableStringBuilder.ΟΟoΟ0(StringDecoder.decode("", ""))
                                    spannableStringBuilder.ΟΟoΟ0(StringDecoder.decode("", ""))
                                    spannableStringBuilder.o0OOΟ(Color.parseColor(StringDecoder.decode("", "")))
                                    spannableStringBuilder.ΟΟoΟ0(StringDecoder.decode("", ""))
                                    spannableStringBuilder.oΟοOΟ()
                                }
                                3 -> {
                                    val spannableStringBuilder = SpanUtils.oοΟoO(messageText)
                                    spannableStringBuilder.ΟΟoΟ0(StringDecoder.decode("", ""))
                                    spannableStringBuilder.oΟοOΟ()
                                }
                            }

                            resultImage?.setImageResource(R.drawable.tools_ic_wifi_connect_fail)
                        }
                        WIFI_STATUS_SUCCESS -> {
                            endButton?.visibility = View.GONE
                            titleText.text = StringDecoder.decode("", "")
                            messageText.setText(ssid)
                            resultImage?.setImageResource(R.drawable.tools_ic_wifi_connect_success)
                        }
                    }

                }
            }


            CONNECT_STATUS_INPUT_PWD -> {
                mViewBind?.prepareLayout?.root?.visibility = View.GONE
                mViewBind?.ingLayout?.root?.visibility = View.GONE
                mViewBind?.ingHighLayout?.root?.visibility = View.GONE
                mViewBind?.endLayout?.root?.visibility = View.GONE
                mViewBind?.inputPwdLayout?.root?.visibility = View.VISIBLE
                // The hint is hidden every time the password layout is entered.
                mViewBind?.inputPwdLayout?.pwdHint?.visibility = View.GONE
            }


            //****************************************免费版连接wifi*****************************

            FREE_CONNECT_STATUS_ING -> {//免费连接中

                mViewBind?.prepareLayout?.root?.visibility = View.GONE
                mViewBind?.ingLayout?.root?.visibility = View.VISIBLE
                mViewBind?.ingHighLayout?.root?.visibility = View.GONE
                mViewBind?.endLayout?.root?.visibility = View.GONE
                mViewBind?.inputPwdLayout?.root?.visibility = View.GONE

                mViewBind?.frameLayout?.visibility = View.GONE
                //设置免费版标题
                mViewBind?.ingLayout?.apply {
                    titleText?.text = StringDecoder.decode("", "")
                    statusText?.text = StringDecoder.decode("", "")
                    //播放动画
                    if (!animView?.isPlaying!!) {
                        animView?.play()
                    }
                }
            }

            FREE_CONNECT_STATUS_END -> {//免费连接结束

                mViewBind?.prepareLayout?.root?.visibility = View.GONE
                mViewBind?.ingLayout?.root?.visibility = View.GONE
                mViewBind?.ingHighLayout?.root?.visibility = View.GONE
                mViewBind?.endLayout?.root?.visibility = View.VISIBLE
                mViewBind?.inputPwdLayout?.root?.visibility = View.GONE

                // Shown so the user can leave. The end button's handler finishes the activity when
                // the state is FREE_CONNECT_STATUS_END.
                mViewBind?.endLayout?.endButton?.visibility = View.VISIBLE
                mViewBind?.endLayout?.apply {
                    endButton?.text = StringDecoder.decode("", "")
                    titleText?.text = StringDecoder.decode("", "")
                    //结束状态
                    val spannableStringBuilder = SpanUtils.oοΟoO(messageText)
                    spannableStringBuilder.ΟΟoΟ0(StringDecoder.decode("", ""))
                    spannableStringBuilder.o0OOΟ(Color.parseColor(StringDecoder.decode("", "")))
                    spannableStringBuilder.oΟοOΟ()
                    resultImage?.setImageResource(R.drawable.tools_ic_wifi_connect_fail)
                }
            }

        }
    }

    /**
     * 免费连接不需要进行wifi连接，只需要进行校验wifi连接结果即可
     */
    private fun startFreeConnect() {
        setConnectStatus(FREE_CONNECT_STATUS_ING)
        // mStartScanTime and onScanStart come from the base class. The three connect paths set
        // them in the same order, right after the status.
        mStartScanTime = System.currentTimeMillis()
        onScanStart()

        //延迟6s后，检查wifi连接结果
        ThreadUtils.OO0oO(
            {
                // Inside the lambda, this is the activity. The check reads ssid and the current
                // network when it runs, not when it was scheduled.
                checkFreeConnectResult(this)
            }, 6000
        )
    }

    /**
     * 6秒钟后执行checkConnectResult检查连接结果
     */
    private fun startConnecting() {
        // Uses the normal in-progress state, so the result lands in CONNECT_STATUS_END, not the
        // high variant.
        setConnectStatus(CONNECT_STATUS_ING)
        mStartScanTime = System.currentTimeMillis()
        onScanStart()
        //延迟6s后，检查wifi连接结果
        ThreadUtils.OO0oO(
            {
                checkConnectResult(this)
            }, 6000
        )
    }


    private fun connectWithPassword() {
        // The status and the timed check are set up before permissions are requested. The check
        // therefore runs whether permission is granted or denied, and whether or not the connect
        // call succeeds.
        setConnectStatus(CONNECT_STATUS_ING)
        mStartScanTime = System.currentTimeMillis()
        onScanStart()

        //延迟6s后，检查wifi连接结果
        ThreadUtils.OO0oO({
            checkPasswordConnectResult(this)
        }, 6000)

        //输入的密码
        val text = mViewBind?.inputPwdLayout?.passwordEdit?.text.toString()
        PermissionUtils.O0OΟο(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
            .ooοοo(object :
                PermissionUtils.O0Ou3bfu3bf_2() {
                override fun onGranted() {
                    u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    // Builds a configuration from ssid, the typed password and encryption. If it
                    // returns null, no connect call is made.
                    val configuration = WifiUtils.createConfiguration(
                        ssid,
                        text,
                        false,
                        encryption,
                        null
                    )
                    // status stays null when configuration is null; the log line below then prints
                    // "null".
                    val status = configuration?.let {
                        val Wifimanager =
                            applicationContext.getSystemService(StringDecoder.decode("", "")) as WifiManager
                        WifiUtils.connectNetwork(Wifimanager, it)
                    }

                    u3bfOu3bfu39f0.oOΟoo(
                        StringDecoder.decode("", ""),
                        "${StringDecoder.decode("", "")}${status}"
                    )
                }

                // On denial only a log line is written. The timed check scheduled above still
                // reports a result.
                override fun onDenied() {
                    u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            }).ΟΟoΟO()
    }


    /**
     * The three check methods apply the same test: success exactly when the activity's ssid equals
     * NetworkUtils.OοOΟO(), otherwise failure.
     */
    private fun checkConnectResult(activity: WifiConnectDialogActivity) {
        activity.onConnectResult(if (activity.ssid == NetworkUtils.OοOΟO()) WIFI_STATUS_SUCCESS else WIFI_STATUS_FAIL)
    }

    /**
     * 6秒钟后检查连接结果
     */
    private fun checkPasswordConnectResult(activity: WifiConnectDialogActivity) {
        activity.onConnectResult(if (activity.ssid == NetworkUtils.OοOΟO()) WIFI_STATUS_SUCCESS else WIFI_STATUS_FAIL)
    }

    private fun checkFreeConnectResult(activity: WifiConnectDialogActivity) {
        activity.onConnectResult(if (activity.ssid == NetworkUtils.OοOΟO()) WIFI_STATUS_SUCCESS else WIFI_STATUS_FAIL)
    }


    /**
     * Can be reached from a timed check and from the high animation's end listener, so it may run
     * more than once per attempt.
     */
    private fun onConnectResult(status: Int) {
        // After END or END_HIGH, later calls only log and return. Example: startConnecting sets 1,
        // its check moves to 2, and any further result is dropped.
        if (absConnectStatus == CONNECT_STATUS_END || absConnectStatus == CONNECT_STATUS_END_HIGH) {
            u3bfOu3bfu39f0.oOΟoo(TAG, "${StringDecoder.decode("", "")}${absConnectStatus}")
            return
        }
        // wifiStatus is stored before the state change, because setConnectStatus renders the end
        // layout from it right away.
        wifiStatus = status
        // Only in-progress states advance. In states 0, 5 or 7, wifiStatus is still overwritten,
        // but the screen does not change.
        if (absConnectStatus == CONNECT_STATUS_ING) {
            setConnectStatus(CONNECT_STATUS_END)
        } else if (absConnectStatus == CONNECT_STATUS_ING_HIGH) {
            setConnectStatus(CONNECT_STATUS_END_HIGH)
        } else if (absConnectStatus == FREE_CONNECT_STATUS_ING) {
            setConnectStatus(FREE_CONNECT_STATUS_END)
        }

        // Called after every accepted result, whichever state was matched.
        finishScanWhenIdle()
    }

    /**
     * An inner class, so it can reach the activity. It only writes log lines and does not change
     * the connection state.
     */
    inner class WifiBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // intent!! throws if the system ever delivers a null intent.
            val action = intent!!.action
            // If the extra is missing, netInfo is null and neither state comparison below matches,
            // so nothing is logged.
            val netInfo = intent.getParcelableExtra<NetworkInfo>(StringDecoder.decode("", ""))
            //网络状态
            if (StringDecoder.decode("", "") == action) {
                //连接上状态
                if (NetworkInfo.State.CONNECTED == netInfo?.getState()) {
                    u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                //断开连接状态
                else if (NetworkInfo.State.DISCONNECTED == netInfo?.getState()) {
                    u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            }
        }
    }

    /**
     * Any result other than RESULT_OK leaves the password field unchanged.
     */
    private fun onWifiPasswordResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing extra passes null to setText, which leaves the field empty.
            mViewBind?.inputPwdLayout?.passwordEdit?.setText(result.data?.getStringExtra(
                StringDecoder.decode("", "")
            ))
        }
    }

    private fun finishScan() {
        onScanFinish()
    }

    /**
     * finishScan runs only when isAnimEnd() returns false; otherwise nothing happens here.
     */
    private fun finishScanWhenIdle() {
        if (!isAnimEnd()) {
            u3bfOu3bfu39f0.oOΟoo(TAG, StringDecoder.decode("", ""))
            finishScan()
        }
    }
}
