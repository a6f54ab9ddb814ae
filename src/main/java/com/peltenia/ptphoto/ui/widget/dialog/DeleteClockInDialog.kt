/*
 * Shows a full-screen confirmation dialog for deleting a clock-in that the user cannot cancel, and
 * calls the verify callback only when the user confirms. onCreate sets the layout first, then
 * configures the window and wires the two buttons, so the views exist before they are looked up.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R

class DeleteClockInDialog(
    context: Context,
    var verify: () -> Unit
) : BaseDialog(context, R.style.BaseDialog) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Back presses and outside taps cannot close it, so the two buttons are the only way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        // On versions newer than Lollipop the window may also lay out over the full screen without
        // being clipped to the screen bounds.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }

        }
    }


    private fun initViewAndData() {
        val buttonCancel = findViewById<ShapeTextView>(R.id.button_cancel)
        val buttonDeletion = findViewById<ShapeTextView>(R.id.button_deletion)
        buttonCancel.setOnClickListener {
            dismiss()
        }
        // verify runs before dismiss, so a callback that throws leaves the dialog open.
        buttonDeletion.setOnClickListener {
            verify()
            dismiss()
        }

    }

    override fun dismiss() {
        super.dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //去掉dialog的标题，需要在setContentView()之前
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_delete_clockin)
        initAttr()
        initViewAndData()
    }
}
