/*
 * Shows a list of solar terms, one row per SolarTermsBean with an icon resource, a title and a
 * date. Rows are inflated from item_recycle_solar_terms, and the row count is the size of the list
 * given at construction.
 */
package com.peltenia.ptphoto.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.data.model.bean.SolarTermsBean

/**
 * The adapter keeps the caller's list reference, so later changes to it appear only after the
 * caller notifies the adapter.
 */
class SolarTermsAdapter(private val context: Context, private val items: List<SolarTermsBean>) : RecyclerView.Adapter<SolarTermsAdapter.ViewHolder>() {
    // 内部类 ViewHolder，用于缓存并管理 RecyclerView 条目视图
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_image)
        val title: TextView = view.findViewById(R.id.tv_title)
        val date: TextView = view.findViewById(R.id.tv_date)
    }

    // 创建 ViewHolder 时调用，加载条目布局
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so that the root's layout params are resolved.
        val view = LayoutInflater.from(context).inflate(R.layout.item_recycle_solar_terms, parent, false)
        return ViewHolder(view)
    }

    // 绑定数据并设置控件
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.image.setImageResource(item.resId) // 设置节气图标
        holder.title.text = item.title           // 设置节气名称
        holder.date.text = item.date             // 设置节气日期
    }

    //返回列表条目总数
    override fun getItemCount(): Int = items.size
}
