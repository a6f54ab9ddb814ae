/*
 * Load callback for an ad in one list row: on failure it passes the activity TAG plus a decoded
 * label and the nullable message to u3bfOu3bfu39f0.ΟoΟΟo, then hides the row's item view. Success
 * is ignored.
 */
package com.peltenia.ptphoto.ui.activity

import android.view.View
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.AdHelper

class PrivacyAssetsActivity5_1Load(private val activity: PrivacyAssetsActivity, private val holder: BaseViewHolder) :
    AdHelper.AdLoadCallback {
    override fun onSuccess() {
    }

    override fun onFail(msg: String?) {
        u3bfOu3bfu39f0.ΟoΟΟo("${activity.TAG}${StringDecoder.decode("", "")}", msg)
        holder.itemView.visibility = View.GONE
    }
}
