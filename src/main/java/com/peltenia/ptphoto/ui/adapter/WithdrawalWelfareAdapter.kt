/*
 * Shows one video-watching reward task per row. Each row has a progress bar and a count against
 * videoCondition, the formatted reward, a sentence built around the condition count, and a confirm
 * button whose text and shape colors follow status. Every row also gets its own view type.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.WxTaskInfoBean

class WithdrawalWelfareAdapter protected constructor() :
    BaseQuickAdapter<WxTaskInfoBean, BaseViewHolder>(0, null) {

    /**
     * Only forwards to the base setList and adds nothing of its own.
     */
    override fun setList(new: Collection<WxTaskInfoBean>?) {
        super.setList(new)
    }

    override fun convert(holder: BaseViewHolder, bean: WxTaskInfoBean) {


        val progressBar: ProgressBar = holder.getView(R.id.progress_current_number)

        val stv_confirm: ShapeTextView = holder.getView(R.id.stv_confirm)


        // max is set before progress because ProgressBar clamps progress to the current max. For
        // example, videoCondition 5 and progress 3 show a bar at three fifths and the text "3/5".
        progressBar.max = bean.videoCondition
        progressBar.progress = bean.progress

        holder.setText(
            R.id.tv_current_number,
            "${bean.progress.toString()}/${bean.videoCondition.toString()}"
        )
        holder.setText(R.id.tv_amount, "${TextFormatter.formatSignificant(bean.reward.toString())}")

        // The sentence is the condition count placed between two decoded strings. highlightBold
        // also receives the count on its own and a third decoded value.
        holder.setText(
            R.id.tv_content,
            TextFormatter.highlightBold(
                "${StringDecoder.decode("", "")}${bean.videoCondition.toString()}${StringDecoder.decode("", "")}",
                "${bean.videoCondition.toString()}",
                StringDecoder.decode("", "")
            )
        )

        // Status 2, status 1 and every other status each set their own button text. Each then
        // passes two parsed colors to oοO00 on the shape builder before O0Oοο is called on it.
        when (bean.status) {
            2 -> {
                stv_confirm.setText(StringDecoder.decode("", ""))

                stv_confirm.shapeDrawableBuilder.apply {
                    oοO00(
                        Color.parseColor(StringDecoder.decode("", "")),
                        Color.parseColor(StringDecoder.decode("", ""))
                    )
                }.O0Oοο()

            }

            1 -> {
                stv_confirm.setText(StringDecoder.decode("", ""))

                stv_confirm.shapeDrawableBuilder.apply {
                    oοO00(
                        Color.parseColor(StringDecoder.decode("", "")),
                        Color.parseColor(StringDecoder.decode("", ""))
                    )
                }.O0Oοο()
            }

            else -> {
                stv_confirm.setText(StringDecoder.decode("", ""))

                stv_confirm.shapeDrawableBuilder.apply {
                    oοO00(
                        Color.parseColor(StringDecoder.decode("", "")),
                        Color.parseColor(StringDecoder.decode("", ""))
                    )
                }.O0Oοο()

            }

        }

    }

    // 以位置作为视图类型
    override fun getItemViewType(position: Int): Int {
        // Returning the position gives each row a unique view type, so RecyclerView only recycles
        // a holder within the same position.
        return position
    }


}
