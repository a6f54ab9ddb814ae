/*
 * Shows the withdrawal help list and a back button. initView gives an empty list to a
 * WithdrawHelpAdapter on the RecyclerView and calls getWithdrawHelpConfig on the view model.
 * createObserver passes each value of getWithdrawHelpConfigs to the adapter through oΟOoο.
 */
package com.peltenia.ptphoto.ui.fragment.me

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.data.model.bean.WithdrawHelpConfig
import com.peltenia.ptphoto.databinding.FragmentWithdrawHelpBinding
import com.peltenia.ptphoto.ui.adapter.WithdrawHelpAdapter
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.state.WithdrawHelpModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.setOnclick

class WithdrawHelpFragment : BaseFragment1<WithdrawHelpModel, FragmentWithdrawHelpBinding>() {
    private lateinit var adapter: WithdrawHelpAdapter
    override fun createObserver() {
        super.createObserver()
        // adapter is lateinit and set only in initView, so a value delivered before initView runs
        // would throw.
        viewModel.getWithdrawHelpConfigs().observe(this) { withdrawHelpConfigs ->
            adapter.oΟOoο(withdrawHelpConfigs)
        }
    }

    private val viewModel: RequestMineViewModel by viewModels()
    private var records: java.util.ArrayList<WithdrawHelpConfig>? = null
    override fun initView(savedInstanceState: Bundle?) {
        records = java.util.ArrayList()
        records?.clear()
        adapter = WithdrawHelpAdapter(records!!)
        mViewBind.recyclerView.setupRecyclerView(LinearLayoutManager(context), adapter)
        viewModel.getWithdrawHelpConfig()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The back handler is attached only in lazyLoadData; when clicked it plays a sound and
        // pops the navigation stack.
        setOnclick(mViewBind.backView) {
            SoundManager.playSound(4)
            nav().navigateUp()
        }
    }
}
