/*
 * Handles the withdrawal condition dialog by writing to the shared app ViewModel LiveData. Closing
 * only sets statusLiveData to 10. Continuing with types 1 to 4 sets statusLiveData to 10 and sends
 * one analytics event for that type; type 2 also sets flagLiveData. Every continue ends by setting
 * refreshLiveData.
 */
package com.peltenia.ptphoto.ui.fragment.me.wifi

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawlConditionDialog
import org.json.JSONObject

class WithdrawConditionCallback : WithdrawlConditionDialog.ConditionCallback {
    override fun onClose() {
        appViewModel().statusLiveData.value = 10
    }

    override fun onContinue(continueType: Int) {
        // A continueType outside 1 to 4 matches no branch, so statusLiveData is left unchanged and
        // no event is sent, but refreshLiveData is still set below.
        when (continueType) {
            1 -> {
                appViewModel().statusLiveData.value = 10
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode("",""), StringDecoder.decode("",""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("",""), jsonObject)
            }

            2 -> {
                // Only type 2 sets flagLiveData, and it does so before statusLiveData changes, so
                // statusLiveData observers already see the new flag when they are notified.
                appViewModel().flagLiveData.value = true
                appViewModel().statusLiveData.value = 10
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode("",""), StringDecoder.decode("",""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("",""), jsonObject)
            }

            3 -> {
                appViewModel().statusLiveData.value = 10
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode("",""), StringDecoder.decode("",""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("",""), jsonObject)
            }

            4 -> {
                appViewModel().statusLiveData.value = 10
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode("",""), StringDecoder.decode("",""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("",""), jsonObject)
            }
        }
        appViewModel().refreshLiveData.value = true
    }
}
