/*
 * Shows a web page in an AgentWeb view. The address comes either from the hosting WebActivity's
 * intent or from navigation arguments, along with a source type. initView reads these values, puts
 * the address in the title and builds the web view up to ready(). lazyLoadData then loads the page
 * and wires up back handling, so it relies on initView having run first. Both the system back
 * press and the toolbar button walk back through web history before leaving the screen, and pause,
 * resume and destroy are forwarded to the web lifecycle once a page exists.
 */
package com.peltenia.ptphoto.ui.fragment.web

import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import com.just.agentweb.AgentWeb
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.instance
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.databinding.FragmentWebCustomerBinding
import com.peltenia.ptphoto.ui.activity.WebActivity
import com.peltenia.ptphoto.viewmodel.state.WebViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.setOnclick

class WebCustomerFragment : BaseFragment1<WebViewModel, FragmentWebCustomerBinding>() {

    /**
     * Set only in lazyLoadData; while it is null, the back handlers and lifecycle forwarding do
     * nothing.
     */
    private var agentWeb: AgentWeb? = null
    /**
     * Configured but not yet loaded; go() in lazyLoadData turns it into agentWeb.
     */
    private var preAgentWeb: AgentWeb.PreAgentWeb? = null
    private var url: String? = null
    /**
     * Set only from navigation arguments; stays 0 when hosted by WebActivity.
     */
    private var sourceType: Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        activity?.let {
            // The address that is loaded is mViewModel.url, while url only feeds the title.
            if (activity is WebActivity) {
                mViewModel.url = activity?.intent?.getStringExtra(StringDecoder.decode("", "")).toString()
                url = activity?.intent?.getStringExtra(StringDecoder.decode("", "")).toString()
            } else {
                arguments?.let {
                    mViewModel.url = arguments?.get(StringDecoder.decode("", "")).toString()
                    url = arguments?.get(StringDecoder.decode("", "")).toString()
                    sourceType = (arguments?.get(StringDecoder.decode("", ""))) as Int
                }
            }
        }
        mViewBind.tvTitle.text = url.toString()
        // ready() builds the view without loading anything; loading is deferred to lazyLoadData.
        preAgentWeb =
            AgentWeb.with(this)
                .setAgentWebParent(
                    mViewBind.flWebview,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                )
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()

    }

    override fun lazyLoadData() {
        agentWeb = preAgentWeb?.go(mViewModel.url)

        // Tied to this fragment's lifecycle, so the callback is removed with it; constructed
        // enabled, so it takes every back press while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (agentWeb != null) {
                    if (agentWeb!!.webCreator.webView.canGoBack()) {
                        agentWeb!!.webCreator.webView.goBack()
                    } else{
                        // Inside WebActivity this fragment is the whole screen, so finishing the
                        // activity closes it; elsewhere it pops the navigation stack.
                        if (mActivity is WebActivity) {
                            mActivity?.finish()
                        } else {
                            nav().navigateUp()
                            // reselect the personal-centre tab when opened from it (source type 1)
                            if (sourceType == 1) {
                                instance().selectedTab.value = Tab.MINE
                            }
                        }
                    }
                }
            }
        })
        // Mirrors the dispatcher callback above, so a change to one should be made to both.
        setOnclick(mViewBind.ibBack) {
            if (agentWeb != null) {
                if (agentWeb!!.webCreator.webView.canGoBack()) {
                    agentWeb!!.webCreator.webView.goBack()
                } else{
                    if (mActivity is WebActivity) {
                        mActivity?.finish()
                    } else {
                        nav().navigateUp()
                        if (sourceType == 1) {
                            instance().selectedTab.value = Tab.MINE
                        }
                    }
                }
            }
            // Plays after the navigation step, even when agentWeb is still null.
            SoundManager.playSound(4)
        }
    }

    override fun onDestroy() {
        val webLifeCycle = agentWeb?.webLifeCycle
        webLifeCycle?.onDestroy()
        // Detaches the activity's support action bar before the fragment is destroyed.
        mActivity.setSupportActionBar(null)
        super.onDestroy()
    }

    override fun onPause() {
        val webLifeCycle = agentWeb?.webLifeCycle
        webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        val webLifeCycle = agentWeb?.webLifeCycle
        webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
