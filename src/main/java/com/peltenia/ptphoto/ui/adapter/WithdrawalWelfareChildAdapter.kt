/*
 * Draws each reward task as one step in a list joined by connector lines. A step has a progress
 * bar and count, the amount with a leading +, a description chosen by taskType, a confirm button,
 * a highlight frame and an optional hand icon. The claimable flag, set through setClaimable, picks
 * the styles convert applies: received, finished but unclaimed, or in progress when claimable, and
 * one shared style otherwise. A received row also reads the next item to color its bottom line.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.ItemBean

class WithdrawalWelfareChildAdapter(list: ArrayList<ItemBean>) :
    BaseQuickAdapter<ItemBean, BaseViewHolder>(
        R.layout.item_withdrawal_welfare_child, list
    ) {

    /**
     * Read on every bind. setClaimable only stores it and asks for no redraw, so rows already
     * shown change only when they are bound again.
     */
    private var claimable = false

    fun setClaimable(claimable: Boolean) {
        this.claimable = claimable
    }

    override fun convert(holder: BaseViewHolder, bean: ItemBean) {


        val viewLineTop: View = holder.getView(R.id.view_line_top)
        val viewTop: ShapeView = holder.getView(R.id.view_top)
        val container: ShapeConstraintLayout = holder.getView(R.id.scl_container)
        val viewBottom: View = holder.getView(R.id.view_line_bottom)

        val progressBar: ProgressBar = holder.getView(R.id.progress_current_number)
        val content: TextView = holder.getView(R.id.tv_content)
        val currentNumber: TextView = holder.getView(R.id.tv_current_number)
        val amount: TextView = holder.getView(R.id.tv_amount)
        val llConfirm: ShapeLinearLayout = holder.getView(R.id.ll_confirm)

        val ivPlay: ImageView = holder.getView(R.id.iv_play)
        val tvConfirm: TextView = holder.getView(R.id.tv_confirm)
        val iv_hand: ImageView = holder.getView(R.id.iv_hand)


        // max goes before progress because ProgressBar clamps progress to the current max. For
        // example, totalTaskNum 8 and taskProgress 3 show "3/8".
        progressBar.max = bean.totalTaskNum
        progressBar.progress = bean.taskProgress
        currentNumber.text = "${bean.taskProgress.toString()}/${bean.totalTaskNum.toString()}"
        amount.text =
            "+${TextFormatter.formatSignificant(bean.rewardMoney.toString())}"


        // Type 1 uses a plain decoded string. Types 2 and 3 build the same spanned text around
        // totalTaskNum, with a color span and a 14dp size span (AbsoluteSizeSpan with dip true).
        // Any other type leaves the text as it was.
        when (bean.taskType) {
            1 -> {
                content.text = StringDecoder.decode("", "")

            }
            2 -> {

                val spanUtils = SpanUtils().apply {
                    ΟΟoΟ0(StringDecoder.decode("", ""))
                    ΟΟoΟ0(bean.totalTaskNum.toString() + "")
                    setSpans(
                        ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                        AbsoluteSizeSpan(14, true)
                    )
                    ΟΟoΟ0(StringDecoder.decode("", ""))
                }

                content.text = spanUtils.oΟοOΟ()
            }
            3 -> {
                val spanUtils = SpanUtils().apply {
                    ΟΟoΟ0(StringDecoder.decode("", ""))
                    ΟΟoΟ0(bean.totalTaskNum.toString() + "")
                    setSpans(
                        ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                        AbsoluteSizeSpan(14, true)
                    )
                    ΟΟoΟ0(StringDecoder.decode("", ""))

                }
                content.text = spanUtils.oΟοOΟ()
            }
        }

        // The first row hides its top line and the last row hides its bottom line, while middle
        // rows show both. With a single item, only the first case runs.
        if (getItemPosition(bean) == 0) {
            viewLineTop.visibility = View.INVISIBLE
        } else if (getItemPosition(bean) == itemCount - 1) {
            viewBottom.visibility = View.INVISIBLE
        } else {
            viewLineTop.visibility = View.VISIBLE
            viewBottom.visibility = View.VISIBLE
        }

        // The play icon and the default progress drawable are reset on every bind. Only the
        // in-progress type 3 case and the received case set them differently.
        ivPlay.visibility = View.GONE

        progressBar.progressDrawable =
            context.resources.getDrawable(R.drawable.progress_fragment_welfare_item)

        if (claimable) {
            if (bean.received) {
                // 奖励已领取
                if (getItemPosition(bean) < itemCount - 1) {
                    // The bounds check above ensures getItem(position + 1) is read only when a
                    // next item exists. The line takes one color when that item is also received
                    // and another when it is not.
                    if (getItem(getItemPosition(bean) + 1).received) {
                        viewBottom.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
                    } else {
                        viewBottom.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
                    }
                }


                viewTop.shapeDrawableBuilder.apply {
                    oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
                }.O0Oοο()

                viewLineTop.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))

                llConfirm.shapeDrawableBuilder.apply {
                    oοO00(
                        Color.parseColor(StringDecoder.decode("", "")),
                        Color.parseColor(StringDecoder.decode("", ""))
                    )
                }.O0Oοο()

                progressBar.progressDrawable =
                    context.resources.getDrawable(R.drawable.progress_fragment_welfare_suc_item)

                tvConfirm.text = StringDecoder.decode("", "")

            } else {
                // Progress at or past totalTaskNum counts as finished, so 5 of 5 or 6 of 5 is
                // finished while 4 of 5 is in progress. A totalTaskNum of 0 always counts as
                // finished.
                if (bean.taskProgress >= bean.totalTaskNum) {

                    llConfirm.shapeDrawableBuilder.apply {
                        oοO00(
                            Color.parseColor(StringDecoder.decode("", "")),
                            Color.parseColor(StringDecoder.decode("", ""))
                        )
                    }.O0Oοο()

                    tvConfirm.text = StringDecoder.decode("", "")

                } else {
                    llConfirm.shapeDrawableBuilder.apply {
                        oοO00(
                            Color.parseColor(StringDecoder.decode("", "")),
                            Color.parseColor(StringDecoder.decode("", ""))
                        )
                    }.O0Oοο()

                    tvConfirm.text = StringDecoder.decode("", "")

                    // Only unfinished type 3 tasks show the play icon.
                    if (bean.taskType == 3) {
                        ivPlay.visibility = View.VISIBLE
                    }
                }

                viewTop.shapeDrawableBuilder.apply {
                    oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
                }.O0Oοο()

                viewLineTop.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
                viewBottom.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
            }
        } else {

            // Without claimable, every row gets the same button text and the same button, viewTop
            // and line colors, whatever its progress or received state.
            llConfirm.shapeDrawableBuilder.apply {
                oοO00(
                    Color.parseColor(StringDecoder.decode("", "")),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
            }.O0Oοο()

            tvConfirm.text = StringDecoder.decode("", "")

            viewTop.shapeDrawableBuilder.apply {
                oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
            }.O0Oοο()

            viewLineTop.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
            viewBottom.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
        }

        // 是否高亮显示
        if (bean.highLight) {
            // With highLight, OoοOO gets a decoded color instead of Color.WHITE. oοΟoO gets a
            // decoded color in both cases.
            container.shapeDrawableBuilder.apply {
                OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
            }.O0Oοο()

        } else {
            container.shapeDrawableBuilder.apply {
                OoοOO(Color.WHITE)
                oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
            }.O0Oοο()
        }

        //是否显示手势
        if (bean.showHand) {
            // A visible hand gets ViewAnimations.startBounce, and a hidden one gets stopAnimation.
            iv_hand.visibility = View.VISIBLE
            ViewAnimations.startBounce(iv_hand)
        } else {
            iv_hand.visibility = View.GONE
            ViewAnimations.stopAnimation(iv_hand)
        }

    }


    // 每个位置一个视图类型，条目都用同一布局
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The layout is inflated against parent without attaching, so the parent's layout params
        // apply. viewType is ignored, so every per-position type shares this layout.
        val child: View = LayoutInflater.from(context)
            .inflate(R.layout.item_withdrawal_welfare_child, parent, false)

        return BaseViewHolder(child)
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so holders are reused only for the row they were
        // created for.
        return position
    }


}
