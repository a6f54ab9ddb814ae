/*
 * Builds a settings screen: initView binds each row of the layout to a navigation action or a
 * logout dialog and fills in the version label, while onResume sends an event with a fresh JSON
 * property object every time the fragment comes to the foreground. The four request view models
 * are declared as fragment-scoped properties next to the screen's own MineViewModel.
 */
package com.peltenia.ptphoto.ui.fragment.me

import android.os.Bundle
import androidx.fragment.app.viewModels
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.databinding.FragmentGqysPrivatePlayerMineApprovalBinding
import com.peltenia.ptphoto.ui.widget.dialog.UserLoginOutDialog
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestPayModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

class GqysPrivatePlayerMineApprovalFragment : BaseFragment1<MineViewModel, FragmentGqysPrivatePlayerMineApprovalBinding>() {
    /**
     * Each viewModels delegate creates its model lazily on first access and ties it to this
     * fragment's lifecycle, so it survives configuration changes but not removal of the fragment.
     */
    private val userInfoModel by viewModels<RequestUserInfoModel>()
    private val payModel by viewModels<RequestPayModel>()
    private val loginModel by viewModels<RequestLoginViewModel>()
    private val wifiModel by viewModels<RequestWifiViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        // Only runs while the fragment is attached to an activity; when activity is null both
        // calls are skipped.
        activity?.let {
            Ou3bfOu39fO_2.o0OOΟ(it, true)
            Ou3bfOu39fO_2.OoοOO(it)
        }
        mViewBind.apply {
            setOnclickNoRepeat(logoutItem) {
                UserLoginOutDialog(requireContext(), object : UserLoginOutDialog.OnBackListener {
                    override fun onContinue() {
                    }
                }).show()
            }

            setOnclickNoRepeat(personalRecommendItem) {
                nav().navigateAction(R.id.action_settingFragment_to_personalRecommendFragment)
            }
            setOnclickNoRepeat(complaintItem) {
                nav().navigateAction(R.id.action_mainfragment_to_complaintFragment)

            }
            setOnclickNoRepeat(firstWebItem) {
                // Opens the shared web destination with two string key/value pairs that are
                // decoded at runtime by StringDecoder.decode.
                nav().navigateAction(R.id.action_to_webFragment, Bundle().apply {
                    putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    putString(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                })

            }
            // Uses the same destination and bundle shape as firstWebItem; the two rows differ only
            // in the decoded strings passed.
            setOnclickNoRepeat(secondWebItem) {
                nav().navigateAction(R.id.action_to_webFragment, Bundle().apply {
                    putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    putString(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                })
            }
            setOnclickNoRepeat(aboutUsItem) {
                nav().navigateAction(R.id.action_settingFragment_to_aboutUsFragment)
            }


            // If the fragment has no context, the safe calls yield null and the label shows no
            // text.
            versionText.text = context?.resources?.getString(R.string.version_name)
        }
    }

    override fun onResume() {
        super.onResume()
        // A new object is built on each resume, so properties never carry over between reports.
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // report the page view to analytics
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
    }


}
