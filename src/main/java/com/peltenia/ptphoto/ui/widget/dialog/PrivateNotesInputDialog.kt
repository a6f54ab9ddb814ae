/*
 * Shows a full-screen dialog for editing the title and content of a PrivateNotesBean, with both
 * fields filled from that bean. onCreate inflates the view binding and sets it as content,
 * initAttr then sizes and flags the window, and initViewAndData fills the fields and wires the
 * buttons. On save, the dialog writes both fields back into the same bean instance it received and
 * passes that instance to save, so the caller's object changes in place. Close dismisses without
 * touching the bean.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.luck.picture.lib.utils.ToastUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.databinding.DialogPrivateNotesInputBinding
import com.peltenia.ptphoto.tools.bean.PrivateNotesBean

class PrivateNotesInputDialog (
    context: Context,
    val type: Int,
    val privateNotesBean: PrivateNotesBean,
    val save: (privateNotesBean: PrivateNotesBean) -> Unit,
) :  BaseDialog(context, R.style.BaseDialog) {
    /**
     * Assigned in onCreate before initViewAndData reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogPrivateNotesInputBinding
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Back presses and outside touches cannot close the dialog, so only ivClose or a
        // successful save dismisses it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val params = window?.attributes
        // MATCH_PARENT in both directions, together with the layout flags below, lets the dialog
        // cover the whole screen.
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
        // Runs only on API 22 and higher; API 21 and below keep the default layout bounds.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        binding.let {
            // Type 0 picks one title string, and every other value picks the other.
            it.tvTitle.text = when(type){
                0 -> StringDecoder.decode("", "")
                else -> StringDecoder.decode("", "")
            }

            it.etTitle.setText(privateNotesBean.title)
            it.etContent.setText(privateNotesBean.content)
            it.ivClose.setOnClickListener {
                dismiss()
            }

            it.tvSave.setOnClickListener {
                // Saving is refused only when both fields are empty or whitespace; a title with an
                // empty content, for example, still saves.
                if(binding.etTitle.text.toString().isBlank() && binding.etContent.text.toString().isBlank()){
                    ToastUtils.showMsg(context, StringDecoder.decode("", ""))
                    return@setOnClickListener
                }
                // The text is stored untrimmed, so surrounding whitespace is kept.
                privateNotesBean.title = binding.etTitle.text.toString()
                privateNotesBean.content = binding.etContent.text.toString()
                save(privateNotesBean)
                dismiss()
            }


        }
    }

    override fun dismiss() {
        super.dismiss()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogPrivateNotesInputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initAttr()
        initViewAndData()

    }

}
