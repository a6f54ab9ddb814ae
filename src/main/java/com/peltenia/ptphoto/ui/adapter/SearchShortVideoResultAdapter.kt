/*
 * Binds short-drama search results into rows. Each row loads a rounded cover and shows the title
 * plus the view and chase counts. It also fills a horizontal nested list with tags split from the
 * item's tag string. Counts above 10000 are divided by 10000 and formatted through
 * TextFormatter.formatFloor, while smaller counts are shown as they are. A tap on the row passes
 * the whole item to OnItemClickListener.
 */
package com.peltenia.ptphoto.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeRelativeLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.SearchShortVideoResultBeanListBean
import com.peltenia.ptphoto.utils.ImageLoader
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

//搜索短剧结果列表适配器
class SearchShortVideoResultAdapter protected constructor() :
    BaseQuickAdapter<SearchShortVideoResultBeanListBean, BaseViewHolder>(0, null) {
    interface OnItemClickListener {
        fun onItemClick(item: SearchShortVideoResultBeanListBean)
    }

    private var listener: OnItemClickListener? = null

    override fun convert(holder: BaseViewHolder, item: SearchShortVideoResultBeanListBean) {
        val videoImg = holder.getView<ImageView>(R.id.video_img)
        val linearItem = holder.getView<ShapeRelativeLayout>(R.id.linear_item)
        val sortRecyclerView = holder.getView<View>(R.id.sortRecyclerView)
        // An empty or null cover URL skips the image load entirely. The value 20 is the corner
        // argument passed to loadRoundedImage.
        if (!TextUtils.isEmpty(item.shortDramaCoverImage)) {
            ImageLoader.loadRoundedImage(
                context,
                item.shortDramaCoverImage,
                videoImg,
                20
            )
        }
        holder.setText(R.id.video_name, item.shortDramaTitle)
        // Dividing by 10000.0 keeps the fraction: 25000 becomes 2.5 before formatFloor, whereas
        // Int division would give 2. Exactly 10000 is not greater than 10000, so it is shown as
        // "10000".
        if (item.showViewNum > 10000) {
            holder.setText(
                R.id.video_see_numer,
                TextFormatter.instance.formatFloor(item.showViewNum / 10000.0) + ""
            )
        } else {
            holder.setText(R.id.video_see_numer, item.showViewNum.toString())
        }
        // The chase count follows the same threshold rule as the view count above. For example,
        // 15000 becomes 1.5 before formatting.
        if (item.showChaseDramaNum > 10000) {
            holder.setText(
                R.id.collect_number,
                TextFormatter.instance.formatFloor(item.showChaseDramaNum / 10000.0) + ""
            )
        } else {
            holder.setText(R.id.collect_number, item.showChaseDramaNum.toString())
        }
        // A null tag leaves the tag list's visibility and adapter untouched. An empty string hides
        // the list. A non-empty string is split on the decoded separator, and each piece becomes
        // one tag.
        if (item.tag != null) {
            if (item.tag!!.isNotEmpty()) {
                val tagList = item.tag!!.split(StringDecoder.decode("","")).toMutableList() as ArrayList<String>
                // The view was fetched as a plain View. This cast lets the following lines use
                // RecyclerView members, and it throws ClassCastException if the view is anything
                // else.
                sortRecyclerView as RecyclerView
                // A new layout manager and a new ShortVideoTagAdapter are created on every bind.
                // Their content therefore always matches the current item's tags.
                sortRecyclerView.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                sortRecyclerView.adapter = ShortVideoTagAdapter(0, tagList)
                sortRecyclerView.visibility = View.VISIBLE
            } else {
                sortRecyclerView as RecyclerView
                sortRecyclerView.visibility = View.GONE
            }
        }

        // The full bean is passed, so the listener gets every field of the tapped result.
        setOnclickNoRepeat(linearItem) {
            listener!!.onItemClick(item)
        }
    }

}
