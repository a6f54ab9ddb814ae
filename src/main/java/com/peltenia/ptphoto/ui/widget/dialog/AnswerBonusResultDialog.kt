/*
 * Displays the earned amount, formatted by TextFormatter, and on confirm closes itself before
 * running the close callback.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.util.TextFormatter
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/** Answer bonus result: the amount just earned; closing hands back to the caller. */
class AnswerBonusResultDialog(
    activity: AppCompatActivity,
    private val owner: LifecycleOwner,
    private val amount: Double,
    private val closeCallBack: () -> Unit
) : BaseDialog(activity, R.style.BaseDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_answer_bonus_result)
        // The Double is turned into its string form before formatting.
        findViewById<TextView>(R.id.tv_amount).text = TextFormatter.formatSignificant(amount.toString())
        setOnclickNoRepeat(findViewById(R.id.tv_confirm)) {
            // The dialog is already dismissed when closeCallBack runs.
            dismiss()
            closeCallBack.invoke()
        }
    }
}
