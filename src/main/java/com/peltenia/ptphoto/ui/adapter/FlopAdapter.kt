/*
 * Shows reward cards built from BonusesBean items and animates them being turned over. Tapping a
 * card calls flipCard with flag true, which notifies the reset listener, loops a PAG animation on
 * that card, exchanges its reward with the highest type-3 reward, then starts the back animation.
 * When that animation ends, FlopAnimationEndListener receives the views, the flag, this adapter
 * and the position. animateOpen plays the open animation and, when show is true, flips every other
 * card among the first nine with flag false. Views are fetched by layout position through o0ΟOO(),
 * so the cards must be laid out when these methods run.
 */
package com.peltenia.ptphoto.ui.adapter

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.BonusesBean

import java.util.Collections

import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * listMonth becomes the adapter data, and swapWithTopReward reorders it in place.
 */
class FlopAdapter(listMonth: ArrayList<BonusesBean>) :
    BaseQuickAdapter<BonusesBean, BaseViewHolder>(R.layout.item_flop,listMonth) {
    private var listener: FlopAdapter.OnResetListener? = null
fun setListener(listener: FlopAdapter.OnResetListener) {
    this.listener = listener
}
    //定义interface
    public interface OnResetListener {
        fun onReset()
    }

    /**
     * Left empty because binding happens in onBindViewHolder, where the position is needed for the
     * click handler.
     */
    override fun convert(holder: BaseViewHolder, item: BonusesBean) {

    }

    @RequiresApi(24)
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = data[position]
        val ivCard = holder.getView<ImageView>(R.id.iv_card)
        val ivPrize = holder.getView<ImageView>(R.id.iv_prize)
        val pagView = holder.getView<PAGView>(R.id.pag_view)
        val rlContent = holder.getView<RelativeLayout>(R.id.rl_content)
        bindReward(item,holder.getView<ImageView>(R.id.iv_type),holder.getView<TextView>(R.id.tv_amount))
        // The click handler captures the position from bind time, so flipCard acts on the layout
        // position the card had when it was bound.
        setOnclickNoRepeat(ivCard) {
            flipCard(position, true)
        }
    }
    /**
     * Types 1 and 2 get their own icons, and every other type, including 3, gets the wechat icon.
     * All branches format the amount the same way, so a rewardMoney of 5 becomes
     * formatSignificant("5") plus the decoded suffix.
     */
    fun bindReward(item:BonusesBean,ivPrize: ImageView,tvAmount:TextView){
        if (item.type == 1){
            ivPrize.setImageResource(R.drawable.icon_flop_type_redbag)
            tvAmount.text = TextFormatter.instance.formatSignificant(item.rewardMoney.toString())+StringDecoder.decode("","")
        }else
        if (item.type == 2){
            ivPrize.setImageResource(R.drawable.icon_flop_type_ingots)
            tvAmount.text = TextFormatter.instance.formatSignificant(item.rewardMoney.toString())+StringDecoder.decode("","")
        }else{
            ivPrize.setImageResource(R.drawable.icon_flop_type_wechat)
            tvAmount.text = TextFormatter.instance.formatSignificant(item.rewardMoney.toString())+StringDecoder.decode("","")
        }
    }
    fun flipCard(position: Int, flag: Boolean) {
        val viewHolder =
            o0ΟOO().findViewHolderForLayoutPosition(position) as BaseViewHolder
        if (flag){
            listener?.onReset()
            val pagView = viewHolder.getView<PAGView>(R.id.pag_view)
            val stripePAG = PAGFile.Load(ΟΟοοO().assets, StringDecoder.decode("", ""))
            pagView.setVisibility(View.VISIBLE)
            pagView.setComposition(stripePAG)
            pagView.setRepeatCount(-1)
            pagView.play()
            // Rebinds the tapped card's face before its turn animation starts.
            swapWithTopReward(position)
        }
        val ivCard = viewHolder.getView<ImageView>(R.id.iv_card)
        val ivPrize = viewHolder.getView<ImageView>(R.id.iv_prize)
        val rlContent = viewHolder.getView<RelativeLayout>(R.id.rl_content)
        val pagView = viewHolder.getView<PAGView>(R.id.pag_view)
        val hide = AnimationUtils.loadAnimation(ΟΟοοO(), R.anim.anima_back)
        hide.duration = 300
        hide.setAnimationListener(FlopAnimationEndListener(ivCard, rlContent, flag, ivPrize, this, position))
        ivCard.startAnimation(hide)
    }

    /**
     * Picks the largest rewardMoney among type-3 items. Because the comparison is strict, ties
     * keep the first index, and starting at -1 lets a reward of 0 qualify. Example: type-3 items
     * with 5 at index 1 and 8 at index 4, tapped position 0, give topIndex 4. Card 0 then shows
     * item 4, card 4 shows item 0, and the list entries swap so the data matches the views. With
     * no type-3 item, nothing changes.
     */
    fun swapWithTopReward(position: Int) {
        val datas = data
        var topReward = -1
        var topIndex = -1
        var index = 0
        for (data in datas) {
            if (data.type == 3 && data.rewardMoney > topReward) {
                topReward = data.rewardMoney
                topIndex = index
            }
            index++
        }
        if (topIndex != -1) {
            val rewardCardHolder =
                o0ΟOO().findViewHolderForLayoutPosition(position) as BaseViewHolder
            bindReward(datas[topIndex],rewardCardHolder.getView<ImageView>(R.id.iv_type),rewardCardHolder.getView<TextView>(R.id.tv_amount))
            val topRewardCardHolder =
                o0ΟOO().findViewHolderForLayoutPosition(topIndex) as BaseViewHolder
            bindReward(datas[position],topRewardCardHolder.getView<ImageView>(R.id.iv_type),topRewardCardHolder.getView<TextView>(R.id.tv_amount))
            Collections.swap(datas, topIndex, position)
        }
    }
    /**
     * Plays anima_open on ll. When show is true, once the animation ends, positions 0 through 8
     * except position are flipped with flag false, which skips the listener, the PAG animation and
     * the swap.
     */
    fun animateOpen(ll: View, position: Int, show: Boolean) {
        val hide = AnimationUtils.loadAnimation(ΟΟοοO(), R.anim.anima_open)
        hide.duration = 300
        hide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                if (show) {
                    for (i in 0 until 9) {
                        if (i != position) {
                            val viewHolder =
                                o0ΟOO().findViewHolderForLayoutPosition(i) as BaseViewHolder
                            flipCard(i, false)
                        }
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        ll.startAnimation(hide)
    }
}
