/*
 * Runs a numeric password flow in three modes, chosen by an int intent extra: setting and revising
 * take the password twice and compare the two entries, while clearing takes it once and checks it
 * against the value in KvCache. Each input widget reports its text and a completion flag to its
 * own handler. In the first step the password is either verified at once (clear mode) or kept in
 * firstPassword before showConfirmStep swaps in the second input. A match saves the value and
 * shows a dialog whose callback navigates by originType; a mismatch or a back press from the
 * second step returns to resetInputState.
 */
package com.peltenia.ptphoto.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.databinding.ActivityInputPasswordBinding
import com.peltenia.ptphoto.ui.widget.dialog.SettingPasswordSuccessDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.startNewActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONObject

class InputPasswordActivity : BaseActivity1<BaseViewModel, ActivityInputPasswordBinding>() {

    companion object {
        const val ORIGIN_TYPE_SETTING = 0
        const val ORIGIN_TYPE_REVISE = 1
        const val ORIGIN_TYPE_CLEAR = 2
        @JvmField
        val ORIGIN_TYPE_NAME = StringDecoder.decode("", "")
        @JvmField
        val IS_CHANGE_APP_ICON = StringDecoder.decode("", "")
    }

    /**
     * A missing extra falls back to ORIGIN_TYPE_SETTING; any value outside 0..2 gets tracking page
     * 1, moves on to the confirm step, and leads nowhere from the dialog callback.
     */
    private val originType by lazy { intent.getIntExtra(ORIGIN_TYPE_NAME, ORIGIN_TYPE_SETTING) }
    private val isChangeAppIcon by lazy { intent.getBooleanExtra(IS_CHANGE_APP_ICON, false) }
    /**
     * Holds the first entry between the two steps; resetInputState empties it, so every retry
     * needs both entries again.
     */
    private var firstPassword = ""

    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.OoοOO(this)

        resetInputState()

        mViewBind.ivBack.clickNoRepeat { onBackPressed() }

        mViewBind.passwordInput.setOnTextChangeListener { text, isCompleted ->
            onOriginalPasswordEntered(this, text, isCompleted)
        }

        mViewBind.confirmPasswordInput.setOnTextChangeListener { text, isCompleted ->
            onConfirmPasswordEntered(this, text, isCompleted)
        }

