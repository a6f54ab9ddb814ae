/*
 * Asks the user to confirm a delete, in a full-screen dialog that only its two buttons can close.
 * Cancel only dismisses. Delete runs the caller's delete lambda and then dismisses, so the
 * caller's work runs while the dialog is still showing. onCreate must inflate the binding before
 * initViewAndData attaches the listeners.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.databinding.DialogPrivateNotesDeleteBinding

// 封装对话框
class PrivateNotesDeleteDialog(context: Context, val delete: () -> Unit) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * Assigned in onCreate; the click listeners read it, so they can only be attached after
     * inflation.
     */
    private lateinit var binding: DialogPrivateNotesDeleteBinding

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // Safe calls are used here, so if there is no window these settings are skipped rather
        // than throwing.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Back and outside touches are ignored, which forces the user to choose one of the
        // buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val attributes: WindowManager.LayoutParams? = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attributes

        // These flags apply only on API levels above 21 and let the layout extend over the whole
        // screen.
        if (Build.VERSION.SDK_INT > 21) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnDelete.setOnClickListener {
            // delete runs before dismiss. If the lambda throws, dismiss is never reached and the
            // dialog stays open.
            delete()
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogPrivateNotesDeleteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initAttr()
        initViewAndData()
    }

}
