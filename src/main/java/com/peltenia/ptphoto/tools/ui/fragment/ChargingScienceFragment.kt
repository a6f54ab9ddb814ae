/*
 * Shows a fixed set of eight charging topics as a two-column grid and opens a detail screen for
 * the one tapped. The items are built once as a property and handed to ChargingScienceAdapter in
 * initView, which also sets up the grid on the binding's recyclerView. initView then registers a
 * click callback that reads the tapped item back from the adapter's data by position and passes
 * its fields to ChargingScienceActivity.start.
 */
package com.peltenia.ptphoto.tools.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.databinding.FragmentScienceChargingBinding
import com.peltenia.ptphoto.tools.bean.TaggedValue
import com.peltenia.ptphoto.ui.activity.ChargingScienceActivity
import com.peltenia.ptphoto.ui.adapter.ChargingScienceAdapter
import com.peltenia.ptphoto.ui.widget.BorderItemDecoration
import com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ChargingScienceFragment : BaseFragment1<BaseViewModel, FragmentScienceChargingBinding>() {

    /**
     * Each entry pairs two decoded strings with one drawable, and list order sets grid order,
     * item1 at top left through item8 at bottom right.
     */
    private val chargingItems = listOf(
        TaggedValue(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            R.drawable.icon_science_charging_item1
        ),
        TaggedValue(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            R.drawable.icon_science_charging_item2
        ),
        TaggedValue(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            R.drawable.icon_science_charging_item3
        ),
        TaggedValue(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            R.drawable.icon_science_charging_item4
        ),
        TaggedValue(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            R.drawable.icon_science_charging_item5
        ),
        TaggedValue(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            R.drawable.icon_science_charging_item6
        ),
        TaggedValue(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            R.drawable.icon_science_charging_item7
        ),
        TaggedValue(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            R.drawable.icon_science_charging_item8
        ),
    )

    /**
     * Stays null until initView runs, so the safe calls below do nothing before then.
     */
    private var adapter: ChargingScienceAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Create the adapter
        adapter = ChargingScienceAdapter(chargingItems)
        // Two-column grid with borders
        mViewBind.recyclerView?.apply {
            // With a span count of 2, the eight items fill four rows; the 2 given to
            // BorderItemDecoration matches this span count.
            val layoutManager = GridLayoutManager(context, 2)
            setLayoutManager(layoutManager)
            addItemDecoration(BorderItemDecoration(2, u39fu39fou39f0.ΟOOoο(10), false))
            // The qualifier is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own adapter property, not this field.
            setAdapter(this@ChargingScienceFragment.adapter)
        }

        adapter?.oΟOoο(chargingItems)
        // Makes the RecyclerView rebind every row after the list is handed over by oΟOoο.
        adapter?.notifyDataSetChanged()

        adapter?.let { itemAdapter ->
            itemAdapter.oOοοΟ { _, _, position ->
                activity?.let {
                    ChargingScienceActivity.start(
                        it,
                        itemAdapter.data[position].label,
                        itemAdapter.data[position].tag,
                        itemAdapter.data[position].count
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }
}
