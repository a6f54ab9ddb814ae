/*
 * Shows a full-screen confirmation dialog for closing the account, with its body text tinted by
 * matcherTitle. onCreate sets the layout first, since initView looks up views that only exist
 * after setContentView. It then sizes the window, wires the two buttons and pads the content. The
 * log-off button calls RequestLoginViewModel.logOff and observes the Boolean result. On true it
 * clears KvCache and StringCache and opens TipLogOffActivity from the application context.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorInt
import com.blankj.utilcode.util.ToastUtils
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.StringCache
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.ui.activity.TipLogOffActivity
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import java.util.regex.Matcher
import java.util.regex.Pattern

class AccountLogOffDialog(context: Context) : BaseDialog(context, R.style.BaseDialog) {
    /**
     * Created on the first log-off tap that gets past the throttle, then reused on later taps.
     */
    private var requestLoginViewModel: RequestLoginViewModel? = null

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // The !! throws if the dialog has no window.
        val window = window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // With back and outside touch both disabled, the Cancel button's dismiss is the only close
        // path here.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // MATCH_PARENT for both sides makes the window cover the screen, and the attributes must
        // be assigned back for the change to apply.
        val params: WindowManager.LayoutParams = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
    }

    private fun initView() {
        val tvCancel = findViewById<View>(R.id.tv_cancel) as ShapeTextView
        val tvLogOff = findViewById<View>(R.id.tv_logoff) as TextView
        val tvContent = findViewById<View>(R.id.tv_content) as TextView
        // The decoded text is shown with every match of the decoded pattern colored by the given
        // color int.
        tvContent.text = (matcherTitle(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            -1099959
        ))
        tvCancel.setOnClickListener {
            SoundManager.play(4)
            dismiss()
        }
        tvLogOff.setOnClickListener {
            // When shouldThrottle(1000) returns true, the tap is dropped before any sound, toast
            // or request happens.
            if (TimeUtil.shouldThrottle(1000)) {
                return@setOnClickListener
            }
            SoundManager.play(4)
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            if (requestLoginViewModel == null) {
                requestLoginViewModel = RequestLoginViewModel()
            }
            // The observer has no lifecycle owner. A true result runs the cleanup and navigation,
            // and a false result shows a toast.
            requestLoginViewModel?.logOff()?.observeForever {
                if (it) {
                    try {
                        // Both caches are cleared before the tip screen starts, and any Throwable
                        // from these steps is swallowed silently.
                        KvCache.clearAll()
                        StringCache.clearCache()
                        val intent = Intent(
                            YoYoApplication.instance.applicationContext,
                            TipLogOffActivity::class.java
                        )
                        // NEW_TASK is needed because the activity is started from the application
                        // context rather than from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        YoYoApplication.instance.applicationContext.startActivity(intent)
                    } catch (e: Throwable) {
                    }
                } else {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                }
            }
        }
    }

    private fun smoothScreen() {
        // The check passes only on API 22 and above, so on 21 and below no padding or flags are
        // applied.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val contentView: ViewGroup = findViewById<View>(android.R.id.content) as ViewGroup
            // A resource that cannot be found gives id 0, and getDimensionPixelSize then throws.
            val identifier = context.resources.getIdentifier(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            val statusBarHeight = context.resources.getDimensionPixelSize(identifier)
            // The found dimension becomes top padding, while the two flags let the window lay out
            // past the screen limits.
            contentView.setPadding(0, statusBarHeight, 0, 0)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    //可多个匹配
    fun matcherTitle(originTitle: CharSequence?, match: String, @ColorInt color: Int): SpannableString {
        // match is compiled as a regex and each find() result gets its own span. For example,
        // "a1b22" with "\\d+" colors "1" (index 1 to 2) and "22" (index 3 to 5).
        val stringSpanTitle: SpannableString = SpannableString(originTitle)
        // A null or empty match returns the text unstyled, and an invalid pattern is caught, so it
        // also returns without spans.
        if (!TextUtils.isEmpty(match)) {
            try {
                val pattern: Pattern = Pattern.compile(match)
                val matcher: Matcher = pattern.matcher(stringSpanTitle)
                while (matcher.find()) {
                    val startMatch: Int = matcher.start()
                    val endMatch: Int = matcher.end()
                    val colorSpan = ForegroundColorSpan(color)
                    // A zero-length match makes setSpan throw for this flag. The catch then stops
                    // further coloring but keeps the spans already set.
                    stringSpanTitle.setSpan(colorSpan, startMatch, endMatch, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
            }
        }
        return stringSpanTitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: the layout first, then the window attributes, then the views, then
        // the padding, which needs the content view.
        setContentView(R.layout.dialog_login_off)
        initAttr()
        initView()
        smoothScreen()
    }
}
