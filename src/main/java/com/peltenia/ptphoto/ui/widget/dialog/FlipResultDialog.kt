/*
 * Shows a full-screen, transparent-backed dialog fragment that displays a title and closes when
 * the continue button is tapped. The title is stored first and read only once, in onViewCreated,
 * so it must be set before the fragment is shown.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hjq.shape.view.ShapeTextView
import com.peltenia.ptphoto.R
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class FlipResultDialog : BaseDFragment() {
    private var callback: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    private var title: String? = null

    /**
     * Returns this so it can be chained before show(). A later call does not update a view that
     * already exists, because onViewCreated reads the title only once.
     */
    fun setTitle(title: String) : FlipResultDialog{
        this.title = title
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.apply {
            window?.apply {
                decorView.setPadding(0, 0, 0, 0)
                // The -1 values are MATCH_PARENT, so the dialog fills the window. The transparent
                // drawable lets the layout draw its own background.
                setLayout(-1, -1)
                setBackgroundDrawable(ColorDrawable(0))
                setWindowAnimations(R.style.dialogAnimation)
            }
        }
        val view: View = inflater.inflate(R.layout.dialog_flip_result, container,true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ShapeTextView>(R.id.tv_title)?.text=title
        // The handler compares the clicked view with the button again, so only a tap on
        // tv_continuous dismisses the dialog.
        setOnclickNoRepeat(requireView().findViewById<ShapeTextView>(R.id.tv_continuous)) {
            if (it == requireView().findViewById<ShapeTextView>(R.id.tv_continuous)) {
                dismiss()
            }
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
