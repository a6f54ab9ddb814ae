/*
 * Loads a saved lottery delivery address from the view model, shows it in three edit fields and
 * submits the edited values back. The isSubmitted flag switches how the observer treats each
 * emission of lotteryPhoneAddressData: while it is clear, the fields are filled; once it is set by
 * a valid submit, the next emission shows a toast and leaves the screen.
 */
package com.peltenia.ptphoto.ui.fragment.lottery

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.databinding.FragmentLotteryPhoneAddressBinding
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

class LotteryPhoneAddressFragment : BaseFragment1<RequestWifiViewModel, FragmentLotteryPhoneAddressBinding>() {

    // Set once the address was submitted; the next data update then closes the screen
    private var isSubmitted = false

    override fun createObserver() {
        super.createObserver()
        // A null bean while not submitted leaves the fields as they are.
        mViewModel.lotteryPhoneAddressData.observe(viewLifecycleOwner) { bean ->
            if (isSubmitted) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                nav().navigateUp()
            } else {
                bean?.let {
                    mViewBind.addressEdit.setText(it.address)
                    mViewBind.contactEdit.setText(it.contactPerson)
                    mViewBind.phoneEdit.setText(it.phoneNumber)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Builds a two-entry JSON property object and passes it with an event name to the
        // analytics call before navigating up.
        setOnclickNoRepeat(mViewBind.backButton) {
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
            nav().navigateUp()
        }

        setOnclickNoRepeat(mViewBind.submitButton) {
            val address = mViewBind.addressEdit.text.toString()
            val contactPerson = mViewBind.contactEdit.text.toString()
            val phoneNumber = mViewBind.phoneEdit.text.toString()

            // Checks run in the order address, contact, phone; only the first empty field is
            // reported, and nothing is sent. A value of only spaces, such as "  ", is not empty
            // and passes.
            if (address.isEmpty()) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@setOnclickNoRepeat
            }

            if (contactPerson.isEmpty()) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@setOnclickNoRepeat
            }

            if (phoneNumber.isEmpty()) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@setOnclickNoRepeat
            }

            // The flag is set before the update request, so an emission that request produces
            // already finds it set and closes the screen.
            setSubmitted(true)
            mViewModel.updateLotteryAddress(contactPerson, phoneNumber, address)

            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
        }

        // Cleared before the refresh so that the refresh result fills the fields instead of
        // closing the screen.
        isSubmitted = false
        mViewModel.refreshLotteryAddress()

        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
    }

    fun setSubmitted(submitted: Boolean) {
        isSubmitted = submitted
    }

}
