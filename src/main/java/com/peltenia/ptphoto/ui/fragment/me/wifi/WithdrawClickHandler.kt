/*
 * Click listener that builds a JSON object with two decoded key-value pairs and passes it, with a
 * decoded name, to the cn.thinkingdata.analytics call. It then sets refreshLiveData to true.
 */
package com.peltenia.ptphoto.ui.fragment.me.wifi

import android.view.View
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import org.json.JSONObject

// 点击事件处理
object WithdrawClickHandler : (View) -> Unit {
    override fun invoke(view: View) {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("",""), StringDecoder.decode("",""))
        jsonObject.put(StringDecoder.decode("",""), StringDecoder.decode("",""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("",""), jsonObject)
        appViewModel().refreshLiveData.value = true
    }
}
