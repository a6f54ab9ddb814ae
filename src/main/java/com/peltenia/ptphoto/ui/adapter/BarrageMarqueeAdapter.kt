/*
 * Builds and fills the rows of a scrolling marquee from a list of BarrageViewBean entries. The
 * list comes from the MarqueeAdapter base and is read once into items. createView inflates an
 * empty row, and bindView then fills that row for one position: it sets a highlighted sentence
 * built from the entry's userName and amount, and loads the entry's avatar through Glide as a
 * circle.
 */
package com.peltenia.ptphoto.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.BarrageViewBean
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.ui.widget.CustomMarqueeView

class BarrageMarqueeAdapter(list: MutableList<BarrageViewBean>) :
    MarqueeAdapter<BarrageViewBean>(list) {
    private val items = getItems()

    /**
     * The row is inflated with no parent, so it comes back unattached and any layout params on its
     * root are not applied from a container here.
     */
    override fun createView(view: CustomMarqueeView?): View {
        return LayoutInflater.from(view?.context).inflate(R.layout.item_marquee_view, null)
    }


    override fun bindView(mContext: View?, rootView: View?, pos: Int) {
        val textView: TextView? = rootView?.findViewById(R.id.tv_marquee_content)
        // The sentence is built by joining decoded text pieces around the entry's userName and
        // amount, so a userName "Ann" with amount 5 gives the decoded pieces joined around "Ann"
        // and "5".
        val nickName =
            StringDecoder.decode("", "") + items?.get(pos)?.userName + "" + StringDecoder.decode(
                "",
                ""
            ) + items?.get(
                pos
            )?.amount + StringDecoder.decode("", "")
        val itemNumber = items?.get(pos)?.userName.toString()
        val amount = items?.get(pos)?.amount.toString()
        if (itemNumber.isNotEmpty() && amount.isNotEmpty()) {
            if (textView != null) {
                // highlightKeywords receives the full sentence, one more decoded string, and the
                // name and amount as the keywords to mark within it.
                textView.text = TextFormatter.highlightKeywords(
                    nickName, StringDecoder.decode("", ""), itemNumber, amount
                )
            }
        }
        val imgMarqueeHead: ImageView? = rootView?.findViewById(R.id.img_marquee_head)
        // Both mContext and the head ImageView must be non-null, because the !! operators throw
        // otherwise. The default head drawable shows while loading and on failure, and
        // CircleCropTransform crops the result.
        Glide.with(mContext!!.context)
            .load(items?.get(pos)?.headPictureId)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .dontAnimate()
            .placeholder(R.drawable.wx_default_head_view)
            .error(R.drawable.wx_default_head_view)
            .transform(CircleCropTransform())
            .into(imgMarqueeHead!!)
    }
}
