/*
 * Shows reward rows in two layouts, chosen by each bean's day field: day 1 gets the first layout
 * and holder, and any other value gets the second. setItems copies the given beans into the
 * adapter's own list and redraws every row. Both the view type and the bind step test day == 1, so
 * the holder that was created always matches the cast made when binding.
 */
package com.peltenia.ptphoto.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.AlipayBindingListBean
import com.peltenia.ptphoto.ui.holder.AlipayBindingListHolder1
import com.peltenia.ptphoto.ui.holder.AlipayBindingListHolder2

class AlipayBindingListAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: ArrayList<AlipayBindingListBean> = arrayListOf()

    /**
     * A null argument is ignored and the current rows stay. Otherwise the old rows are replaced
     * wholesale, so later changes to the caller's list are not seen.
     */
    fun setItems(items: ArrayList<AlipayBindingListBean>?) {
        if (null != items) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }

    /**
     * The day value itself is the view type, so days 1, 2 and 7 give three types, but only day 1
     * gets a distinct layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].day
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) AlipayBindingListHolder1(
            LayoutInflater.from(context).inflate(
                R.layout.item_alipay_binding_list_type1,
                parent, false
            )
        ) else
            AlipayBindingListHolder2(
                LayoutInflater.from(context).inflate(
                    R.layout.item_alipay_binding_list_type2,
                    parent, false
                )
            )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Any exception while binding is printed, and the row keeps whatever the recycled view
        // last showed.
        try {

            if (items.size > 0) {
                val item = items[position]
                if (item.day == 1) {
                    var alipayBindingListHolder1 = holder as AlipayBindingListHolder1
                    // Formats maximumReward with a decoded pattern, then drops the last two
                    // characters whenever the text contains a decoded marker.
                    var rewardNum = String.format(
                        StringDecoder.decode(
                            "",
                            ""
                        ), item.maximumReward
                    )
                    if (rewardNum.contains(
                            StringDecoder.decode(
                                "",
                                ""
                            )
                        )
                    )
                        rewardNum = rewardNum.substring(0, rewardNum.length - 2)
                    alipayBindingListHolder1?.rewardNum?.text = rewardNum
                    // The claimed overlay shows only when alreadReward is exactly 1. INVISIBLE
                    // keeps its space, so rows keep the same size.
                    alipayBindingListHolder1?.alreadyGetLayout?.visibility =
                        if (item?.alreadReward == 1) View.VISIBLE else View.INVISIBLE

                } else {
                    var alipayBindingListHolder2 = holder as AlipayBindingListHolder2
                    // Rows other than day 1 also print their day number, which the first layout
                    // does not show.
                    alipayBindingListHolder2?.day?.text =
                        "" + item.day + ""

                    var rewardNum = String.format(
                        StringDecoder.decode(
                            "",
                            ""
                        ), item.maximumReward
                    )

                    if (rewardNum.contains(
                            StringDecoder.decode(
                                "",
                                ""
                            )
                        )
                    )
                        rewardNum = rewardNum.substring(0, rewardNum.length - 2)
                    alipayBindingListHolder2?.rewardNum?.text = rewardNum
                    alipayBindingListHolder2?.alreadyGetLayout?.visibility =
                        if (item?.alreadReward == 1) View.VISIBLE else View.INVISIBLE


                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
