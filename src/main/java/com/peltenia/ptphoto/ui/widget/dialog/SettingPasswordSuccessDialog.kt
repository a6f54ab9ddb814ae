/*
 * Shows a full-screen dialog that the user cannot cancel by tapping outside or pressing back,
 * which displays the password it was given and runs the caller's block when confirm is pressed.
 * onCreate inflates the view binding, sends an analytics event, and may swap the tip text based on
 * a one-shot boolean in KvCache. It then applies the window settings. The confirm handler logs a
 * second event, invokes block and only then dismisses.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.databinding.DialogSettingPasswordSuccessBinding
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONObject

/**
 * @Package ： com.peltenia.ptphoto.ui.widget.dialog
 */
class SettingPasswordSuccessDialog(context: Context, val password: String, val block: () -> Unit) :
    BaseDialog(context, R.style.BaseDialog) {

    /**
     * Assigned in onCreate, so touching it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogSettingPasswordSuccessBinding

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        //设置窗口，点击外部和后退键都不取消
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The attributes are changed and then assigned back to window.attributes, which is what
        // makes the window take the MATCH_PARENT size.
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = attributes

        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // These layout flags are added only above API 21. On API 21 and below only the fullscreen
        // flag applies.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSettingPasswordSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val extra = JSONObject()
        extra.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), extra)
        val kv = KvCache
        // Read-and-clear: the first show after the flag is set shows the alternate tip, and later
        // shows keep the layout's default text.
        if (kv.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
            kv.putBoolean(StringDecoder.decode("", ""), false)
            binding.tvTip.text = StringDecoder.decode("", "")
        }
        // Runs after setContentView, once the dialog's window has content.
        initAttr()
        binding.tvPassword.text = password

        binding.btnConfirm.clickNoRepeat {
            val extra = JSONObject()
            extra.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            extra.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), extra)
            // The block runs before dismiss, so the caller's code executes while the dialog is
            // still showing.
            block.invoke()
            dismiss()
        }
    }


}
