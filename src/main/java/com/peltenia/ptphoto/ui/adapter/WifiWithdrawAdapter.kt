/*
 * Renders withdrawal amount options through BaseQuickAdapter, drawing each ExtractConfig as a
 * shaped button with an optional tag label and a selection mark. The first two adapter positions
 * show fixed decoded texts instead of the item's money. Position 1 chooses between two texts using
 * a cached int flag. After the text is chosen, the button style depends first on whether the item
 * was received and then on whether it is selected.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.ExtractConfig

class WifiWithdrawAdapter(list: ArrayList<ExtractConfig>) :
    BaseQuickAdapter<ExtractConfig, BaseViewHolder>(R.layout.item_fragment_wifi_withdraw, list) {

    private val selectList: ArrayList<ExtractConfig> = ArrayList()

    override fun convert(helper: BaseViewHolder, item: ExtractConfig) {
        val tvNumber = helper.getView<ShapeButton>(R.id.tv_number)
        val imgSelectTrip = helper.getView<ImageView>(R.id.img_select_trip)
        val tvTripContent = helper.getView<ShapeTextView>(R.id.tv_trip_content)
        // The labels depend on the row's adapter position, not on the item, so positions 0 and 1
        // always get the fixed texts whatever their money value is.
        if (helper.adapterPosition == 0) {
            tvTripContent.text = StringDecoder.decode("", "")
            tvTripContent.shapeDrawableBuilder.apply { OoοOO(Color.parseColor(StringDecoder.decode("", ""))); O0Oοο() }
            tvTripContent.visibility = View.VISIBLE
            tvNumber.textSize = 15f
            tvNumber.text = StringDecoder.decode("", "")

        } else if (helper.adapterPosition == 1) {
            // The default is 1, so a missing key behaves like any value other than 3 and takes the
            // else branch.
            val isNewVerifyV2 = KvCache.Prefs.getIntWithDefault(StringDecoder.decode("", ""), 1)
            if (isNewVerifyV2 == 3) {
                tvNumber.textSize = 15f
                tvTripContent.text = StringDecoder.decode("", "")
                tvTripContent.shapeDrawableBuilder.apply { OoοOO(Color.parseColor(StringDecoder.decode("", ""))); O0Oοο() }
                tvTripContent.visibility = View.VISIBLE
                tvNumber.text = StringDecoder.decode("", "")
            } else {
                tvTripContent.text = StringDecoder.decode("", "")
                tvTripContent.shapeDrawableBuilder.apply { OoοOO(Color.parseColor(StringDecoder.decode("", ""))); O0Oοο() }
                tvTripContent.visibility = View.VISIBLE
                tvNumber.text = StringDecoder.decode("", "")
            }
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so rows with and without a tag
            // keep the same layout.
            tvTripContent.visibility = View.INVISIBLE
            // Only rows from position 2 onward show the amount, formatted through TextFormatter
            // from the string form of money.
            tvNumber.text = TextFormatter.formatSignificant(item.money.toString()) + ""
        }
        // received is checked before selected, so a received item never gets the selected styling,
        // even if its selected flag is true.
        if (item.received) {
            tvNumber.shapeDrawableBuilder.apply { OoοOO(Color.parseColor(StringDecoder.decode("", ""))); O0Oοο() }
            tvNumber.shapeDrawableBuilder.apply { oοΟoO(Color.parseColor(StringDecoder.decode("", ""))); O0Oοο() }
            tvNumber.setTextColor(ΟΟοοO().getResources().getColor(R.color.color_987f7a))
        } else {
            if (item.selected) {
                tvNumber.shapeDrawableBuilder.apply { oοΟoO(Color.parseColor(StringDecoder.decode("", ""))); O0Oοο() }
                // Selected items pass 4 to oo0οο, while unselected items pass 2 below.
                tvNumber.shapeDrawableBuilder.oo0οο(4)
                tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                // The check mark appears only on selected, not-yet-received items.
                imgSelectTrip.visibility = View.VISIBLE

            } else {
                tvNumber.shapeDrawableBuilder.apply { oοΟoO(Color.parseColor(StringDecoder.decode("", ""))); O0Oοο() }
                tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                tvNumber.shapeDrawableBuilder.oo0οο(2)
                imgSelectTrip.visibility = View.INVISIBLE
            }
        }
    }

}
