/*
 * Shows a full-screen dialog fragment with a transparent window and its own animation style. It
 * displays a title set by the caller and closes from img_exit. setTitle returns this for chaining
 * and has to be called before the view is created, because onViewCreated copies title into
 * tv_title only once.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.tjym.cmsrbfq.R
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class WisdomTreeDialog : BaseDFragment() {
    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    /**
     * This field holds the function passed to setCallback and is null until that is called.
     */
    private var callback: (() -> Unit)? = null


    /**
     * 标题
     */
    private var title: String? = null
    /**
     * Returns the same instance so calls can be chained; passing null leaves tv_title with no
     * text.
     */
    fun setTitle(s: String?): WisdomTreeDialog {
        title = s
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // When dialog is null, all these window settings are skipped and only the layout is
        // inflated.
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.dialogAnimation)
        }
        return inflater.inflate(R.layout.dialog_wisdom_tree, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_title)?.let {
            it.text = title
        }
        setOnclickNoRepeat(requireView().findViewById<ImageView>(R.id.img_exit)) {
            // The clicked view is compared with img_exit, found again by id, so only that view
            // dismisses the dialog.
            when (it) {
                view.findViewById<ImageView>(R.id.img_exit) -> {
                    dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
