/*
 * Builds a WeChat Open SDK authorization request with decoded scope and state values and sends it
 * to the installed WeChat app. The result does not come back through this method.
 */
package com.peltenia.ptphoto.app.util

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication

object WechatLogin {
    @JvmField val instance = this

    fun loginWithWechat(context: Context) {
        val req = SendAuth.Req().apply {
            scope = StringDecoder.decode("", "")
            state = StringDecoder.decode("", "")
        }
        // The app id comes from string resources, and true turns on the SDK's signature check.
        val api = WXAPIFactory.createWXAPI(context, YoYoApplication.appContext().getString(R.string.wx_app_id), true)
        api.sendReq(req)
    }

}
