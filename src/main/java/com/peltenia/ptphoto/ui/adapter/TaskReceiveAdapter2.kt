/*
 * Binds each TaskConfigNewListBean into an item_fragment_task row: a highlighted title, an
 * optional badge, a signed amount, a progress bar with a done/required count, and an action button
 * whose text and backgrounds depend on item.status. convert first resets the hand image, the play
 * icon, both shape builders and any saved animator for the item, then runs one of three status
 * branches. In the status 2 and default branches, FeatureFlags checks repaint the button and badge
 * after the base colours are set. A looping scale animation on the hand image is kept in the
 * animators map, and setList cancels and drops every saved animation whenever the list is
 * replaced.
 */
package com.peltenia.ptphoto.ui.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.TaskConfigNewListBean
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.FeatureFlags
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

/**
 * 领任务Adapter
 */
class TaskReceiveAdapter2(list: ArrayList<TaskConfigNewListBean>) :
    BaseQuickAdapter<TaskConfigNewListBean, BaseViewHolder>(R.layout.item_fragment_task,list) {
    /**
     * Saved hand animations keyed by id: startHandAnimation writes to it, cancelAnimator reads it,
     * and cancelAllAnimators empties it.
     */
    private val animators = HashMap<Int, AnimatorSet>()

    /**
     * Calls cancel and then end on the set saved under this id but keeps the map entry. An empty
     * map or an unknown id does nothing.
     */
    private fun cancelAnimator(id: Int) {
        if (animators.isNotEmpty()) {
            val animatorSet = animators[id]
            if (animatorSet != null && animatorSet is AnimatorSet) {
                animatorSet.cancel()
                animatorSet.end()
            }
        }
    }

    /**
     * 引导动画
     */
    private fun startHandAnimation(view: View?, id: Int) {
        // Makes the hand view visible, then either builds and starts a new set or restarts the
        // saved one. The existence check uses the view's id, while a new set is stored under the
        // item id, which is the key that cancelAnimator(item.id) and cancelAllAnimators use.
        view?.visibility = View.VISIBLE
        if (animators[view!!.id] == null) {
            val animatorSet = AnimatorSet()
            // Each of the two animators pulses the view from 1.0 up to 1.15 and back to 1.0.
            val scaleXAnimator =
                ObjectAnimator.ofFloat(view, StringDecoder.decode("", ""), 1.0f, 1.15f, 1.0f)
            val scaleYAnimator =
                ObjectAnimator.ofFloat(view, StringDecoder.decode("", ""), 1.0f, 1.15f, 1.0f)
            // Repeat is set on each child animator, so the pair loops until cancelled rather than
            // running once.
            scaleXAnimator.repeatCount = ObjectAnimator.INFINITE
            scaleYAnimator.repeatCount = ObjectAnimator.INFINITE
            // The set's duration of 500 ms applies to both children, so the two pulses stay in
            // step.
            animatorSet.duration = 500

            animatorSet.interpolator = DecelerateInterpolator()
            animatorSet.play(scaleXAnimator).with(scaleYAnimator)
            // Brings the hand image to the front so it is drawn above its sibling views while it
            // scales.
            view.bringToFront()
            animatorSet.start()
            animators[id] = animatorSet // 保存动画引用，以便后续取消动画
        } else {
            animators[id]!!.start()
        }

    }

    /**
     * Cancels and ends every saved set, then clears the map, so no animation from the previous
     * list stays in the map.
     */
    private fun cancelAllAnimators() {
        if (animators.isNotEmpty()) {
            for (entry in animators.entries) {
                entry.key
                val animatorSet = entry.value
                animatorSet.cancel()
                animatorSet.end()
            }
            animators.clear()
        }
    }

    /**
     * Runs for every bind. Every view touched in one status branch is first reset here, so a
     * rebound row does not keep the look from its previous bind.
     */
    override fun convert(holder: BaseViewHolder, item: TaskConfigNewListBean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + item)
        // The decoded default colour is used when keywordColor is null or empty.
        val defColor = StringDecoder.decode("", "")
        val color = if (TextUtils.isEmpty(item.keywordColor)) defColor else
            item.keywordColor
        // If highlightBold throws with the chosen colour, it is called once more with a decoded
        // fallback colour. An exception from that second call is not caught.
        val borderSpannableString:SpannableString = try {
            TextFormatter.highlightBold(item.taskTitle,item.keyword.toString(),color)
        } catch (e: Throwable) {
            TextFormatter.highlightBold(item.taskTitle,item.keyword.toString(),StringDecoder.decode("", ""))
        }

        holder.setText(R.id.tv_task_answer_first, borderSpannableString)
        // The badge is visible only when subscript == 1. If subscriptText is null, its text is not
        // set here and the TextView keeps whatever text it already had.
        holder.setVisible(R.id.tv_answer_money_badge, item.subscript == 1)
        if (item.subscript == 1 && item.subscriptText!=null) holder.setText(R.id.tv_answer_money_badge, item.subscriptText)

        // Shows the amount with a leading plus sign, for example "+" followed by
        // formatSignificant's output for showAmount.
        holder.setText(R.id.tv_task_answer_money,"+${TextFormatter.formatSignificant(item.showAmount.toString())}")

        val progress = holder.getView<ProgressBar>(R.id.progress_current_number)
        // The bar's max is set before its progress. With taskRequestNum 10 and progress 3, the bar
        // is 30% full and the label reads "3/10".
        progress.max = item.taskRequestNum
        progress.progress = item.progress

        holder.setText(R.id.tv_current_number, "${item.progress}/${item.taskRequestNum}")

        val slLGoAnswer = holder.getView<ShapeLinearLayout>(R.id.sll_go_answer)
        val tvGoAnswer = holder.getView<TextView>(R.id.tv_go_answer)
        val ivPlay = holder.getView<ImageView>(R.id.iv_play)
        val sclParent = holder.getView<ShapeConstraintLayout>(R.id.scl_parent)

        val answerMoneyBadge = holder.getView<ShapeTextView>(R.id.tv_answer_money_badge)
        val tvAnswerUpView = holder.getView<ShapeTextView>(R.id.shape_btn_red_badge)

        val imgBtnHand = holder.getView<ImageView>(R.id.img_btn_hand)
        // These reset steps run before the when, so each branch starts from the same state. The
        // hand and play icon stay hidden unless a branch shows them again.
        imgBtnHand.visibility = View.GONE
        ivPlay.visibility = View.GONE
        slLGoAnswer.shapeDrawableBuilder.oΟΟΟΟ()
        answerMoneyBadge.shapeDrawableBuilder.oΟΟΟΟ()
        slLGoAnswer.clearAnimation()
        // Stops any animation saved under this item's id. It is restarted below only when the item
        // is status 2 or default and showHandAnimator is true.
        cancelAnimator(item.id)
        when (item.status) {
            2 -> {
                tvGoAnswer.text = StringDecoder.decode("", "")
                // The play icon is shown only when adRequest == 1, and it is hidden otherwise.
                ivPlay.visibleOrGone(item.adRequest == 1)
                val shapeDrawableBuilderGreen = slLGoAnswer.shapeDrawableBuilder
                // The button's shape builder is given two colour resources through oοO00 and 270
                // through oOΟoo. intoBackground then applies the builder to the view.
                shapeDrawableBuilderGreen.oοO00(
                    context.resources.getColor(R.color.color_f9d423),
                    context.resources.getColor(R.color.color_ff4e50)
                )
                shapeDrawableBuilderGreen.oOΟoo(270)
                shapeDrawableBuilderGreen.intoBackground()
                val bubbleDrawableBuilderGreenGreen = answerMoneyBadge.shapeDrawableBuilder
                bubbleDrawableBuilderGreenGreen.oοO00(
                    context.resources.getColor(R.color.color_8101ff),
                    context.resources.getColor(R.color.color_df00ff)
                )
                bubbleDrawableBuilderGreenGreen.oOΟoo(270)
                bubbleDrawableBuilderGreenGreen.intoBackground()
                tvAnswerUpView.visible()
                // The flag blocks run in order: 09/17, then 18, then 14. A later block that is
                // true overwrites the colours applied by an earlier one, and each block calls
                // intoBackground again.
                if (FeatureFlags.isFeatureDisabled09() || FeatureFlags.isFeatureDisabled17()) {
                    bubbleDrawableBuilderGreenGreen.oοO00(
                        context.resources.getColor(R.color.color_D0FF19),
                        context.resources.getColor(R.color.color_FFD300)
                    )
                    bubbleDrawableBuilderGreenGreen.oOΟoo(270)
                    bubbleDrawableBuilderGreenGreen.intoBackground()
                    shapeDrawableBuilderGreen.oοO00(
                        Color.parseColor(StringDecoder.decode("", "")),
                        Color.parseColor(StringDecoder.decode("", ""))
                    )
                    shapeDrawableBuilderGreen.oOΟoo(270)
                    shapeDrawableBuilderGreen.intoBackground()
                }
                if (FeatureFlags.isFeatureDisabled18()) {
                    bubbleDrawableBuilderGreenGreen.oοO00(
                        Color.parseColor(StringDecoder.decode("", "")),
                        Color.parseColor(StringDecoder.decode("", ""))
                    )
                    bubbleDrawableBuilderGreenGreen.oOΟoo(270)
                    bubbleDrawableBuilderGreenGreen.intoBackground()
                    shapeDrawableBuilderGreen.oοO00(
                        Color.parseColor(StringDecoder.decode("", "")),
                        Color.parseColor(StringDecoder.decode("", ""))
                    )
                    shapeDrawableBuilderGreen.oOΟoo(270)
                    shapeDrawableBuilderGreen.intoBackground()
                }
                // When flag 14 is on, the money badge is hidden even though setVisible above made
                // it visible for subscript == 1.
                if (FeatureFlags.isFeatureDisabled14()) {
                    answerMoneyBadge.visibility = View.GONE
                    shapeDrawableBuilderGreen.oοO00(
                        Color.parseColor(StringDecoder.decode("", "")),
                        Color.parseColor(StringDecoder.decode("", ""))
                    )
                    shapeDrawableBuilderGreen.oOΟoo(270)
                    shapeDrawableBuilderGreen.intoBackground()
                }

                if (item.showHandAnimator) {
                    startHandAnimation(imgBtnHand, item.id)
                }


            }

            // Status 3 uses the same two grey resources for both the button and the badge. It does
            // not call oOΟoo, hides the up badge, checks no flags and starts no hand animation, so
            // the hand stays hidden from the reset.
            3 -> {
                tvGoAnswer.text = StringDecoder.decode("", "")
                val shapeDrawableBuilderGreen = slLGoAnswer.shapeDrawableBuilder
                val colorWhite = context.resources.getColor(R.color.color_c9c9c9)
                val colorBlack = context.resources.getColor(R.color.color_909090)
                shapeDrawableBuilderGreen.oοO00(colorWhite, colorBlack)
                shapeDrawableBuilderGreen.intoBackground()
                val answerMoneyBadgeBubb444 = answerMoneyBadge.shapeDrawableBuilder
                answerMoneyBadgeBubb444.oοO00(colorWhite, colorBlack)
                answerMoneyBadgeBubb444.intoBackground()
                tvAnswerUpView.gone()
            }

            else -> {
                // The default branch matches status 2 except for its base button colours. It also
                // hides the up badge, shows no play icon, and in its base colours and the 09/17
                // block it calls oOΟoo only on the badge builder.
                tvGoAnswer.text = StringDecoder.decode("", "")
                val shapeDrawableBuilderGreen = slLGoAnswer.shapeDrawableBuilder
                shapeDrawableBuilderGreen.oοO00(
                    context.resources.getColor(R.color.color_38ef7d),
                    context.resources.getColor(R.color.color_11998e)
                )
                shapeDrawableBuilderGreen.intoBackground()
                val bubbleDrawableBuilderGreenGreen = answerMoneyBadge.shapeDrawableBuilder
                bubbleDrawableBuilderGreenGreen.oοO00(
                    context.resources.getColor(R.color.color_8101ff),
                    context.resources.getColor(R.color.color_df00ff)
                )
                bubbleDrawableBuilderGreenGreen.intoBackground()
                tvAnswerUpView.gone()
                if (FeatureFlags.isFeatureDisabled09() || FeatureFlags.isFeatureDisabled17()) {
                    bubbleDrawableBuilderGreenGreen.oοO00(
                        context.resources.getColor(R.color.color_D0FF19),
                        context.resources.getColor(R.color.color_FFD300)
                    )
                    bubbleDrawableBuilderGreenGreen.oOΟoo(270)
                    bubbleDrawableBuilderGreenGreen.intoBackground()
                    shapeDrawableBuilderGreen.oοO00(
                        Color.parseColor(StringDecoder.decode("", "")),
                        Color.parseColor(StringDecoder.decode("", ""))
                    )
                    shapeDrawableBuilderGreen.intoBackground()
                }
                if (FeatureFlags.isFeatureDisabled18()) {
                    bubbleDrawableBuilderGreenGreen.oοO00(
                        Color.parseColor(StringDecoder.decode("", "")),
                        Color.parseColor(StringDecoder.decode("", ""))
                    )
                    bubbleDrawableBuilderGreenGreen.oOΟoo(270)
                    bubbleDrawableBuilderGreenGreen.intoBackground()
                    shapeDrawableBuilderGreen.oοO00(
                        Color.parseColor(StringDecoder.decode("", "")),
                        Color.parseColor(StringDecoder.decode("", ""))
                    )
                    shapeDrawableBuilderGreen.oOΟoo(270)
                    shapeDrawableBuilderGreen.intoBackground()
                }
                if (FeatureFlags.isFeatureDisabled14()) {
                    answerMoneyBadge.visibility = View.GONE
                    shapeDrawableBuilderGreen.oοO00(
                        Color.parseColor(StringDecoder.decode("", "")),
                        Color.parseColor(StringDecoder.decode("", ""))
                    )
                    shapeDrawableBuilderGreen.oOΟoo(270)
                    shapeDrawableBuilderGreen.intoBackground()
                }
                if (item.showHandAnimator) {
                    startHandAnimation(imgBtnHand, item.id)
                }

            }
        }


    }

    /**
     * Each position reports its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The list is replaced first, and then every saved animation is cancelled and the map is
     * cleared.
     */
    override fun setList(collection: Collection<TaskConfigNewListBean>?) {
        super.setList(collection)
        cancelAllAnimators()
    }

}
