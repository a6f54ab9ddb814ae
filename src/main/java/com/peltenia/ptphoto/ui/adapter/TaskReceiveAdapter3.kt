/*
 * Binds task rows for a list. Each row shows a highlighted title, an optional badge, a reward
 * amount, a progress bar with a done/required count, a status-dependent button style and a
 * type-based icon. convert first hides the hand and play icons and stops the row's earlier hand
 * animation, then may restart a looping pulse through startHandAnimator. startHandAnimator stores
 * one AnimatorSet per item id in animatorSets, a map shared by all rows. cancelAllAnimators
 * empties that map whenever new data arrives through oΟOoο.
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
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.TaskConfigNewListBean
import com.peltenia.ptphoto.utils.FeatureFlags

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class TaskReceiveAdapter3(data:ArrayList<TaskConfigNewListBean>) : BaseQuickAdapter<TaskConfigNewListBean, BaseViewHolder>(R.layout.item_fragment_task_two, data) {

    /**
     * Pulse animations, stored under item id; startHandAnimator adds entries and
     * cancelAllAnimators stops and removes all of them.
     */
    private var animatorSets = HashMap<Int,AnimatorSet>()
    /**
     * Stops the set stored for Id, calling cancel and then end on it; an id with no stored set, or
     * an empty map, is ignored.
     */
    private fun cancelAnimator(Id :Int) {
        if (animatorSets.isEmpty())return
        when(animatorSets[Id]){
            null->{}
            else->{
                animatorSets[Id]?.cancel()
                animatorSets[Id]?.end()
            }
        }
    }

    /**
     * Shows view and makes it pulse from 1.0 to 1.15 and back, repeating forever; the new set is
     * stored under Id so cancelAnimator and cancelAllAnimators can reach it.
     */
    private fun startHandAnimator(view:View,Id :Int){
        view.visibility=View.VISIBLE
        // looked up by the view's id, stored by the item id
        when(animatorSets[view.id]){
            null->{
                val animatorSet = AnimatorSet()
                val firstAnimator = ObjectAnimator.ofFloat(view,StringDecoder.decode("", ""),1.0f,1.15f,1.0f)
                val secondAnimator = ObjectAnimator.ofFloat(view,StringDecoder.decode("", ""),1.0f,1.15f,1.0f)

                firstAnimator.repeatCount=ObjectAnimator.INFINITE
                secondAnimator.repeatCount=ObjectAnimator.INFINITE
                // A duration set on an AnimatorSet is applied to its child animators, so each 1.0
                // → 1.15 → 1.0 cycle of both animators takes 500 ms.
                animatorSet.duration = 500
                animatorSet.interpolator=DecelerateInterpolator()
                // Both animators are played together, so the two animated properties change in
                // step.
                animatorSet.play(firstAnimator).with(secondAnimator)
                // Raised above its siblings so the pulsing icon is drawn over them.
                view.bringToFront()
                animatorSet.start()
                animatorSets[Id]=animatorSet
            }

            else->{
                (animatorSets[Id] as AnimatorSet).start()
            }
        }
    }

    /**
     * Cancels and ends every stored set, then empties the map so later binds create fresh sets.
     */
    private fun cancelAllAnimators() {
        if (animatorSets.isEmpty())return
        animatorSets.forEach {
            val animatorSet =it.value
            animatorSet.cancel()
            animatorSet.end()
        }
        animatorSets.clear()

    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun convert(holder: BaseViewHolder, item: TaskConfigNewListBean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", "") + item.toString())
        var  getColor:String=StringDecoder.decode("", "")
        // The item's keywordColor replaces the default highlight color only when it is non-empty.
        if(!TextUtils.isEmpty(item.keywordColor)){getColor=item.keywordColor}
        var  highlightMs:SpannableString?=null
        // If highlighting with the chosen color throws anything, the same highlight is retried
        // with a fixed color; a null keyword leaves highlightMs null on both paths, so the plain
        // title is shown.
        try {
            if (item.keyword != null) {
                highlightMs =  TextFormatter.instance.highlightBold(item.taskTitle,item.keyword.toString(),getColor)
            }
        }catch (ex:Throwable){
            if (item.keyword != null) {
                highlightMs =  TextFormatter.instance.highlightBold(item.taskTitle,item.keyword.toString(),StringDecoder.decode("", ""))
            }
        }
        holder.setText(R.id.tv_task_answer_first, highlightMs ?: item.taskTitle)
        // The badge shows only when subscript is exactly 1; with a null subscriptText it is shown
        // but keeps whatever text it already had.
        if (item.subscript == 1){
            holder.setVisible(R.id.tv_answer_money_badge,true)
            if (item.subscriptText != null){
                holder.setText(R.id.tv_answer_money_badge,item.subscriptText)
            }
        }else{
            holder.setVisible(R.id.tv_answer_money_badge,false)
        }
        holder.setText(R.id.tv_task_answer_money, "+" + TextFormatter.instance.formatSignificant(item.showAmount.toString()) + "")
        var process=holder.getView<ProgressBar>(R.id.progress_current_number)
        // The bar's max is the required count and its progress the current count, e.g. progress 3
        // with taskRequestNum 10 fills 30% of the bar and the label reads 3/10.
        process.max=item.taskRequestNum
        process.progress=item.progress
        holder.setText(R.id.tv_current_number,item!!.progress.toString()+"/"+item!!.taskRequestNum.toString())
        val sllGoAnswer = holder.getView<ShapeLinearLayout>(R.id.sll_go_answer)
        val tvGoAnswer = holder.getView<TextView>(R.id.tv_go_answer)
        val tvPlay = holder.getView<ImageView>(R.id.iv_play)
        val rlLeft = holder.getView<ShapeConstraintLayout>(R.id.scl_parent)
        val tvAnswerBadge = holder.getView<ShapeTextView>(R.id.tv_answer_money_badge)
        val tvZhaiCredit = holder.getView<ShapeTextView>(R.id.shape_btn_red_badge)
        val ivHand =  holder.getView<ImageView>(R.id.img_btn_hand)
        // Hand and play icons start hidden on every bind, and only the status branches below can
        // show them again.
        ivHand.visibility=View.GONE
        tvPlay.visibility = View.GONE

        sllGoAnswer.shapeDrawableBuilder.oΟΟΟΟ()
        tvAnswerBadge.shapeDrawableBuilder.oΟΟΟΟ()

        // The row's pulse is stopped before restyling, so a row that no longer has
        // showHandAnimator set, or has moved to status 3, stops pulsing.
        sllGoAnswer.clearAnimation()
        cancelAnimator(item.id)
        // Statuses 2 and any status other than 3 can show the pulsing hand when showHandAnimator
        // is set; status 3 never does.
        when(item.status){
            2->{ //待领取
                //领取或者观看视频领取
                when(item!!.adRequest){
                    // adRequest 1 picks the video-claim background, and the play icon below is
                    // shown in the same case.
                    1->{
                        sllGoAnswer.background=context.getDrawable(R.drawable.btn_task_recive_video)
                    }
                    else->{
                        sllGoAnswer.background=context.getDrawable(R.drawable.btn_task_recive_no_video)
                    }
                }

                tvPlay.visibleOrGone(item.adRequest==1)
                // If either flag check is true, the badge gets a fixed text color and a
                // color_FCD54A to color_FFB92B gradient; otherwise it uses color_8101ff to
                // color_df00ff, here with oOΟoo(270) applied too.
                if(FeatureFlags.isFeatureDisabled31() || FeatureFlags.isFeatureDisabled13()){
                    tvAnswerBadge.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    tvAnswerBadge.shapeDrawableBuilder.oοO00(context.resources.getColor(R.color.color_FCD54A),
                        context.resources.getColor(R.color.color_FFB92B)).O0Oοο()
                    tvZhaiCredit.visible()
                }else{
                    tvAnswerBadge.shapeDrawableBuilder.oοO00(context.resources.getColor(R.color.color_8101ff),
                        context.resources.getColor(R.color.color_df00ff)).oOΟoo(270).O0Oοο()
                    tvZhaiCredit.visible()
                }
                if(item.showHandAnimator){
                    startHandAnimator(ivHand,item.id)
                }
            }
            3->{ //已完成
                sllGoAnswer.background=context.getDrawable(R.drawable.btn_task_complete)

                // Completed rows get a grey badge and hide tvZhaiCredit.
                tvAnswerBadge.shapeDrawableBuilder.oοO00(context.resources.getColor(R.color.color_c9c9c9),
                    context.resources.getColor(R.color.color_909090)).O0Oοο()
                tvZhaiCredit.gone()
            }
            else->{
                sllGoAnswer.background=context.getDrawable(R.drawable.btn_task_to_complete)
                // Same badge colors as status 2 but without oOΟoo(270), and tvZhaiCredit is hidden
                // in both flag cases.
                if(FeatureFlags.isFeatureDisabled31() || FeatureFlags.isFeatureDisabled13()){
                    tvAnswerBadge.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    tvAnswerBadge.shapeDrawableBuilder.oοO00(context.resources.getColor(R.color.color_FCD54A),
                        context.resources.getColor(R.color.color_FFB92B)).O0Oοο()
                    tvZhaiCredit.gone()
                }else{
                    tvAnswerBadge.shapeDrawableBuilder.oοO00(context.resources.getColor(R.color.color_8101ff),
                        context.resources.getColor(R.color.color_df00ff)).O0Oοο()
                    tvZhaiCredit.gone()
                }
                if(item.showHandAnimator){
                    startHandAnimator(ivHand,item.id)
                }
            }
        }
        // Types 4 and 6 share one icon; 0 and any unlisted type fall back to the default icon.
        when(item.taskType){
            1->{
                holder.setImageResource(R.id.icon_task_left,R.drawable.icon_task_answer_activity)
            }
            2->{
                holder.setImageResource(R.id.icon_task_left,R.drawable.icon_task_wx_activity)
            }
            3->{
                holder.setImageResource(R.id.icon_task_left,R.drawable.icon_task_zfb_activity)
            }
            4->{
                holder.setImageResource(R.id.icon_task_left,R.drawable.icon_task_yb_activity)
            }
            6->{
                holder.setImageResource(R.id.icon_task_left,R.drawable.icon_task_yb_activity)
            }
            0->{
                holder.setImageResource(R.id.icon_task_left,R.drawable.icon_task_list_defalut)
            }
            else->{
                holder.setImageResource(R.id.icon_task_left,R.drawable.icon_task_list_defalut)
            }
        }

    }

    /**
     * Animators are cleared after the superclass has taken the new data, so pulses stored under
     * the old list's ids stop.
     */
    override fun oΟOoο(newData: Collection<TaskConfigNewListBean>?) {
        super.oΟOoο(newData)
        cancelAllAnimators()

    }
}
