/*
 * Load callback for one list row: success does nothing, while a failure sends the error with the
 * activity's tag to u3bfOu3bfu39f0.ΟoΟΟo and sets the row's item view to GONE.
 */
package com.peltenia.ptphoto.ui.activity

import android.view.View
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.AdHelper

class HideItemLoadCallback(
    private val activity: PrivacyAssetsTwoActivity,
    private val holder: BaseViewHolder
) : AdHelper.AdLoadCallback {
    override fun onSuccess() {}

    override fun onFail(error: String?) {
        u3bfOu3bfu39f0.ΟoΟΟo(activity.getTAG() + StringDecoder.decode("", ""), error)
        holder.itemView.visibility = View.GONE
    }
}
