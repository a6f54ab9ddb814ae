/*
 * Shows a full-screen success dialog whose views come from view binding in onCreate, after which
 * the window flags and size are applied. The back key can close it, but taps outside cannot.
 * Callers change the time label through setTimeText, which needs the binding, so it only works
 * once onCreate has run. When the feature flag reports disabled, the title and time text get
 * colours parsed from decoded strings.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.databinding.DialogChangeIconSuccessBinding
import com.peltenia.ptphoto.utils.FeatureFlags

class ChangeIconSuccessDialog(context: Context) : BaseDialog(context,R.style.BaseDialog) {
    private lateinit var binding: DialogChangeIconSuccessBinding
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window?.apply {
            // 设置输入法弹出的模式
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            // Passing the same flag as value and mask turns full-screen mode on without touching
            // other window flags.
            setFlags (
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        window?.apply {
            // 获取 LayoutParams
            val attr = attributes
            //设置Dialog宽高
            attr.width = WindowManager.LayoutParams.MATCH_PARENT
            attr.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = attr
            //写入attr属性
        }

        //适配全面屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // These flags let the window lay out past the screen decorations, so the MATCH_PARENT
            // size covers the whole display.
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 获取 ViewBinding
        binding = DialogChangeIconSuccessBinding.inflate(layoutInflater)
        // 设置布局
        setContentView(binding.root)
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a colour it
        // can parse.
        if (FeatureFlags.isFeatureDisabled29()) {
            binding.tvTitle.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            binding.tvTime.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        }
        initAttr()
    }
    /**
     * binding is lateinit, so calling this before onCreate throws
     * UninitializedPropertyAccessException.
     */
    fun setTimeText(text: String){
        binding.tvTime.text = text
    }
}
