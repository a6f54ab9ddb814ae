/*
 * A calculator screen also acts as a passcode gate: each key press appends to a shared input
 * buffer, and when the upper-cased buffer equals the stored passcode the activity opens another
 * screen and finishes. initView styles the root and a tip banner according to feature flags,
 * highlights the passcode inside the tip, wires the keypad through bindKeyListeners and logs a
 * screen-view event. The key handlers share the buffer, the resultShown flag and one AnimationSet.
 * Pressing equals animates the input and then shows the formula and its evaluated result, and the
 * next key press starts a fresh buffer. Back presses are honoured only when the launching intent
 * allows it.
 */
package com.peltenia.ptphoto.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.TextView
import androidx.annotation.ColorRes
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.databinding.ActivityCalculatorBinding
import com.peltenia.ptphoto.utils.Calculator
import com.peltenia.ptphoto.utils.FeatureFlags
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.startNewActivity
import org.json.JSONObject

class CalculatorActivity : BaseActivity1<BaseViewModel, ActivityCalculatorBinding>() {

    companion object {
        @JvmField
        val IS_ENABLE_BACK = StringDecoder.decode("", "")
    }

    /**
     * Becomes true when equals is pressed and stays true until the next delete, clear or appended
     * key. While it is true, equals does nothing and appendInput empties the buffer before
     * appending.
     */
    private var resultShown = false
    /**
     * Read from the launching intent once, on first use, and true when the extra is absent. It
     * decides both whether back works and where a correct passcode leads.
     */
    private val enableBackLazy = lazy { intent.getBooleanExtra(StringDecoder.decode("", ""), true) }
    private val enableBack: Boolean by enableBackLazy
    private val inputBufferLazy = lazy { StringBuilder() }
    private val inputBuffer: StringBuilder by inputBufferLazy
    /**
     * One instance serves every equals press, and its listener is replaced on each press.
     */
    private val animationSetLazy = lazy { AnimationSet(true) }
    private val animationSet: AnimationSet by animationSetLazy
    // Saved passcode, with a built-in default when none is stored
    private val passwordLazy = lazy {
        // The elvis covers a null return and the next line covers a stored empty string, so both
        // fall back to the built-in value.
        val s = KvCache.Prefs.getStringOrEmpty(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
        if (s.isEmpty()) StringDecoder.decode("", "") else s
    }
    private val password: String by passwordLazy


    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.OoοOO(this)
        if (FeatureFlags.isFeatureDisabled20()) Ou3bfOu39fO_2.o0OOΟ(this, true)
        val viewBind = mViewBind
        // Only the first true flag in the order 29, 20, 28 styles the root. Flag 28 passes two
        // parsed colours and the value 270 instead of a single colour. With none of them set, the
        // root keeps its layout background.
        if (FeatureFlags.isFeatureDisabled29()) {
            viewBind.root.shapeDrawableBuilder.apply {
                OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                O0Oοο()
            }
        } else if (FeatureFlags.isFeatureDisabled20()) {
            viewBind.root.shapeDrawableBuilder.apply {
                OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                O0Oοο()
            }
        } else if (FeatureFlags.isFeatureDisabled28()) {
            viewBind.root.shapeDrawableBuilder.apply {
                oοO00(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                oOΟoo(270)
                O0Oοο()
            }
        }

        // The passcode is embedded verbatim between a fixed prefix and suffix so the span helpers
        // can locate it with indexOf.
        viewBind.tvTip.text =
            StringDecoder.decode("", "") + this.password + StringDecoder.decode("", "")
        // The first true flag picks a colour string for a CallbackStringSpan. If no flag matches,
        // the resolved colour int from resources goes through setSpanStyle instead.
        if (FeatureFlags.isFeatureDisabled12()) setStringSpanStyle(viewBind.tvTip, this.password, StringDecoder.decode("", ""))
        else if (FeatureFlags.isFeatureDisabled29()) setStringSpanStyle(viewBind.tvTip, this.password, StringDecoder.decode("", ""))
        else if (FeatureFlags.isFeatureDisabled20()) setStringSpanStyle(viewBind.tvTip, this.password, StringDecoder.decode("", ""))
        else if (FeatureFlags.isFeatureDisabled06() || FeatureFlags.isFeatureDisabled08() || FeatureFlags.isFeatureDisabled39()) setStringSpanStyle(viewBind.tvTip, this.password, StringDecoder.decode("", ""))
        else if (FeatureFlags.isFeatureDisabled05()) setStringSpanStyle(viewBind.tvTip, this.password, StringDecoder.decode("", ""))
        else if (FeatureFlags.isFeatureDisabled32()) setStringSpanStyle(viewBind.tvTip, this.password, StringDecoder.decode("", ""))
        else if (FeatureFlags.isFeatureDisabled25()) setStringSpanStyle(viewBind.tvTip, this.password, StringDecoder.decode("", ""))
        else if (FeatureFlags.isFeatureDisabled37()) setStringSpanStyle(viewBind.tvTip, this.password, StringDecoder.decode("", ""))
        else if (FeatureFlags.isFeatureDisabled21()) setStringSpanStyle(viewBind.tvTip, this.password, StringDecoder.decode("", ""))
        else setSpanStyle(viewBind.tvTip, this.password, resources.getColor(com.tjym.cmsrbfq.R.color.show_tirp_text_color))

        // Uses the same flag order as the root styling, with one colour per branch.
        if (FeatureFlags.isFeatureDisabled29()) {
            viewBind.tvTip.shapeDrawableBuilder.apply {
                OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                O0Oοο()
            }
        } else if (FeatureFlags.isFeatureDisabled20()) {
            viewBind.tvTip.shapeDrawableBuilder.apply {
                OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                O0Oοο()
            }
        } else if (FeatureFlags.isFeatureDisabled28()) {
            viewBind.tvTip.shapeDrawableBuilder.apply {
                OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                O0Oοο()
            }
        }

        // Closing the tip writes false to preferences, hides both the tip and its close button,
        // and logs an analytics event.
        viewBind.closeTip.setOnClickListener {
            KvCache.Prefs.putBoolean(StringDecoder.decode("", ""), false)
            viewBind.tvTip.visibility = View.GONE
            viewBind.closeTip.visibility = View.GONE
            trackUnlockEvent()
        }
        // The default of true means the tip is shown when nothing has been stored.
        val isAgree =
            KvCache.Prefs.getBooleanWithDefault(StringDecoder.decode("", ""), true)
        viewBind.tvTip.visibility = if (isAgree) View.VISIBLE else View.GONE
        viewBind.closeTip.visibility = if (isAgree) View.VISIBLE else View.GONE
        // The buffer is emptied and the display reset before any key can fire.
        resetInput()
        bindKeyListeners()
        trackScreenView()
    }

    /**
     * Each of the fifteen input keys appends its own fixed string. Passcode matching is done in
     * appendInput, so any key sequence can unlock, not only digits.
     */
    private fun bindKeyListeners() {
        val binding = mViewBind.keyboard
        binding.inputKey1.setOnClickListener { appendInput(StringDecoder.decode("", "")) }
        binding.inputKey2.setOnClickListener { appendInput(StringDecoder.decode("", "")) }
        binding.inputKey3.setOnClickListener { appendInput(StringDecoder.decode("", "")) }
        binding.inputKey4.setOnClickListener { appendInput(StringDecoder.decode("", "")) }
        binding.inputKey5.setOnClickListener { appendInput(StringDecoder.decode("", "")) }
        binding.inputKey6.setOnClickListener { appendInput(StringDecoder.decode("", "")) }
        binding.inputKey7.setOnClickListener { appendInput(StringDecoder.decode("", "")) }
        binding.inputKey8.setOnClickListener { appendInput(StringDecoder.decode("", "")) }
        binding.inputKey9.setOnClickListener { appendInput(StringDecoder.decode("", "")) }
        binding.inputKey10.setOnClickListener { appendInput(StringDecoder.decode("", "")) }
        binding.inputKey11.setOnClickListener { appendInput(StringDecoder.decode("", "")) }
        binding.inputKey12.setOnClickListener { appendInput(StringDecoder.decode("", "")) }
        binding.inputKey13.setOnClickListener { appendInput(StringDecoder.decode("", "")) }
        binding.inputKey14.setOnClickListener { appendInput(StringDecoder.decode("", "")) }
        binding.inputKey15.setOnClickListener { appendInput(StringDecoder.decode("", "")) }
        // The resultShown guard stops a second press from re-evaluating a result. The flag is set
        // at once, not when the animation ends. On animation end, the formula field receives the
        // typed buffer, for example "1+2", and the buffer is replaced by what Calculator.evaluate
        // returns. Any exception empties the buffer and puts a fixed string in the input field
        // instead.
        binding.keyEquals.setOnClickListener { if (resultShown) return@setOnClickListener; mViewBind.formulaGroup.visibility = View.VISIBLE; mViewBind.etInput.startAnimation(animationSet); animationSet.setAnimationListener(object : Animation.AnimationListener { override fun onAnimationStart(animation: Animation?) {}; override fun onAnimationEnd(animation: Animation?) { mViewBind.etFormula.setText(inputBuffer.toString()); mViewBind.etFormula.setSelection(inputBuffer.length); try { inputBuffer.replace(0, inputBuffer.length, Calculator.evaluate(inputBuffer.toString())); mViewBind.etInput.setText(inputBuffer.toString()) } catch (e: Exception) { inputBuffer.setLength(0); mViewBind.etInput.setText(StringDecoder.decode("", "")) } }; override fun onAnimationRepeat(animation: Animation?) {} }); resultShown = true }
        // An empty buffer is ignored. After a result, delete trims the last character of the
        // result text rather than restoring the formula, and it clears resultShown so further keys
        // extend that text.
        binding.keyDelete.setOnClickListener { if (inputBuffer.isEmpty()) return@setOnClickListener; inputBuffer.deleteCharAt(inputBuffer.length - 1); mViewBind.etInput.setText(inputBuffer.toString()); mViewBind.etInput.setSelection(inputBuffer.length); mViewBind.formulaGroup.visibility = View.GONE; resultShown = false }
        binding.keyClear.setOnClickListener { resetInput() }
    }

    private fun appendInput(str: String) {
        // After a result, the next key starts a new expression instead of appending to the shown
        // result.
        if (resultShown) {
            inputBuffer.setLength(0)
            resultShown = false
        }
        inputBuffer.append(str)
        val viewBind = mViewBind
        viewBind.formulaGroup.visibility = View.GONE
        viewBind.etInput.setText(inputBuffer.toString())
        viewBind.etInput.setSelection(inputBuffer.length)
        // Only the typed input is upper-cased, so lower-case letters typed on the keypad can still
        // match a passcode stored in capitals. The check runs after every key, so the whole buffer
        // must equal the passcode exactly, with nothing typed before it.
        val input = inputBuffer.toString().uppercase()
        // Typing the passcode leaves the calculator screen
        if (input == password) {
            // When back is enabled, an explicit intent targets a class name read from preferences
            // inside this package and carries a true boolean extra. Otherwise the app state is set
            // to 144 and MainActivity is started.
            if (enableBack) {
                val intent = Intent()
                intent.putExtra(StringDecoder.decode("", ""), true)
                val className = KvCache.Prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                intent.setClassName(packageName, className.toString())
                startActivity(intent)
            } else {
                appViewModel().getAppState().setValue(144)
                startNewActivity(MainActivity::class.java)
            }
            // finish runs on both paths, so the calculator does not stay behind the next screen.
            finish()
        }
    }

    /**
     * The input field gets a fixed initial text while the buffer is empty, so the display and the
     * buffer differ until the first key press.
     */
    private fun resetInput() {
        val viewBind = mViewBind
        viewBind.etFormula.setText("")
        viewBind.formulaGroup.visibility = View.GONE
        viewBind.etInput.setText(StringDecoder.decode("", ""))
        inputBuffer.setLength(0)
        resultShown = false
    }

    /**
     * With enableBack false, a back press does nothing and the screen stays open.
     */
    override fun onBackPressed() {
        if (enableBack) super.onBackPressed()
    }

    /**
     * Wraps the first occurrence of string in the view's current text with a CallbackSpan. The
     * transparent highlight hides the tap flash, and LinkMovementMethod is needed for taps to
     * reach onClick. The default callback does nothing.
     */
    private fun setSpanStyle(
        textView: TextView,
        string: String,
        @ColorRes colorId: Int? = null,
        fontSize: Float? = null,
        isShowUnderline: Boolean = false,
        callback: () -> Unit = {}
    ) {
        val ssb = SpannableStringBuilder(textView.text)
        val start = textView.text.indexOf(string)
        ssb.setSpan(
            CallbackSpan(callback, fontSize, colorId, isShowUnderline),
            start,
            start + string.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.highlightColor = Color.TRANSPARENT
        textView.text = ssb
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Works like setSpanStyle, except that the colour is a string, which is parsed each time the
     * span is drawn.
     */
    private fun setStringSpanStyle(
        textView: TextView,
        string: String,
        colorId: String? = null,
        fontSize: Float? = null,
        isShowUnderline: Boolean = false,
        callback: () -> Unit = {}
    ) {
        val ssb = SpannableStringBuilder(textView.text)
        val start = textView.text.indexOf(string)
        ssb.setSpan(
            CallbackStringSpan(callback, fontSize, colorId, isShowUnderline),
            start,
            start + string.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.highlightColor = Color.TRANSPARENT
        textView.text = ssb
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Sends an event with two fixed properties through the analytics library.
     */
    private fun trackUnlockEvent() {
        val props = JSONObject()
        props.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        props.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), props)
    }

    private fun trackScreenView() {
        val props = JSONObject()
        props.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // The reported type depends on enableBack, so the two launch modes can be told apart in
        // the event.
        val type = if (enableBack) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        props.put(StringDecoder.decode("", ""), type)
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), props)
    }

    /**
     * A null size or colour leaves the values set by ClickableSpan's default link style. The
     * underline is always set explicitly, overriding the link default.
     */
    class CallbackSpan(
        private val callback: () -> Unit,
        private val size: Float?,
        private val colorRes: Int?,
        private val showUnderline: Boolean,
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            callback.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            size?.let {
                ds.textSize = it
            }
            colorRes?.let {
                ds.color = it
            }
            ds.isUnderlineText = showUnderline
        }

    }

    /**
     * Color.parseColor runs on every draw and throws IllegalArgumentException for a string it
     * cannot parse. A null colour keeps the default link colour.
     */
    class CallbackStringSpan(
        private val callback: () -> Unit,
        private val size: Float?,
        private val color: String?,
        private val showUnderline: Boolean,
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            callback.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            size?.let {
                ds.textSize = it
            }
            color?.let {
                ds.color = Color.parseColor(it)
            }
            ds.isUnderlineText = showUnderline
        }

    }
}
