/*
 * Lists one TaskBean per day, and each row nests a RecyclerView of that day's steps. Each bind
 * creates a new child adapter. Its click handler uses the day's open flag and the clicked step's
 * state to pick one of the OnActionListener callbacks, passing the step id and the day's position
 * in the list.
 */
package com.peltenia.ptphoto.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.data.model.bean.TaskBean

/**
 * 微信提现福利：每天一组任务，每组的步骤由 [WithdrawalWelfareChildAdapter] 展示
 */
class WithdrawalWelfareNewAdapter(list: ArrayList<TaskBean>) :
    BaseQuickAdapter<TaskBean, BaseViewHolder>(R.layout.item_withdrawal_welfare_new, list) {

    interface OnActionListener {
        fun onItemClick(itemId: Int, taskIndex: Int)
        fun onHandClick()
        fun onReward(itemId: Int, taskIndex: Int)
        fun onGoHome()
    }

    private var listener: OnActionListener? = null

    fun setActionListener(listener: OnActionListener) {
        this.listener = listener
    }

    fun updateList(list: List<TaskBean>) = setList(list)

    override fun convert(holder: BaseViewHolder, bean: TaskBean) {
        val taskIndex = getItemPosition(bean)
        holder.setText(R.id.tv_day, bean.day.toString())
        val childAdapter = WithdrawalWelfareChildAdapter(bean.items)
        childAdapter.setClaimable(bean.open)
        childAdapter.setOnItemClickListener { _, _, position ->
            val item = bean.items[position]
            // Order matters. A closed day always gets onHandClick, and a received step is ignored.
            // A finished step (for example progress 3 of 3) goes to onItemClick. An unfinished
            // step of type 3 goes to onReward, and any other unfinished step goes to onGoHome.
            when {
                !bean.open -> listener?.onHandClick()
                item.received -> {}
                item.taskProgress >= item.totalTaskNum -> listener?.onItemClick(item.id, taskIndex)
                item.taskType == 3 -> listener?.onReward(item.id, taskIndex)
                else -> listener?.onGoHome()
            }
        }
        holder.getView<RecyclerView>(R.id.rv_child).setupRecyclerView(LinearLayoutManager(context), childAdapter)
    }
}
