/*
 * Shows four entries from a language list loaded from assets, at indexes dayIndex, dayIndex + 61,
 * dayIndex + 116 and dayIndex + 184, through a RecyclerView adapter that wraps the same
 * displayList. dayIndex is read from KvCache when the view is set up, advanced when a new day of
 * the month is detected, and advanced again on each refresh tap, staying in 1 to 8 after any
 * refresh. The back button navigates up unless either feature flag hides it.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.DailyLanguageBean
import com.peltenia.ptphoto.databinding.FragmentDailyLanguageBinding
import com.peltenia.ptphoto.ui.adapter.DailyLanguageAdapter
import com.peltenia.ptphoto.utils.AssetBeanLoader
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.viewmodel.state.DailyLanguageModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import java.util.Calendar

class DailyLanguageFragment : BaseFragment1<DailyLanguageModel, FragmentDailyLanguageBinding>() {

    private var adapter: DailyLanguageAdapter? = null
    private val displayList = ArrayList<DailyLanguageBean>()
    private var allLanguages: ArrayList<DailyLanguageBean> = arrayListOf()
    private var dayIndex = 0

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is given displayList itself, so the later clear and add calls on that list
        // are what the adapter shows after notifyDataSetChanged.
        adapter = DailyLanguageAdapter(displayList)
        mViewBind.recyclerView.adapter = adapter

        // If context is null the list stays empty, and the !! throws if the loader returns null.
        context?.let { ctx ->
            allLanguages = AssetBeanLoader.loadDailyLanguages(
                ctx, StringDecoder.decode("", ""),
            )!!
        }

        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        dayIndex = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)
        // Runs only on the first setup in a new day of the month, because the current day is
        // stored at the end of this block.
        if (KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) != currentDay) {
            if (KvCache.instance.getIntWithDefault(
                    StringDecoder.decode("", ""),
                    0
                ) != 0
            ) {
                // Stores the next index, so 3 becomes 4 and 8 wraps to 1; the local dayIndex keeps
                // the value read above, so this screen still shows the earlier selection.
                KvCache.instance.putInt(
                    StringDecoder.decode("", ""),
                    dayIndex % 8 + 1,
                )
            }
            KvCache.instance.putInt(StringDecoder.decode("", ""), currentDay)
        }

        // One entry from each of four fixed offsets in the full list
        displayList.add(allLanguages[dayIndex + 0])
        // The list must hold at least dayIndex + 185 entries, which is 193 when dayIndex is 8.
        displayList.add(allLanguages[dayIndex + 61])
        displayList.add(allLanguages[dayIndex + 116])
        displayList.add(allLanguages[dayIndex + 184])
        adapter?.oΟOoο(displayList)
        adapter?.notifyDataSetChanged()

        setOnclickNoRepeat(mViewBind.refreshButton) {
            refreshItems()
        }
        setOnclickNoRepeat(mViewBind.backButton) {
            nav().navigateUp()
        }
        if (FeatureFlags.isFeatureDisabled22() || FeatureFlags.isFeatureDisabled39()) {
            mViewBind.backButton.visibility = View.INVISIBLE
        }
    }

    fun refreshItems() {
        displayList.clear()
        // Resetting 8 to 0 before the increment keeps the index in 1 to 8: 8 becomes 1, and 3
        // becomes 4, which shows entries 4, 65, 120 and 188.
        if (dayIndex == 8) {
            dayIndex = 0
        }
        dayIndex++
        KvCache.instance.putInt(StringDecoder.decode("", ""), dayIndex)
        displayList.add(allLanguages[dayIndex + 0])
        displayList.add(allLanguages[dayIndex + 61])
        displayList.add(allLanguages[dayIndex + 116])
        displayList.add(allLanguages[dayIndex + 184])
        adapter?.oΟOoο(displayList)
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
