/*
 * Shows a fixed list of six knowledge entries above a membership button. initView builds the
 * adapter over the items list, attaches it with a vertical linear layout, and opens
 * ChargingScienceActivity with the tapped row's fields. The button opens one of two VIP screens,
 * chosen by FeatureFlags.isPremiumAllowed(). onHiddenChanged and onResume both hide the button
 * when a stored integer preference is above zero, so it is rechecked when the fragment is reshown
 * and when its host resumes.
 */
package com.peltenia.ptphoto.tools.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.databinding.FragmentPrivateKnowledgeBinding
import com.peltenia.ptphoto.tools.bean.TaggedRange
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.activity.ChargingScienceActivity
import com.peltenia.ptphoto.ui.activity.OpenVipCardActivity
import com.peltenia.ptphoto.ui.activity.OpenVipCardTwoActivity
import com.peltenia.ptphoto.ui.adapter.PrivateKnowledgeAdapter
import com.peltenia.ptphoto.utils.FeatureFlags
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.startNewActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class PrivateKnowledgeFragment : BaseFragment1<BaseViewModel, FragmentPrivateKnowledgeBinding>() {
    
    private var adapter: PrivateKnowledgeAdapter? = null
    
    /**
     * Each entry pairs two decoded strings with two drawable resources, and the list order here is
     * the display order.
     */
    private val items: MutableList<TaggedRange> = mutableListOf(
        TaggedRange(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.icon_private_knowledge_item1, R.drawable.icon_private_knowledge_detail_item1),
        TaggedRange(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.icon_private_knowledge_item2, R.drawable.icon_private_knowledge_detail_item2),
        TaggedRange(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.icon_private_knowledge_item3, R.drawable.icon_private_knowledge_detail_item3),
        TaggedRange(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.icon_private_knowledge_item4, R.drawable.icon_private_knowledge_detail_item4),
        TaggedRange(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.icon_private_knowledge_item5, R.drawable.icon_private_knowledge_detail_item5),
        TaggedRange(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.icon_private_knowledge_item6, R.drawable.icon_private_knowledge_detail_item6),
    )
    
    override fun initView(savedInstanceState: Bundle?) {
        adapter = PrivateKnowledgeAdapter(items)
        mViewBind.OO0oO.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PrivateKnowledgeFragment.adapter
        }
        adapter?.oΟOoο(items)
        // A full refresh rebinds every row, since no item range is reported as changed.
        adapter?.notifyDataSetChanged()

        // The handler reads name, tag and endIndex from the adapter's data at the tapped position,
        // so the screen opened matches what the adapter currently holds.
        adapter?.let { knowledgeAdapter ->
            knowledgeAdapter.oOοοΟ { _, _, position ->
                activity?.let {
                    ChargingScienceActivity.start(
                        it,
                        knowledgeAdapter.data[position].name,
                        knowledgeAdapter.data[position].tag,
                        knowledgeAdapter.data[position].endIndex
                    )
                }
            }
        }
        // clickNoRepeat drops rapid repeat taps, so a burst of taps launches only one VIP screen.
        mViewBind.OοOΟO.clickNoRepeat{
            if (FeatureFlags.isPremiumAllowed()){
                startNewActivity(OpenVipCardTwoActivity::class.java)
            }else{
                startNewActivity(OpenVipCardActivity::class.java)
            }
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            // A missing key defaults to 0, which keeps the button visible: a stored 1 gives GONE
            // and a stored 0 gives VISIBLE.
            mViewBind.OοOΟO.visibility = if (KvCache.Prefs.getIntWithDefault(StringDecoder.decode("", ""),0) > 0) View.GONE else View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // The isVisible guard skips the update while the fragment is hidden, and onHiddenChanged
        // applies it when the fragment is shown again.
        if (isVisible){
            mViewBind.OοOΟO.visibility = if (KvCache.Prefs.getIntWithDefault(StringDecoder.decode("", ""),0) > 0) View.GONE else View.VISIBLE
        }
    }
}
