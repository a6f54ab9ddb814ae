/*
 * Binds date-based progress steps to rows, each showing its date as the title and a status icon
 * chosen from the selection state. A matching date value overrides that icon. A feature-flag check
 * can also restyle the row's shape view.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.StepTargetBean
import com.peltenia.ptphoto.utils.FeatureFlags

/**
 * 进度标准
 */
class StepStandardStatusAdapter(data: MutableList<StepTargetBean>) :
    BaseQuickAdapter<StepTargetBean, BaseViewHolder>(R.layout.item_step_standard_status, data) {

    /**
     * Icon order matters: the selection icon is set first and the date comparison runs last, so a
     * matching date always replaces it with the third icon.
     */
    override fun convert(holder: BaseViewHolder, item: StepTargetBean) {
        val titleTv = holder.getView<TextView>(R.id.classfiy_name)
        val classfiy_name_line = holder.getView<ImageView>(R.id.classfiy_name_line)
        val shape_view = holder.getView<ShapeView>(R.id.shape_view)

        // Restyling runs only when this flag check returns true; otherwise the shape view keeps
        // its layout styling.
        if (FeatureFlags.isFeatureDisabled30()) {
            val shapeDrawableBuilder = shape_view.getShapeDrawableBuilder()
            shapeDrawableBuilder.OoοOO(
                Color.parseColor(
                    StringDecoder.decode("", "")
                )
            )
            shapeDrawableBuilder.O0Oοο()
        }

        titleTv.setText(item.dateTime)
        // Both branches set an icon, so a recycled row never keeps the previous item's image.
        if (item.isSelect) {
            classfiy_name_line.setImageResource(R.drawable.icon_step_standard_status2)
        } else {
            classfiy_name_line.setImageResource(R.drawable.icon_step_standard_status1)
        }
        if (item.dateTime == StringDecoder.decode("", "")) {
            classfiy_name_line.setImageResource(R.drawable.icon_step_standard_status3)
        }
    }

}
