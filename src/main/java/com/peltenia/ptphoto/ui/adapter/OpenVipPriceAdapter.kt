/*
 * Binds one VIP price option to each row of a list. Each row shows the option's title, its payable
 * price and a per-period price. It paints the row's border, background and text colours by whether
 * the option is selected and by which FeatureFlags check is true first. The only selection state
 * is the beans' isSelect field: convert reads it to pick a style, and the row click handler
 * rewrites it. A tap reports the option to the listener, marks only that index as selected, then
 * rebinds every row through notifyDataSetChanged, so all the styling code runs again.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.VipPriceConfigItemBean
import com.peltenia.ptphoto.utils.FeatureFlags
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * Each row is one PayVipConfigVOBean from the given list. The click handler in convert writes
 * isSelect on those bean objects, so any other holder of the same beans sees the new selection.
 */
class OpenVipPriceAdapter(
    list: ArrayList<VipPriceConfigItemBean.PayVipConfigVOBean>, private val listener: OnVipPriceSelectListener
) :
    BaseQuickAdapter<VipPriceConfigItemBean.PayVipConfigVOBean, BaseViewHolder>(R.layout.item_open_vip_price, list) {
    /**
     * Callback the host implements to learn which price option was tapped, together with the
     * strings already shown for it.
     */
    interface OnVipPriceSelectListener {
        /**
         * Called from the row click handler before the isSelect flags are rewritten, so
         * item.isSelect still holds its pre-tap value here. realPrice is the current text of the
         * real_price view. showDiaryPrice is the per-period string computed when the row was last
         * bound.
         */
        fun onSelect(item: VipPriceConfigItemBean.PayVipConfigVOBean, position: Int,
                     realPrice: String, showDiaryPrice: String)
    }
    /**
     * Runs on every bind, including the rebinds forced by notifyDataSetChanged after a tap. It
     * sets the texts first, then picks the colours from item.isSelect and the feature flags.
     */
    override fun convert(holder: BaseViewHolder, item: VipPriceConfigItemBean.PayVipConfigVOBean) {
        // The views are looked up once and reused by the colour branches and the click handler
        // below.
        val priceItem = holder.getView<ShapeLinearLayout>(R.id.price_item)
        val originalPrice = holder.getView<ShapeTextView>(R.id.original_price)
        val cardTitle = holder.getView<TextView>(R.id.vip_price_type)
        val realPrice = holder.getView<ShapeTextView>(R.id.real_price)
        val realPriceTrip = holder.getView<ShapeTextView>(R.id.real_price_trip)

        item.apply {
            // When cardTitle is null, setText is skipped and the view keeps whatever text it
            // already holds.
            this.cardTitle?.let {
                holder.setText(R.id.vip_price_type,it)
            }
            // A positive preferentialPrice wins; zero or a negative value falls back to
            // originalPrice. For example, preferentialPrice 0.0 with originalPrice 30.0 shows
            // "30.0", while preferentialPrice 25.0 shows "25.0".
            if (this.preferentialPrice <= 0.0) {
                holder.setText(R.id.real_price,"${this.originalPrice.toString()}")
            } else {
                holder.setText(R.id.real_price,"${this.preferentialPrice.toString()}")
            }
        }

        // Filled by the when below and captured by the click handler, which hands it to onSelect.
        var showDiaryPrice: String = ""
        // cardType picks the divisor for the per-period price: 2 → 7, 3 → 30, 4 → 90, 5 → 365, and
        // any other value except 6 → 30. The result is written both to the original_price view and
        // to showDiaryPrice.
        when (item.cardType) {
            // Type 6 does no division; both values come straight from decoded strings.
            6 -> {
                originalPrice.text = StringDecoder.decode("", "")
                showDiaryPrice = StringDecoder.decode("", "")
            }

            // The per-period value always divides preferentialPrice, even when the row shows
            // originalPrice above. For example, 14.0 / 7.0 = 2.0 goes through
            // TextFormatter.formatFloor before the decoded suffix is appended.
            2 -> {
                originalPrice.text =
                    "${
                        TextFormatter.formatFloor(item.preferentialPrice.div(7.0))
                    }" + StringDecoder.decode("", "")
                showDiaryPrice = "${
                    TextFormatter.formatFloor(item.preferentialPrice.div(7.0))
                }" + StringDecoder.decode("", "")
            }

            // For example, preferentialPrice 30.0 / 30.0 = 1.0 is floored and then the decoded
            // suffix is appended.
            3 -> {
                originalPrice.text =
                    "${TextFormatter.formatFloor(item.preferentialPrice.div(30.0))}" + StringDecoder.decode("", "")
                showDiaryPrice = "${TextFormatter.formatFloor(item.preferentialPrice.div(30.0))}" + StringDecoder.decode("", "")
            }

            // For example, 45.0 / 90.0 = 0.5 is passed to formatFloor.
            4 -> {
                originalPrice.text =
                    "${TextFormatter.formatFloor(item.preferentialPrice.div(90.0))}" + StringDecoder.decode("", "")
                showDiaryPrice = "${TextFormatter.formatFloor(item.preferentialPrice.div(90.0))}" + StringDecoder.decode("", "")
            }

            // For example, 199.0 / 365.0 ≈ 0.5452 is passed to formatFloor, which decides how many
            // digits appear.
            5 -> {
                originalPrice.text =
                    "${
                        TextFormatter.formatFloor(item.preferentialPrice.div(365.0))
                    }" + StringDecoder.decode("", "")
                showDiaryPrice = "${
                    TextFormatter.formatFloor(item.preferentialPrice.div(365.0))
                }" + StringDecoder.decode("", "")
            }

            else -> {
                // Any unlisted cardType is treated like type 3 and divided by 30.
                originalPrice.text =
                    "${TextFormatter.formatFloor(item.preferentialPrice.div(30.0))}" + StringDecoder.decode("", "")
                showDiaryPrice = "${TextFormatter.formatFloor(item.preferentialPrice.div(30.0))}" + StringDecoder.decode("", "")
            }
        }

        // Both branches style the border and background first, then the four text views. Each
        // chain is checked in order and only its first true flag applies.
        if (item.isSelect) {
            // The order of these checks matters: a flag checked earlier hides every later branch,
            // and the final else uses colour resources.
            if(FeatureFlags.isFeatureDisabled12() || FeatureFlags.isFeatureDisabled29()){
                // The ShapeLinearLayout's shapeDrawableBuilder gets the colour calls, and every
                // branch ends with O0Oοο(). A new branch should follow the same pattern.
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                // Color.parseColor throws IllegalArgumentException if the decoded string is not a
                // colour it accepts, so a bad value fails while the row is being bound.
                shapeDrawableBuilder.oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
                shapeDrawableBuilder.O0Oοο()
            }else if(FeatureFlags.isFeatureDisabled29()){
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                shapeDrawableBuilder.oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
                shapeDrawableBuilder.O0Oοο()
            }else if(FeatureFlags.isFeatureDisabled20()){
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                // This branch passes two colours to οΟ0ΟO instead of the single colour that oοΟoO
                // takes.
                shapeDrawableBuilder.οΟ0ΟO(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                shapeDrawableBuilder.O0Oοο()
            }else if(FeatureFlags.isFeatureDisabled06()){
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                shapeDrawableBuilder.οΟ0ΟO(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                // In addition to the two-colour call, this branch passes one more colour to OoοOO.
                shapeDrawableBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                shapeDrawableBuilder.O0Oοο()
            }else if(FeatureFlags.isFeatureDisabled08()){
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                shapeDrawableBuilder.οΟ0ΟO(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                shapeDrawableBuilder.oοO00(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                shapeDrawableBuilder.O0Oοο()
            } else if(FeatureFlags.isFeatureDisabled39()){
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                shapeDrawableBuilder.οΟ0ΟO(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                // ooοοo is the only call here that takes three colours.
                shapeDrawableBuilder.ooοοo(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                shapeDrawableBuilder.O0Oοο()
            }else if(FeatureFlags.isFeatureDisabled05()){
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                shapeDrawableBuilder.oοO00(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                shapeDrawableBuilder.O0Oοο()
            }else if(FeatureFlags.isFeatureDisabled32()){
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                shapeDrawableBuilder.oοO00(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                shapeDrawableBuilder.O0Oοο()
            }else if(FeatureFlags.isFeatureDisabled25()){
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                shapeDrawableBuilder.oοO00(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                shapeDrawableBuilder.O0Oοο()
            }else if(FeatureFlags.isFeatureDisabled28()){
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                shapeDrawableBuilder.oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
                shapeDrawableBuilder.O0Oοο()
            } else {
                // With no flag true, the colours come from the vip_card_select_* resources. The
                // same background colour is passed as both arguments of oοO00.
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                shapeDrawableBuilder.oοΟoO(
                    context.resources.getColor(R.color.vip_card_select_line_color)
                )
                shapeDrawableBuilder.oοO00(
                    context.resources.getColor(R.color.vip_card_select_bg_color),
                    context.resources.getColor(R.color.vip_card_select_bg_color)
                )
                shapeDrawableBuilder.O0Oοο()
            }
            // Text colours use their own flag chain, whose order differs from the border chain
            // above. Every branch colours all four views, which matters because a reused row would
            // otherwise keep the previous row's colours.
            if(FeatureFlags.isFeatureDisabled08()){
                cardTitle.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                realPriceTrip.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                realPrice.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                originalPrice.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }else if(FeatureFlags.isFeatureDisabled20()){
                cardTitle.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                realPriceTrip.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                realPrice.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                originalPrice.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }else if(FeatureFlags.isFeatureDisabled39() || FeatureFlags.isFeatureDisabled05()){
                cardTitle.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                realPriceTrip.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                realPrice.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                originalPrice.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }else if(FeatureFlags.isFeatureDisabled32()){
                cardTitle.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                // For realPriceTrip and realPrice this branch sets two colours on textColorBuilder
                // and then calls ΟOOoο(). The title and original price get a plain setTextColor.
                val textColorBuilder = realPriceTrip.textColorBuilder
                textColorBuilder.OO0oO(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                textColorBuilder.ΟOOoο()
                val realPriceColorBuilder = realPrice.textColorBuilder
                realPriceColorBuilder.OO0oO(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                realPriceColorBuilder.ΟOOoο()
                originalPrice.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }else if(FeatureFlags.isFeatureDisabled25()){
                cardTitle.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                val textColorBuilder = realPriceTrip.textColorBuilder
                textColorBuilder.OO0oO(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                textColorBuilder.ΟOOoο()
                val realPriceColorBuilder = realPrice.textColorBuilder
                realPriceColorBuilder.OO0oO(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                realPriceColorBuilder.ΟOOoο()
                originalPrice.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }else{
                cardTitle.setTextColor(context.resources.getColor(R.color.vip_card_select_text_color))
                realPriceTrip.setTextColor(context.resources.getColor(R.color.vip_card_select_text_color))
                realPrice.setTextColor(context.resources.getColor(R.color.vip_card_select_text_color))
                originalPrice.setTextColor(context.resources.getColor(R.color.vip_card_select_text_color))
            }
        } else {
            // Unselected styling follows the same first-match rule with its own order. It has no
            // branch for flags 12 or 39, so those fall through to later checks.
            if(FeatureFlags.isFeatureDisabled29()){
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                shapeDrawableBuilder.oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
                shapeDrawableBuilder.O0Oοο()
            }else if(FeatureFlags.isFeatureDisabled20()){
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                shapeDrawableBuilder.οΟ0ΟO(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                shapeDrawableBuilder.O0Oοο()
            }else if(FeatureFlags.isFeatureDisabled06()){
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                shapeDrawableBuilder.oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
                // Like its selected counterpart, this branch also passes a colour to OoοOO, after
                // a single-colour oοΟoO call.
                shapeDrawableBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                shapeDrawableBuilder.O0Oοο()
            }else if(FeatureFlags.isFeatureDisabled08()){
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                shapeDrawableBuilder.οΟ0ΟO(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                shapeDrawableBuilder.oοO00(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                shapeDrawableBuilder.O0Oοο()
            }else if(FeatureFlags.isFeatureDisabled05()){
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                shapeDrawableBuilder.oοO00(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                shapeDrawableBuilder.O0Oοο()
            }else if(FeatureFlags.isFeatureDisabled32()){
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                // Here the two-colour oοO00 call comes before oοΟoO, the reverse of the order in
                // the default branch.
                shapeDrawableBuilder.oοO00(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                shapeDrawableBuilder.oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
                shapeDrawableBuilder.O0Oοο()
            }else if(FeatureFlags.isFeatureDisabled25()){
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                shapeDrawableBuilder.oοO00(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                shapeDrawableBuilder.oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
                shapeDrawableBuilder.O0Oοο()
            }else if(FeatureFlags.isFeatureDisabled28()){
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                shapeDrawableBuilder.oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
                shapeDrawableBuilder.O0Oοο()
            }else {
                // With no flag true, the colours come from the vip_card_unselect_* resources,
                // mirroring the selected default branch.
                val shapeDrawableBuilder = priceItem.shapeDrawableBuilder
                shapeDrawableBuilder.oοΟoO(
                    context.resources.getColor(R.color.vip_card_unselect_line_color)
                )
                shapeDrawableBuilder.oοO00(
                    context.resources.getColor(R.color.vip_card_unselect_bg_color),
                    context.resources.getColor(R.color.vip_card_unselect_bg_color)
                )
                shapeDrawableBuilder.O0Oοο()
            }


            // Flags 05, 32 and 25 share one branch here, while the selected path gives 32 and 25
            // separate, identical-looking branches. As in the selected path, every branch colours
            // all four text views.
            if(FeatureFlags.isFeatureDisabled08()){
                cardTitle.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                realPriceTrip.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                realPrice.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                originalPrice.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }else if(FeatureFlags.isFeatureDisabled20()){
                cardTitle.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                realPriceTrip.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                realPrice.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                originalPrice.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }else if(FeatureFlags.isFeatureDisabled05() || FeatureFlags.isFeatureDisabled32() || FeatureFlags.isFeatureDisabled25()){
                cardTitle.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                // In this branch realPriceTrip and realPrice use the two-colour textColorBuilder
                // path, finished by ΟOOoο().
                val textColorBuilder = realPriceTrip.textColorBuilder
                textColorBuilder.OO0oO(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                textColorBuilder.ΟOOoο()
                val realPriceColorBuilder = realPrice.textColorBuilder
                realPriceColorBuilder.OO0oO(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                realPriceColorBuilder.ΟOOoο()
                originalPrice.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }else{
                cardTitle.setTextColor(context.resources.getColor(R.color.vip_card_unselect_text_color))
                realPriceTrip.setTextColor(context.resources.getColor(R.color.vip_card_unselect_text_color))
                realPrice.setTextColor(context.resources.getColor(R.color.vip_card_unselect_text_color))
                originalPrice.setTextColor(context.resources.getColor(R.color.vip_card_unselect_text_color))
            }

        }

        // Report the tapped card and make it the only selected one
        setOnclickNoRepeat(priceItem) {
            // The listener runs before any isSelect flag changes. It receives the position the
            // holder reports at tap time and the price text as currently displayed.
            listener.onSelect(item, holder.position,realPrice.text.toString(),showDiaryPrice)
            // Every bean is rewritten, not only the old and new selections, so at most one stays
            // true. For example, a tap on index 2 of four rows gives false, false, true, false. If
            // the reported position matches no index, all of them end up false.
            data.forEachIndexed { index, modelBean ->
                if (index == holder.position) {
                    modelBean.isSelect = true
                } else {
                    modelBean.isSelect = false
                }
            }
            // A full rebind is needed because convert is the only place that applies the selected
            // and unselected colours, so every row must run it again to reflect the new flags.
            notifyDataSetChanged()
        }
    }
}
