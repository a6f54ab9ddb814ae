/*
 * Binds one withdrawal record per row of item_fragment_withdraw_record. convert turns the record's
 * status into a result icon and decides whether the error remark and its divider show. It turns
 * the type into a label and the payType into a payment icon, then fills in the formatted amount
 * and the creation time.
 */
package com.peltenia.ptphoto.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.ExtractBean

/**
 * 说明: 提现记录列表
 */
class WithdrawRecordAdapter(list: ArrayList<ExtractBean.RecordBean>) :
    BaseQuickAdapter<ExtractBean.RecordBean, BaseViewHolder>(
        R.layout.item_fragment_withdraw_record, list
    ) {
    override fun convert(holder: BaseViewHolder, bean: ExtractBean.RecordBean) {

        // Statuses 1 and 4 share the success icon and status 2 shows the review icon, all with the
        // remark and divider hidden. A status outside 1 to 5 changes neither the icon nor any
        // visibility.
        when (bean.status) {
            1 ->{
                holder.setGone(R.id.view_line,true)
                holder.setGone(R.id.tv_error, true)
                holder.setImageResource( R.id.iv_withdraw_status,R.drawable.icon_withdraw_suc)
            }
            2 ->{
                holder.setGone(R.id.view_line,true)
                holder.setGone(R.id.tv_error,true)
                holder.setImageResource( R.id.iv_withdraw_status,R.drawable.icon_withdraw_review)
            }
            // Only statuses 3 and 5 show the divider and tv_error, which is filled from the
            // record's remark.
            3,5->{
                holder.setGone(R.id.view_line,false)
                holder.setGone(R.id.tv_error,false)
                holder.setText(R.id.tv_error,bean.remark)
                holder.setImageResource( R.id.iv_withdraw_status,R.drawable.icon_withdraw_fail)
            }
            4 ->{
                holder.setGone(R.id.view_line,true)
                holder.setGone(R.id.tv_error,true)
                holder.setImageResource( R.id.iv_withdraw_status,R.drawable.icon_withdraw_suc)
            }


        }
        // Type 3, type 5 and the pair 7 and 8 each get their own label, and every other type falls
        // to the else label.
        when (bean.type) {

            3 -> {
                holder.setText(R.id.tv_withdraw_type, StringDecoder.decode("", ""))
            }

            7, 8 -> {
                holder.setText(R.id.tv_withdraw_type, StringDecoder.decode("", ""))
            }
            5 -> {
                holder.setText(R.id.tv_withdraw_type, StringDecoder.decode("", ""))
            }

            else -> {
                holder.setText(R.id.tv_withdraw_type, StringDecoder.decode("", ""))
            }
        }

        // payType 1 and 2 pick the two payment icons, and any other value leaves iv_pay_type
        // unchanged.
        when (bean.payType) {
            1 -> {
                holder.setImageResource( R.id.iv_pay_type,R.drawable.icon_record_type_alipay)
            }
            2 -> {
                holder.setImageResource(R.id.iv_pay_type,R.drawable.icon_record_type_wechat)
            }

        }


        // money is turned into a string before TextFormatter.formatSignificant gets it, and no
        // sign is added, unlike the + on child welfare rows.
        holder.setText(
            R.id.tv_amount,
            "${TextFormatter.formatSignificant(bean.money.toString())}"
        )

        holder.setText(R.id.tv_withdraw_date, bean.createTime)


    }
}
