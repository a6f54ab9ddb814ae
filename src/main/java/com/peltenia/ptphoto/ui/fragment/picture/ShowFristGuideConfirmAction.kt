/*
 * Handles the confirm action of a guide layer item. It builds a JSON object with two decoded
 * pairs, passes it with a decoded string to OοOΟO, and sets the fragment's pictureType to 2. A
 * non-VIP user whose decoded KvCache flag is still true, defaulting to true when unset, sees a
 * toast and goes straight to PrivacyAssetsActivity, with the flag cleared first. Every other case
 * calls fragment.openPrivacyEntry(), and the item is dismissed last on all paths.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent

import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.ui.activity.PrivacyAssetsActivity
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer

import org.json.JSONObject

internal class ShowFristGuideConfirmAction(
    private val fragment: GqysPictureHomeApprovalFragment
) : (EasyGuideLayer.EasyGuideLayerItem) -> Unit {
    override fun invoke(item: EasyGuideLayer.EasyGuideLayerItem) {
        val json = JSONObject()
        json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
        // This is set before the branch, so the extra on the direct launch reads 2.
        fragment.pictureType = 2
        if (fragment.isNotVip()) {
            val kv = KvCache
            // Only on first use: clear the flag and open the privacy assets screen directly
            if (kv.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                kv.putBoolean(StringDecoder.decode("", ""), false)
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                val intent = Intent(YoYoApplication.getApplication(), PrivacyAssetsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(StringDecoder.decode("", ""), fragment.pictureType)
                fragment.startActivity(intent)
                fragment.refreshVipViews()
            } else {
                fragment.openPrivacyEntry()
            }
        } else {
            fragment.openPrivacyEntry()
        }
        item.dismiss()
    }
}
