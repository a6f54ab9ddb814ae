/*
 * Binds each TaskConfig into a task row showing a keyword-highlighted title, an amount, and a
 * progress bar of userRightAnswerDay against receiveAnswerNum. The action button takes one of
 * three looks: hasReceived set; not received with the count reached; or still in progress. Only
 * the count-reached look starts an endless shake on the button, and that animator is kept in a map
 * so it can be stopped. convert cancels the row's animator before choosing a look, and replacing
 * the data through oΟOoο stops and forgets every animator.
 */
package com.peltenia.ptphoto.ui.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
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
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.TaskConfig

class TaskReceiveAdapter(list: ArrayList<TaskConfig>) :
    BaseQuickAdapter<TaskConfig, BaseViewHolder>(R.layout.item_fragment_task_old, list) {



    /**
     * Every position is its own view type, so RecyclerView only gives a recycled holder back to
     * the same position and never shares one across rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    // Running shake animations, keyed by task id
    private val animators: HashMap<Int, ObjectAnimator> = HashMap()

    /**
     * Binding runs in a fixed order: title, badge, amount, progress, then a reset of the button,
     * then one of three styling branches.
     */
    override fun convert(holder: BaseViewHolder, config: TaskConfig) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + config)
        var highlightColor = StringDecoder.decode("", "")
        // TextUtils.isEmpty is true for null, so the !! only runs on a non-empty keywordColor,
        // which then replaces the decoded default.
        if (!TextUtils.isEmpty(config.keywordColor)) highlightColor = config.keywordColor!!
        var string: SpannableString? = null
        try {
            string = TextFormatter.highlightBold(
                config.taskTitle,
                config.keyword.toString(),
                highlightColor
            )
        } catch (throwable: Throwable) {
            string = TextFormatter.highlightBold(
                config.taskTitle,
                config.keyword.toString(),
                StringDecoder.decode("", "")
            )
        }
        holder.setText(R.id.tv_task_answer_first, string)
        // The badge shows only when subscript is exactly 1; any other value hides it.
        holder.setVisible(R.id.tv_answer_money_badge, config.subscript == 1)
        holder.setText(
            R.id.tv_task_answer_money,
            TextFormatter.formatSignificant(config.showMaximumAmount.toString()) + ""
        )

        val progressBar = holder.getView<ProgressBar>(R.id.progress_current_number)
        // ProgressBar clamps progress to max, so 7 correct of 5 needed shows a full bar while the
        // text reads "7/5".
        progressBar.max = config.receiveAnswerNum
        progressBar.progress = config.userRightAnswerDay
        holder.setText(
            R.id.tv_current_number,
            "" + config.userRightAnswerDay + "/" + config.receiveAnswerNum
        )
        val sllGoAnswer = holder.getView<ShapeLinearLayout>(
            R.id.sll_go_answer
        )
        val tvGoAnswer = holder.getView<TextView>(
            R.id.tv_go_answer
        )
        val ivPlay = holder.getView<ImageView>(
            R.id.iv_play
        )
        val sclParent = holder.getView<ShapeConstraintLayout>(
            R.id.scl_parent
        )
        val tvAnswerMoneyBadge = holder.getView<ShapeTextView>(
            R.id.tv_answer_money_badge
        )
        // These resets undo whatever an earlier bind of this holder left behind, such as a visible
        // play icon or a running shake, before a branch applies the current state.
        ivPlay.visibility = View.GONE
        sllGoAnswer.shapeDrawableBuilder.oΟΟΟΟ()
        tvAnswerMoneyBadge.shapeDrawableBuilder.oΟΟΟΟ()
        sllGoAnswer.clearAnimation()
        cancelAnimation(config.id)
        // Both the button and the badge get the same grey gradient here; the parent background is
        // left as it was.
        if (config.hasReceived) {
            tvGoAnswer.text = StringDecoder.decode("", "")

            val shapeDrawableBuilder = sllGoAnswer.shapeDrawableBuilder
            shapeDrawableBuilder.oοO00(
                context.resources.getColor(R.color.color_c9c9c9),
                context.resources.getColor(R.color.color_909090)
            )
            shapeDrawableBuilder.O0Oοο()

            val shapeDrawableBuilder2 = tvAnswerMoneyBadge.shapeDrawableBuilder
            shapeDrawableBuilder2.oοO00(
                context.resources.getColor(R.color.color_c9c9c9),
                context.resources.getColor(R.color.color_909090)
            )
            shapeDrawableBuilder2.O0Oοο()
        } else {
            // Reaching the count selects this branch, e.g. 5 of 5 or 6 of 5, showing the play icon
            // and starting the shake; 4 of 5 falls to the green branch.
            if (config.userRightAnswerDay >= config.receiveAnswerNum) {
                tvGoAnswer.text = StringDecoder.decode("", "")
                ivPlay.visibility = View.VISIBLE
                val shapeDrawableBuilder = sllGoAnswer.shapeDrawableBuilder
                shapeDrawableBuilder.oοO00(
                    context.resources.getColor(R.color.color_f9d423),
                    context.resources.getColor(R.color.color_ff4e50)
                )
                shapeDrawableBuilder.O0Oοο()
                startRotation(sllGoAnswer, config.id)
            } else {
                tvGoAnswer.text = StringDecoder.decode("", "")
                val shapeDrawableBuilder = sllGoAnswer.shapeDrawableBuilder
                shapeDrawableBuilder.oοO00(
                    context.resources.getColor(R.color.color_38ef7d),
                    context.resources.getColor(R.color.color_11998e)
                )
                shapeDrawableBuilder.O0Oοο()
            }
            // The parent background and the badge gradient are set only for rows not yet received,
            // after either inner branch.
            val shapeDrawableBuilder2 = sclParent.shapeDrawableBuilder
            shapeDrawableBuilder2.OoοOO(context.resources.getColor(R.color.color_f3eceb))
            shapeDrawableBuilder2.O0Oοο()

            val shapeDrawableBuilder3 = tvAnswerMoneyBadge.shapeDrawableBuilder
            shapeDrawableBuilder3.oοO00(
                context.resources.getColor(R.color.color_8101ff),
                context.resources.getColor(R.color.color_df00ff)
            )
            shapeDrawableBuilder3.O0Oοο()
        }
    }

    /**
     * The lookup uses the key given, and convert passes the task id; cancel followed by end stops
     * the animator, but its map entry stays.
     */
    fun cancelAnimation(position: Int) {
        if (!animators.isEmpty()) {
            val animator: Any? = animators[position]
            if (animator != null && animator is ObjectAnimator) {
                animator.cancel()
                animator.end()
            }
        }
    }

    /**
     * Stops every running animator after the superclass call, so animators of the replaced items
     * stop running.
     */
    override fun oΟOoο(collection: Collection<TaskConfig>?) {
        super.oΟOoο(collection)
        cancelAllAnimations()
    }

    /**
     * One cycle tilts the view to 16 degrees, back, to -16 and back over 1000 ms, then repeats
     * without end.
     */
    fun startRotation(v: View, id: Int) {
        if (animators[v.id] == null) {
            val animator = ObjectAnimator.ofFloat(
                v, View.ROTATION, 0f, 16f, 0f, -16f, 0f
            )

            animator.repeatCount = ValueAnimator.INFINITE

            animator.duration = 1000
            animator.interpolator = DecelerateInterpolator()

            animator.start()
            animators[id] = animator
        } else {
            // A stored animator is restarted rather than rebuilt.
            val objectAnimator = animators[id] as ObjectAnimator
            objectAnimator.start()
        }
    }

    /**
     * Each animator is stopped before the map is emptied, so a later startRotation builds a fresh
     * one.
     */
    fun cancelAllAnimations() {
        if (animators != null) {
            for ((_, value) in animators.entries) {
                val animator = value
                animator.cancel()
                animator.end()
            }
            animators.clear()
        }
    }
}
