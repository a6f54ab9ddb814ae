/*
 * Shows a full-screen dialog that lists withdrawal tasks from a ShakeRedWithdrawlTaskBean next to
 * the user's balance, and hands each withdraw tap to the caller's WithdrawCallback. onCreate sets
 * the layout, then initAttr sets up the window, then initViewAndData binds the views. setData and
 * setUserData therefore only change what is shown after onCreate has run. Before that, the adapter
 * and TextView fields are null and both calls do nothing. Opening the dialog, a close tap and each
 * withdraw tap all build a JSONObject and pass it, with a decoded name, to
 * u39fu39fou39f0.ΟΟoΟ0.OοOΟO.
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
import androidx.recyclerview.widget.RecyclerView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.ShakeRedWithdrawlTaskBean
import com.peltenia.ptphoto.data.model.bean.taskInfoWithdrawlListBean
import com.peltenia.ptphoto.ui.adapter.RpShakeRpWithdrawAdapter
import com.peltenia.ptphoto.ui.holder.RpShakeRpWithdrawHolder
import org.json.JSONObject

class RpShakeRpWithdrawDialog(
    context: Context,
    var userHaveRp: Float,
    var mShakeRedWithdrawlTaskBean: ShakeRedWithdrawlTaskBean,
    var callBack: WithdrawCallback
) : BaseDialog(context, R.style.BaseDialog) {
    /**
     * Stays null until initViewAndData creates it. setData relies on it through a safe call.
     */
    private var mRpShakeRpWithdrawAdapter: RpShakeRpWithdrawAdapter? = null
    /**
     * This field and tv_rp_value are looked up in initViewAndData and rewritten by setUserData.
     */
    private var tv_rp_num: TextView? = null
    private var tv_rp_value: TextView? = null

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The back key can cancel the dialog, but a touch outside it cannot.
        this.setCancelable(true)
        setCanceledOnTouchOutside(false)

        // Width and height are set to MATCH_PARENT so the dialog fills the window. The attributes
        // are assigned back because changing the copy alone has no effect.
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        // The check is strictly greater than 21, so API 21 itself does not get the
        // layout-in-screen flags.
        if (Build.VERSION.SDK_INT > 21) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        // Any exception while finding views or setting up the adapter is printed and swallowed.
        // The event below still fires afterwards.
        try {
            val img_close = findViewById<ImageView>(R.id.img_close)
            val mRecyclerView = findViewById<RecyclerView>(R.id.rv)
            tv_rp_num = findViewById<TextView>(R.id.tv_rp_num)
            tv_rp_value = findViewById<TextView>(R.id.tv_rp_value)
            img_close.setOnClickListener {
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
                dismiss()
            }
            // The balance is shown as a whole number. toInt truncates, so 12345.9 becomes "12345".
            tv_rp_num?.text = userHaveRp.toInt().toString()
            // Divides by 10000.0 and appends the Double to a decoded prefix. For example, 12345
            // shows as "1.2345" and 10000 shows as "1.0".
            tv_rp_value?.text = StringDecoder.decode("", "") + userHaveRp / 10000.0
            mRpShakeRpWithdrawAdapter = RpShakeRpWithdrawAdapter(context)
            mRpShakeRpWithdrawAdapter?.setClickListener(object :
                RpShakeRpWithdrawAdapter.OnWithdrawClickListener {
                override fun onWithdrawClick(
                    position: Int,
                    bean: taskInfoWithdrawlListBean,
                    holder: RpShakeRpWithdrawHolder
                ) {
                    val jsonObject = JSONObject()
                    jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    // The event also carries the tapped task's taskRequirement as a string.
                    jsonObject.put(StringDecoder.decode("", ""), bean.taskRequirement.toString())
                    u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
                    // The withdrawal itself is left entirely to the caller, which also receives
                    // the row's holder so it can update that row.
                    callBack.onWithdraw(position, bean, holder)
                }
            })
            mRecyclerView.adapter = mRpShakeRpWithdrawAdapter
            // If the task list is null, the adapter is left without data.
            val taskInfoList = mShakeRedWithdrawlTaskBean.taskInfoList
            if (taskInfoList != null) {
                mRpShakeRpWithdrawAdapter?.setData(taskInfoList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs on every onCreate, including when the block above failed.
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
    }

    /**
     * callBack.onDismiss runs after the base dismiss on every dismissal, including the one from
     * the close image.
     */
    override fun dismiss() {
        super.dismiss()
        callBack.onDismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_rp_shake_rp_withdraw)
        initAttr()
        initViewAndData()
    }

    /**
     * Reads only the passed bean's list. Nothing happens when the list is null or when this is
     * called before onCreate.
     */
    fun setData(mShakeRedWithdrawlTaskBean: ShakeRedWithdrawlTaskBean) {
        val taskInfoList = mShakeRedWithdrawlTaskBean.taskInfoList
        if (taskInfoList != null) {
            mRpShakeRpWithdrawAdapter?.setData(taskInfoList)
        }
    }

    /**
     * Uses the same formatting as initViewAndData: a truncated whole number plus the value divided
     * by 10000.0.
     */
    fun setUserData(float: Float) {
        tv_rp_num?.text = float.toInt().toString()
        tv_rp_value?.text = StringDecoder.decode("", "") + float / 10000.0
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode("", "")
    }

    /**
     * Implemented by the caller: onWithdraw handles a tapped row and onDismiss runs after each
     * dismissal.
     */
    interface WithdrawCallback {
        fun onWithdraw(
            position: Int,
            bean: taskInfoWithdrawlListBean,
            holder: RpShakeRpWithdrawHolder
        )

        fun onDismiss()
    }
}
