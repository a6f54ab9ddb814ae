/*
 * Wraps a single numeric password field and reports each change to a listener, with the current
 * text and whether it has reached the four-digit limit.
 */
package com.peltenia.ptphoto.ui.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText

/**
 * 数字密码输入框：每次变化回调当前文本和是否已输满
 */
class PasswordInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val maxLength = 4

    private val input = AppCompatEditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // The length filter caps the text at four characters, so full means exactly four.
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    init {
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    var text: String
        get() = input.text.toString()
        set(value) = input.setText(value)

    /**
     * Each call adds another watcher, and earlier listeners keep firing.
     */
    fun setOnTextChangeListener(listener: (String, Boolean) -> Unit) {
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs after every change, including changes made through the text setter.
                listener(s.toString(), s?.length == maxLength)
            }
        })
    }
}
