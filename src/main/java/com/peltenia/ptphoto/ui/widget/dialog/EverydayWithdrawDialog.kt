/*
 * Shows a bottom-anchored dialog that the user cannot cancel. It lists the EverydayWithdrawBean
 * items passed in and runs a marquee of 50 generated entries that pair shuffled resource names,
 * random amounts and numbered labels. onCreate sets the layout, then initAttr sizes the window,
 * and initData builds the marquee, wires the close and tips images, binds the list and writes a
 * caption from the first limitNum values. Closing goes through dismiss, which also stops the
 * adapter's countdown, while the tips image opens EverydayWithdrawDescribeDialog on top. show and
 * the back key each record a stats event, and the first back press is consumed so the dialog stays
 * open.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.google.gson.reflect.TypeToken
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.BarrageViewBean
import com.peltenia.ptphoto.data.model.bean.EverydayWithdrawBean
import com.peltenia.ptphoto.ui.adapter.BarrageMarqueeAdapter
import com.peltenia.ptphoto.ui.adapter.EverydayWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.CustomMarqueeView
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.HomePress
import java.util.concurrent.CopyOnWriteArrayList
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * mData is handed to the adapter as given, so the caller's list backs both the rows and the
 * caption.
 */
@SuppressLint("ResourceAsColor")
class EverydayWithdrawDialog(context: Context, val mData: CopyOnWriteArrayList<EverydayWithdrawBean>) :
    BaseDialog(context, R.style.BaseDialog) {

    /**
     * Lazy, so it is built on first use in initData, and the same instance later receives
     * cancelCountDown.
     */
    private val everydayWithdrawAdapter by lazy { EverydayWithdrawAdapter() }

    private fun initAttr() {
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window!!.setBackgroundDrawable(ColorDrawable(R.color.color_bf000000))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val layoutParams: WindowManager.LayoutParams = window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.BOTTOM
        window!!.attributes = layoutParams
    }


    private fun initData() {
        val list = ArrayList<BarrageViewBean>()
        list.clear()
        // The resource array needs at least 100 entries, because the odd-time branch reads index
        // 99.
        val array = context.resources.getStringArray(R.array.user_name_withdraw_barrage).toMutableList()
        val moneys: MutableList<String> = ArrayList()
        val userNames: MutableList<String> = ArrayList()

        array.shuffle()
        for (i in 1..100) {
            userNames.add(StringDecoder.decode("", "") + i + StringDecoder.decode("", ""))
        }
        // An even millisecond time picks names and labels 1 to 50, and an odd time picks 51 to
        // 100.
        val isCode = System.currentTimeMillis() % 2 == 0L

        val localWithDrawListTemp =
            KvCache.getObjectByType<List<String>>(
                StringDecoder.decode("", ""), object : TypeToken<List<String>>() {}.type
            )
        val localWithDrawList: MutableList<String> = ArrayList()
        // A missing or empty cache falls back to five fixed values; otherwise each cached value
        // goes through formatSignificant.
        if (localWithDrawListTemp == null || localWithDrawListTemp.isEmpty() == true) {
            localWithDrawList.addAll(
                mutableListOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", "")))
        } else {
            localWithDrawList.addAll(localWithDrawListTemp!!.map { TextFormatter.formatSignificant(it.toString()) }.toMutableList())
        }

        // moneys gets 100 values: 50 drawn with repeats from localWithDrawList, 40 whole numbers
        // from 10 to 100, and 10 tenths from 0.3 to 1.0 (for example, based 7 gives 0.7).
        for (i in 1..50) {
            var split = localWithDrawList.random()
                moneys.add(split + "")
        }

        for (i in 1..40) {
            val random = (10..100).random()
                moneys.add(random.toString() + "")
        }

        for (i in 1..10) {
            val based = (3..10).random()
            val finalMoney = based.toDouble() / 10
                moneys.add(finalMoney.toString() + "")
        }
        // After shuffling, either branch uses only moneys[0] to moneys[49].
        moneys.shuffle()
        if (isCode) {
            for (i in 1..50) {
                val userName = array[i - 1]
                val money = moneys[i - 1]
                val userModel = userNames[i - 1]
                list.add(BarrageViewBean(userName, money, userModel))
            }
        } else {
            for (i in 51..100) {
                val userName = array[i - 1]
                // i - 51 maps i = 51..100 to money indices 0..49, while names and labels use
                // indices 50..99.
                val money = moneys[i - 51]
                val userModel = userNames[i - 1]
                list.add(BarrageViewBean(userName, money, userModel))
            }
        }
        val customMarqueeView = findViewById<CustomMarqueeView>(R.id.custom_marquee_view)
        customMarqueeView.setAdapter(BarrageMarqueeAdapter(list))


        val closeView = findViewById<ImageView>(R.id.img_close)
        val tipsView = findViewById<ImageView>(R.id.img_tips)

        setOnclickNoRepeat(
            closeView
        ) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            SoundManager.playSound(4)
            dismiss()
        }

        setOnclickNoRepeat(
            tipsView
        ) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            SoundManager.playSound(4)
            // The description dialog opens over this one, which stays shown.
            context?.let { EverydayWithdrawDescribeDialog(it).show() }
        }


        val rvView = findViewById<RecyclerView>(R.id.recycler_view)
        rvView.setupRecyclerView(
            LinearLayoutManager(context),
            everydayWithdrawAdapter
        )

        everydayWithdrawAdapter.setData(mData)

        val mTvCopy = findViewById<TextView>(R.id.tv_copy)
        // 取第一个和第二个元素的限制金额
        if (mData.size > 1) {
            val text1 = mData[0].limitNum.toString()
            val text2 = mData[1].limitNum.toString()
            val text = StringDecoder.decode("", "") + text1 + "" + text2 + StringDecoder.decode("", "")
            mTvCopy.setText(TextFormatter.highlightKeywords(text, StringDecoder.decode("", ""), text1,
                text2, StringDecoder.decode("", "")))
        } else if (mData.size > 0) {
            val text1 = mData[0].limitNum.toString()
            val text = StringDecoder.decode("", "") + text1 + StringDecoder.decode("", "")
            mTvCopy.setText(TextFormatter.highlightKeywords(text, StringDecoder.decode("", ""), text1, StringDecoder.decode("", "")))
        }
    }


    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss, so the adapter's countdown is stopped whenever this dismiss
        // runs, including from the close image.
        everydayWithdrawAdapter?.cancelCountDown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initData, because its findViewById calls would otherwise
        // return null.
        setContentView(R.layout.dialog_everyday_withdraw)
        initAttr()
        initData()
    }

    override fun show() {
        super.show()
        // Each show records every_day_dialog as the application's homePress state.
        YoYoApplication.instance.homePress = HomePress.every_day_dialog
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // 拦截返回键，弹窗不关闭
                if (event.repeatCount == 0) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    return true
                }

            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
