/*
 * Asks the user to confirm account log-off. Cancel or close navigates up. Confirm first calls
 * u3bfOu3bfu39f0.ΟoΟΟo with two decoded strings. It then opens a fresh AccountLogOffDialog if the
 * agreement box is checked, or shows a short toast if not. Every button plays sound 4.
 */
package com.peltenia.ptphoto.ui.fragment.setting

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.databinding.FragmentAccountLogoutBinding
import com.peltenia.ptphoto.ui.widget.dialog.AccountLogOffDialog
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.setOnclick

class AccountLogOffFragment : BaseFragment1<BaseViewModel, FragmentAccountLogoutBinding>() {
    /**
     * Dismissed and replaced on each confirmed tap, so at most one dialog held by this field is
     * showing.
     */
    private var logOffDialog: AccountLogOffDialog? = null
    override fun initView(savedInstanceState: Bundle?) {
        setOnclick(mViewBind.cancelButton, mViewBind.closeButton) {
            nav().navigateUp()
            // 播放音效
            SoundManager.playSound(4)
        }
        setOnclick(mViewBind.confirmButton) {

            // Runs before the checkbox test, so it happens on every confirm tap, agreed or not.
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            if (mViewBind.agreeCheckBox.isChecked) {
                // activity is null when the fragment is detached; then no dialog is made, but the
                // sound below still plays.
                val activity = activity
                activity?.let {
                    logOffDialog?.dismiss()
                    logOffDialog = AccountLogOffDialog(it)
                    logOffDialog?.show()
                }
            } else {
                val context = context
                Toast.makeText(context, StringDecoder.decode("", ""), Toast.LENGTH_SHORT)
                    .show()
            }

            // 播放音效
            SoundManager.playSound(4)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
