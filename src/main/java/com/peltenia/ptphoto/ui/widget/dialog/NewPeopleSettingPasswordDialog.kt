/*
 * Shows a full-screen prompt offering to set a password and reports the choice through the result
 * callback. A stored boolean read from KvCache (default true) picks one of two layouts, and
 * onCreate then initView read it separately. onCreate inflates only the matching binding, sets it
 * as content, styles the window, then wires the buttons. Each button click records an event, calls
 * result, and dismisses; opening the dialog records one more event.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.databinding.DialogNewPeopleSettingPasswordAbBinding
import com.peltenia.ptphoto.databinding.DialogNewPeopleSettingPasswordBinding
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONObject

/**
 * result receives true only from the apply button; the close and later buttons pass false.
 */
class NewPeopleSettingPasswordDialog(activity: Activity, val result: (isSetPassword: Boolean) -> Unit) : BaseDialog(activity, R.style.BaseDialog) {
    /**
     * Only one of these two bindings is inflated, so code may touch only the one matching the
     * KvCache flag; reading the other throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogNewPeopleSettingPasswordBinding
    private lateinit var bindingAb: DialogNewPeopleSettingPasswordAbBinding

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // Back presses and outside taps cannot close the dialog, so result is invoked only from
        // one of the three buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val window: Window? = window
        if (window != null) {
            // Color.parseColor throws IllegalArgumentException if the decoded text is not a color
            // string it accepts.
            window.setBackgroundDrawable(ColorDrawable(Color.parseColor(StringDecoder.decode("", ""))))
            // With ADJUST_PAN the window shifts to keep the focused view visible when the keyboard
            // opens, rather than resizing the layout.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // The attributes are read, changed and assigned back, because the width and height
            // take effect only when the window receives the updated params.
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
    }

    private fun initView() {
        // This repeats the check from onCreate, so it picks the same binding only if the stored
        // flag has not changed between the two reads.
        if (!KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)){
            bindingAb.vipTopIcon.setImageResource(R.drawable.ic_dialog_new_people_setting_password_top_ab)
            // Each handler builds a fresh JSONObject with two properties and passes it with an
            // event name to the analytics call before reporting the result.
            bindingAb.closeIcon.clickNoRepeat {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
                // result runs before dismiss, so the caller gets the choice while the dialog is
                // still showing.
                result.invoke(false)
                dismiss()
            }

            bindingAb.thatLaterButton.clickNoRepeat {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
                result.invoke(false)
                dismiss()
            }

            bindingAb.applyEncryptionButton.clickNoRepeat {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
                result.invoke(true)
                dismiss()
            }
        }else{
            // The default layout gets the same three handlers as the alternate one, with the same
            // true or false mapping.
            binding.closeIcon.clickNoRepeat {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
                result.invoke(false)
                dismiss()
            }

            binding.thatLaterButton.clickNoRepeat {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
                result.invoke(false)
                dismiss()
            }

            binding.applyEncryptionButton.clickNoRepeat {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
                result.invoke(true)
                dismiss()
            }
        }

        // This event is recorded once on every creation, whichever layout is shown and before any
        // button is pressed.
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing flag counts as true, which selects the default layout.
        if (!KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)){
            bindingAb = DialogNewPeopleSettingPasswordAbBinding.inflate(layoutInflater)
        }else{
            binding = DialogNewPeopleSettingPasswordBinding.inflate(layoutInflater)
        }
        // The flag is read again here, and it must match the first read or the setContentView
        // branch hits an uninitialized binding.
        if (!KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)){
            setContentView(bindingAb.root)
        }else{
            setContentView(binding.root)
        }
        // Window styling runs after setContentView, and initView runs last because its handlers
        // need the inflated binding.
        initAttr()
        initView()
    }
}