        // lifecycleScope cancels this delayed keyboard request if the activity is destroyed within
        // the 500 ms.
        lifecycleScope.launch {
            delay(500)
            showKeyboard()
        }
    }

    /**
     * Returns the screen to the first-entry step and sends a tracking event. It runs on start,
     * after a confirmation mismatch, and on back from the confirmation step.
     */
    private fun resetInputState() {
        // Tracking event: 3 when clearing the password, 1 otherwise
        val page = when (originType) {
            ORIGIN_TYPE_SETTING, ORIGIN_TYPE_REVISE -> 1
            ORIGIN_TYPE_CLEAR -> 3
            else -> 1
        }
        trackEvent(page)

        // The tip shows in setting and revise modes and is hidden only when clearing.
        mViewBind.tipView.visibility = if (originType != ORIGIN_TYPE_CLEAR) View.VISIBLE else View.GONE

        if (originType == ORIGIN_TYPE_CLEAR) {
            mViewBind.tvTitle.text = StringDecoder.decode("", "")
            mViewBind.tvDesc.text = StringDecoder.decode("", "")
        } else {
            mViewBind.tvTitle.text = StringDecoder.decode("", "")
            mViewBind.tvDesc.text = StringDecoder.decode("", "")
        }
        mViewBind.passwordInput.visibility = View.VISIBLE
        mViewBind.confirmPasswordInput.visibility = View.GONE

        firstPassword = ""
        mViewBind.passwordInput.text = ""
        mViewBind.confirmPasswordInput.text = ""
        // Focus goes to the first input, since the confirmation input was just hidden.
        mViewBind.passwordInput.requestFocus()
    }

    /**
     * Acts only once the widget reports completion. In clear mode the entry is checked against the
     * stored value; in other modes it is kept unchecked and the confirmation step begins.
     */
    private fun onOriginalPasswordEntered(activity: InputPasswordActivity, it: String, isComplete: Boolean) {
        if (isComplete) {
            if (activity.originType == ORIGIN_TYPE_CLEAR) {
                val clearPassword = KvCache.getStringOrEmpty(StringDecoder.decode("", ""))
                if (clearPassword == it) {
                    // On a match, an empty string overwrites the stored value before event 145 is
                    // posted and MainActivity starts.
                    KvCache.putString(StringDecoder.decode("", ""), "")
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    appViewModel.eventLiveData.value = 145
                    startNewActivity(MainActivity::class.java)
                } else {
                    // On a wrong entry the toast sits at the top with a 100 px vertical offset;
                    // the entered text is not reset here.
                    val utils = ToastUtils.oοO00().apply {
                        o0OοΟ(Gravity.TOP, 0, 100)
                    }
                    utils.oοΟo0(StringDecoder.decode("", ""))
                }
            } else {
                activity.firstPassword = it
                showConfirmStep()
            }
        }
    }

    /**
     * Works like a confirm field: with a first entry of "1234", "1234" saves and shows the dialog,
     * while "1243" shows a toast and resets both steps.
     */
    private fun onConfirmPasswordEntered(activity: InputPasswordActivity, it: String, isComplete: Boolean) {
        if (isComplete) {
            if (activity.firstPassword == it) {
                // The keyboard is hidden before the dialog appears over the screen.
                hideKeyboard()
                KvCache.putString(StringDecoder.decode("", ""), it)

                SettingPasswordSuccessDialog(
                    activity, it
                ) {
                    // Navigation waits for the dialog callback. Setting mode goes to
                    // ChangeAppIconActivity when isChangeAppIcon is true, else it posts 144 and
                    // opens MainActivity; revise mode opens CalculatorActivity.
                    when (activity.originType) {
                        ORIGIN_TYPE_SETTING -> {
                            if (activity.isChangeAppIcon) {
                                startNewActivity(ChangeAppIconActivity::class.java, true) {
                                    putExtra(StringDecoder.decode("", ""), false)
                                }
                            } else {
                                appViewModel.eventLiveData.value = 144
                                startNewActivity(MainActivity::class.java, true)
                            }
                        }

                        ORIGIN_TYPE_REVISE -> {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                            startNewActivity(CalculatorActivity::class.java) {
                                putExtra(StringDecoder.decode("", ""), false)
                            }
                        }
                    }

                    // This flag is written only from the dialog callback, after whichever
                    // navigation ran.
                    KvCache.putBoolean(StringDecoder.decode("", ""), true)

                }.show()
            } else {
                val utils = ToastUtils.oοO00().apply {
                    o0OοΟ(Gravity.TOP, 0, 100)
                }
                utils.oοΟo0(StringDecoder.decode("", ""))
                activity.resetInputState()
            }
        }
    }

    /**
     * Same payload as trackEvent plus one extra key/value pair, sent under its own decoded event
     * name; onBackPressed calls it with 1, 2 or 3.
     */
    private fun trackEventDetailed(pageType: Int) {
        val p = JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(
                StringDecoder.decode("", ""),
                if (isChangeAppIcon) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            )
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(StringDecoder.decode("", ""), pageType)
        }
        u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), p)
    }

    /**
     * pageType is 1 for the first step in setting or revise mode, 2 for the confirmation step, and
     * 3 for clear mode.
     */
    private fun trackEvent(pageType: Int) {
        val p = JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(
                StringDecoder.decode("", ""),
                if (isChangeAppIcon) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            )
            put(StringDecoder.decode("", ""), pageType)
        }
        u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), p)
    }

    private fun showConfirmStep() {
        trackEvent(2)
        mViewBind.tvTitle.text = StringDecoder.decode("", "")
        mViewBind.tvDesc.text = StringDecoder.decode("", "")
        mViewBind.passwordInput.visibility = View.GONE
        mViewBind.confirmPasswordInput.visibility = View.VISIBLE
        mViewBind.confirmPasswordInput.requestFocus()
    }

    private fun hideKeyboard() {
        val imm = getSystemService(StringDecoder.decode("", "")) as InputMethodManager
        // currentFocus can be null, in which case a null window token is passed.
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    private fun showKeyboard() {
        val imm = getSystemService(StringDecoder.decode("", "")) as InputMethodManager
        // toggleSoftInput flips the keyboard's visibility instead of only showing it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Tracking runs before the back action. For example, in setting mode on the confirmation step
     * it sends 2 and returns to the first step instead of closing.
     */
    override fun onBackPressed() {
        when (originType) {
            ORIGIN_TYPE_SETTING, ORIGIN_TYPE_REVISE -> {
                val actionType = if (mViewBind.confirmPasswordInput.visibility == View.VISIBLE) 2 else 1;
                trackEventDetailed(actionType)
            }

            ORIGIN_TYPE_CLEAR -> {
                trackEventDetailed(3)
            }
        }

        // Whether the confirmation input is visible is the only marker of the current step.
        if (mViewBind.confirmPasswordInput.visibility == View.VISIBLE) {
            resetInputState()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The keyboard is hidden before the superclass tears the activity down.
        hideKeyboard()
        super.onDestroy()
    }
}
