/*
 * Turns the withdraw-condition dialog's buttons into shared view model updates. Closing, and
 * continuing with ids 1 to 4, set countState to 10. Ids 1 to 4 also each send an analytics event
 * built from a one-entry JSON property map. Id 2 additionally sets boolState to true. Every
 * continue ends by setting doneState to true.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.sharedViewModel
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawlConditionDialog
import org.json.JSONObject

class MineConditionCallback : WithdrawlConditionDialog.ConditionCallback {
    /**
     * Closing only resets the count; doneState is left unchanged.
     */
    override fun onClose() {
        sharedViewModel().countState.value = 10
    }

    override fun onContinue(id: Int) {
        if (id == 1) {
            sharedViewModel().countState.value = 10
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // Reports the analytics event with its properties
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
        } else if (id == 2) {
            // boolState is set before countState, so observers of the count already see the flag
            // set.
            sharedViewModel().boolState.value = true
            sharedViewModel().countState.value = 10
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
        } else if (id == 3) {
            sharedViewModel().countState.value = 10
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
        } else if (id == 4) {
            sharedViewModel().countState.value = 10
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
        }
        // This runs for every id, including ids outside 1 to 4. Those ids skip the count reset and
        // the event.
        sharedViewModel().doneState.value =true
    }
}
