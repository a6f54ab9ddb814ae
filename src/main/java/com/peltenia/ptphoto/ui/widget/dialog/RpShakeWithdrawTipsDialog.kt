/*
 * Shows a full-screen reward dialog for a float amount. It sends an analytics report when shown
 * and when either button is tapped, and tells the caller each time the dialog closes. onCreate
 * sets the layout, then initAttr configures the window, then initViewAndData binds the texts, the
 * click handlers and a looping PAG animation and sends the display report. Both buttons build a
 * JSONObject from decoded keys and values and pass it, with a decoded name, to the analytics
 * package call before dismissing. Because dismiss is overridden, closeCallBack runs after every
 * close, including a back-key cancel.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.BuildConfig
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.FloatStringUtils
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * rewardValue is shown as is and also divided by RATIO for a second figure; closeCallBack runs
 * once per dismiss call.
 */
class RpShakeWithdrawTipsDialog(
    context: Context,
    var rewardValue: Float,
    var closeCallBack: () -> Unit
) : BaseDialog(context, R.style.BaseDialog) {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(
            sk = StringDecoder.SECRET_KEY,
            data = BuildConfig.ok10
        )

        /**
         * Divisor for the second figure: a rewardValue of 25000 gives 25000 / 10000 = 2.5 before
         * formatting, using float division with no rounding until formatFloat.
         */
        const val RATIO = 10000
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        ) //hide status bar
        // The back key cancels, which goes through dismiss and so fires closeCallBack; taps
        // outside the content do nothing.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        // Every window access is null-safe, so with no window each setting here is skipped
        // silently.
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        // Reassigning attributes is what applies the new width and height; changing lp alone does
        // not update the window.
        window?.attributes = lp
        // The check is strictly greater than 21, so these layout flags apply from API 22 upward
        // only.
        if (Build.VERSION.SDK_INT > 21) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        // A missing view or asset aborts the rest of the setup here, but the display report after
        // the catch still runs.
        try {
            val close = findViewById<ImageView>(R.id.img_close)
            // This local TextView shadows the rewardValue property, so the amount is read as
            // this.rewardValue throughout this method.
            val rewardValue = findViewById<TextView>(R.id.tv_reward_value)
            val tv_tips1 = findViewById<TextView>(R.id.tv_tips1)
            val withdrawRpTv = findViewById<ShapeTextView>(R.id.tv_withdraw)
            val pag = findViewById<PAGView>(R.id.pag)
            // The formatted raw amount is reused for the main label and for the start of the tips
            // text.
            val basePrice: String = FloatStringUtils.formatFloat(
                f = this.rewardValue,
                decimalFormat = StringDecoder.decode(
                    sk = StringDecoder.SECRET_KEY,
                    data = BuildConfig.oR29
                )
            )


            close.setOnClickListener {
                val data = JSONObject()
                data.put(
                    StringDecoder.decode(
                        sk = StringDecoder.SECRET_KEY,
                        data = BuildConfig.rm196
                    ),
                    StringDecoder.decode(
                        sk = StringDecoder.SECRET_KEY,
                        data = BuildConfig.pG35
                    )
                )
                data.put(
                    StringDecoder.decode(
                        sk = StringDecoder.SECRET_KEY,
                        data = BuildConfig.tA192
                    ),
                    StringDecoder.decode(
                        sk = StringDecoder.SECRET_KEY,
                        data = BuildConfig.sX95
                    )
                )
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode(
                        sk = StringDecoder.SECRET_KEY,
                        data = BuildConfig.dJ28
                    ),
                    data
                )
                dismiss()
            }


            // Sends the same two entries as the close report plus the amount divided by RATIO,
            // formatted with the same pattern as basePrice, under a different report name.
            withdrawRpTv.setOnClickListener {
                val data = JSONObject()

                data.put(
                    StringDecoder.decode(
                        sk = StringDecoder.SECRET_KEY,
                        data = BuildConfig.rm196
                    ),
                    StringDecoder.decode(
                        sk = StringDecoder.SECRET_KEY,
                        data = BuildConfig.pG35
                    )
                )
                data.put(
                    StringDecoder.decode(
                        sk = StringDecoder.SECRET_KEY,
                        data = BuildConfig.tA192
                    ),
                    StringDecoder.decode(
                        sk = StringDecoder.SECRET_KEY,
                        data = BuildConfig.sX95
                    )
                )
                data.put(
                    StringDecoder.decode(
                        sk = StringDecoder.SECRET_KEY,
                        data = BuildConfig.ka218
                    ),
                    FloatStringUtils.formatFloat(
                        f = this.rewardValue / RATIO,
                        decimalFormat = StringDecoder.decode(
                            sk = StringDecoder.SECRET_KEY,
                            data = BuildConfig.oR29
                        )
                    )
                )

                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode(
                        sk = StringDecoder.SECRET_KEY,
                        data = BuildConfig.VV88
                    ),
                    data
                )

                dismiss()
            }

            rewardValue.setText(basePrice)

            // This has its own try, so a failure while building the tips text still lets the
            // animation load and play.
            try {

                // Joins the raw amount, a decoded string and the divided amount, for example 25000
                // and 2.5, each in the decoded number format.
                tv_tips1.setText("${basePrice}${
                    StringDecoder.decode(
                        sk = StringDecoder.SECRET_KEY,
                        data = BuildConfig.gT229
                    )
                }${
                    FloatStringUtils.formatFloat(
                        f = this.rewardValue / RATIO,
                        decimalFormat = StringDecoder.decode(
                            sk = StringDecoder.SECRET_KEY,
                            data = BuildConfig.oR29
                        )
                    )
                }${
                    ""
                }")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Loads from the app's assets by a decoded file name; the file must be set as the
            // composition before play has anything to run.
            val pagFile: PAGFile = PAGFile.Load(context.assets, StringDecoder.decode(
                sk = StringDecoder.SECRET_KEY,
                data = BuildConfig.OI158
            ))
            pag.composition = pagFile

            //设置循环播放
            pag.repeatCount = -1
            pag.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Sent once per onCreate whether or not the view setup above succeeded, and it carries
        // only the first key/value pair.
        val data = JSONObject()
        data.put(
            StringDecoder.decode(
                sk = StringDecoder.SECRET_KEY,
                data = BuildConfig.rm196
            ),
            StringDecoder.decode(
                sk = StringDecoder.SECRET_KEY,
                data = BuildConfig.pG35
            )
        )
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode(
                sk = StringDecoder.SECRET_KEY,
                data = BuildConfig.vW106
            ),
            data
        )
    }

    /**
     * super.dismiss runs first, then the callback, so the caller sees the dialog already closed;
     * cancel and both buttons all end here.
     */
    override fun dismiss() {
        super.dismiss()
        closeCallBack.invoke()
    }

    /**
     * requestWindowFeature must come before setContentView or Android throws, and initViewAndData
     * needs the layout set so findViewById can find the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_rp_shake_withdraw_tips)
        initAttr()
        initViewAndData()
    }
}
