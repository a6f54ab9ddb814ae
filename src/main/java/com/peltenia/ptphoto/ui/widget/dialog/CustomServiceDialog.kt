/*
 * Shows the qqContact and wxContact values in a dialog built through DialogCustomServiceBinding on
 * a transparent style, without the full-screen window setup. Each contact's group is visible only
 * when u39f0u39fOo.OοOΟO returns false for it. Each copy button passes its contact to
 * OO0oO_2.ΟΟoΟ0 and then a decoded message to ToastUtils.ΟΟoΟO, and the close button dismisses.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.content.Context
import android.os.Bundle
import androidx.core.view.isVisible
import com.blankj.utilcode.util.OO0oO_2
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u39f0u39fOo
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.databinding.DialogCustomServiceBinding

class CustomServiceDialog(
    context: Context,
    var wxContact: String,
    var qqContact: String
) : BaseDialog(
    context, R.style.BaseDialogTransparent
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated with the dialog's own layoutInflater, and its root is set as
        // content before the layout variables qq and wx are assigned.
        val contentViewBinding = DialogCustomServiceBinding.inflate(layoutInflater)
        contentViewBinding.apply {
            setContentView(root)
            qq = qqContact
            wx = wxContact
            qqContactGroup.isVisible = !u39f0u39fOo.OοOΟO(qqContact)
            wxContactGroup.isVisible = !u39f0u39fOo.OοOΟO(wxContact)
            qqCopyButton.setOnClickListener { view1 ->
                OO0oO_2.ΟΟoΟ0(qqContact)
                ToastUtils.ΟΟoΟO(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }
            wxCopyButton.setOnClickListener { view1 ->
                OO0oO_2.ΟΟoΟ0(wxContact)
                ToastUtils.ΟΟoΟO(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }
            closeButton.setOnClickListener { dismiss() }
        }
    }
}
