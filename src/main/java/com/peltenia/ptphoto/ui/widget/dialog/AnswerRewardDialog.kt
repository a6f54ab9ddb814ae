package com.peltenia.ptphoto.ui.widget.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.data.model.bean.ShortVideoConfig

/**
 * The answer-reward offer of the video tab: watch a video for the full reward, take the small
 * ingot reward, or close. The callback hears which, and that the dialog showed.
 */
class AnswerRewardDialog(
    context: Context,
    private val shortVideoConfig: ShortVideoConfig,
    private val isRewardQues: Boolean,
    private val currentOrder: Int,
    private val answerRewardCallBack: Callback
) : BaseDialog(context, R.style.BaseDialog) {

    interface Callback {
        fun onConfirmClick()
        fun onMinYuanbaoClick()
        fun onCloseClick()
        fun onDialogShow()
    }

    interface Listener : Callback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_answer_reward)
        findViewById<TextView>(R.id.tv_answer_reward_confirm).setOnClickListener {
            answerRewardCallBack.onConfirmClick()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_answer_reward_min).setOnClickListener {
            answerRewardCallBack.onMinYuanbaoClick()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_answer_reward_close).setOnClickListener {
            answerRewardCallBack.onCloseClick()
            dismiss()
        }
    }

    override fun show() {
        super.show()
        answerRewardCallBack.onDialogShow()
    }
}
