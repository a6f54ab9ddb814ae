/*
 * Lists the stored calendar events and shows today's month and day in the header. Each of three
 * type tiles opens AddEventActivity. Events are read again from DbUtils in initView and on every
 * onResume, so entries added in that activity appear when the user comes back. An empty-state
 * layout is shown whenever the query returns nothing.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.hjq.shape.layout.ShapeConstraintLayout
import com.peltenia.ptphoto.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.data.model.bean.EventDataInfo
import com.peltenia.ptphoto.databinding.FragmentScheduleHqwnlBinding
import com.peltenia.ptphoto.ui.activity.AddEventActivity
import com.peltenia.ptphoto.ui.adapter.HqwnlScheduleAdapter
import com.peltenia.ptphoto.utils.DbUtils
import com.peltenia.ptphoto.viewmodel.state.RankingViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import java.util.Calendar

class HqwnlScheduleFragment : BaseFragment1<RankingViewModel, FragmentScheduleHqwnlBinding>(){


    /**
     * Created lazily, and the same instance is returned each time by getScheduleAdapter.
     */
    private val mAdapter: HqwnlScheduleAdapter by lazy { HqwnlScheduleAdapter() }
    //数据库查询对象
    private val events = arrayListOf<EventDataInfo>()

    override fun initView(savedInstanceState: Bundle?) {

        // Views are looked up through the fragment's root view, so each step is skipped if the
        // view is not created yet.
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(context)
            // A zero change duration stops item change animations when the list is updated.
            itemAnimator?.changeDuration = 0
            adapter = getScheduleAdapter()
        }
        //日期
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so January (0) is shown as 1.
        var spanText = SpanUtils.with(view?.findViewById<TextView>(R.id.tv_month))
        spanText.ΟΟoΟ0((calendar.get(Calendar.MONTH) + 1).toString())
            .ΟΟoΟ0(StringDecoder.decode("", ""))
            .οOοοO(14)
            .oΟοOΟ()
        spanText = SpanUtils.with(view?.findViewById<TextView>(R.id.tv_day))
        spanText.ΟΟoΟ0(calendar.get(Calendar.DAY_OF_MONTH).toString())
            .ΟΟoΟ0(StringDecoder.decode("", ""))
            .οOοοO(14)
            .oΟοOΟ()
        setupClicks()
        refreshEvents()
    }

    override fun onResume() {
        super.onResume()
        refreshEvents()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupClicks() {
        val fr1 = view?.findViewById<ShapeConstraintLayout>(R.id.cl_schedule_type1)
        val fr2 = view?.findViewById<ShapeConstraintLayout>(R.id.cl_schedule_type2)
        val fr3 = view?.findViewById<ShapeConstraintLayout>(R.id.cl_schedule_type3)

        // All three tiles open the same screen, so the when branch does not tell them apart.
        setOnclickNoRepeat(fr1, fr2, fr3) {
            when(it) {
                fr1, fr2, fr3 -> {
                    startActivity(Intent(this.requireActivity(), AddEventActivity::class.java))
                }
            }
        }
    }

    /**
     * Opens the database on first use when DbUtils has none yet, then queries every EventDataInfo
     * row.
     */
    private fun refreshEvents() {
        if (DbUtils.getDatabase() == null) {
            DbUtils.init(this.requireActivity(), StringDecoder.decode("", ""))
        }
        val result = DbUtils.queryAll(EventDataInfo::class.java)
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", "") + result)
        // A null or empty result gives the adapter an empty list and shows the empty-state layout.
        // Otherwise the list is replaced and that layout is hidden.
        if (result != null && result.size > 0) {
            events.clear()
            events.addAll(result)
            getScheduleAdapter().setItems(events)
            view?.findViewById<ConstraintLayout>(R.id.cl_empty)?.gone()
        } else {
            getScheduleAdapter().setItems(arrayListOf())
            view?.findViewById<ConstraintLayout>(R.id.cl_empty)?.visible()
        }
    }

    private fun getScheduleAdapter() = mAdapter

}
