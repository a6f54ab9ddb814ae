/*
 * A full-screen dialog that shows a cash balance and the yuanBaoBalance count. The user can leave
 * only by the close icon, which just dismisses, or by the confirm button, which reports
 * onConfirmed before dismissing.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.databinding.DialogBigTurntableRedPacketResultBinding

/**
 * 大转盘金币兑换结果：兑换后的现金余额和元宝
 */
class BigTurntableGoldRewardResultDialog(
    context: Context,
    owner: LifecycleOwner,
    fromTask: Boolean,
    private val cashBalance: Double,
    private val yuanBaoBalance: Int,
    private val mCallBack: ResultCallback
) : BaseDialog(context, R.style.BaseDialog) {

    interface ResultCallback {
        fun onConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogBigTurntableRedPacketResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Neither back nor an outside tap closes it, so one of the two controls must be used.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Setting both dimensions to MATCH_PARENT makes the dialog fill the screen; window!!
        // throws if there is no window.
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        binding.tvTips1.text = TextFormatter.formatFloor(cashBalance)
        binding.tvTips2.text = yuanBaoBalance.toString()
        binding.imgClose.setOnClickListener { dismiss() }
        binding.shapeButton.setOnClickListener {
            mCallBack.onConfirmed()
            dismiss()
        }
    }
}
