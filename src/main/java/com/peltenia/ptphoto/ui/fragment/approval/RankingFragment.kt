/*
 * Shows a ranking screen with the current user's rank, answer counts and correct rate in text
 * views, ranked entries in a RecyclerView and an optional circular avatar. lazyLoadData and each
 * login-success event ask RequestRankingViewModel to load the ranking, and its rankingLiveData
 * observer then fills the text views, passes the rank list to the adapter and reloads the avatar.
 * The adapter is created in initView, so it must exist before the first ranking result is
 * delivered.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.sharedLoginViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.RankItemInfo
import com.peltenia.ptphoto.data.model.bean.RankingBean
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.databinding.FragmentRankingBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.adapter.RankingAdapter
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.viewmodel.request.RequestRankingViewModel
import com.peltenia.ptphoto.viewmodel.state.RankingViewModel

class RankingFragment : BaseFragment1<RankingViewModel, FragmentRankingBinding>() {

    /**
     * Lateinit, so any access before initView runs throws.
     */
    private lateinit var rankingAdapter: RankingAdapter
    private var rankItems: ArrayList<RankItemInfo>? = null
    private val requestViewModel by viewModels<RequestRankingViewModel>()

    override fun createObserver() {
        super.createObserver()

        // Reloads the ranking each time the shared login view model reports a successful login.
        sharedLoginViewModel.loginSuccess.observeInFragment(this) {
            requestViewModel.loadRankingList()
        }
        // A null result changes nothing, and the user block and the list are each updated only
        // when their own part is non-null.
        requestViewModel.rankingLiveData.observe(viewLifecycleOwner) { data: RankingBean? ->
            data?.let {
                // A rank of 999 shows a decoded text alone, while any other rank, for example 12,
                // shows a decoded prefix followed by 12.
                mViewBind.rankText.text =
                    if (it.userRankInfo.rank == 999) StringDecoder.decode("", "")
                    else StringDecoder.decode("", "") + it.userRankInfo.rank
                mViewBind.answerNumText.text = "${it.userRankInfo.answerNum}"
                mViewBind.answerRightNumText.text = "${it.userRankInfo.answerRightNum}"
                mViewBind.rightRateText.text = "${it.userRankInfo.rightRate}%"
            }
            data?.rank?.let {
                // Hands the new rank list to the adapter, then redraws the whole list.
                rankingAdapter.oΟOoο(it)
                rankingAdapter.notifyDataSetChanged()
            }
            // The avatar is loaded only while this flag is on, from the user object cached under a
            // decoded key, and a missing object or URL leaves the default head drawable.
            if (FeatureFlags.isMediaAccessEnabled()) {
                val vo = KvCache.Prefs.getObject(
                    StringDecoder.decode("", ""),
                    UserInfoVo22::class.java
                )
                // Skipped when the fragment has no activity; the image is requested at 60 by 60
                // and circle-cropped.
                activity?.let { it1 ->
                    Glide.with(it1).load(vo?.headImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(60, 60).placeholder(R.drawable.wx_default_head_view)
                        .error(R.drawable.wx_default_head_view).transform(CircleCropTransform())
                        .into(mViewBind.headImage)
                }
            }


        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Starts empty; the observer supplies ranking entries later.
        rankItems = arrayListOf()
        rankItems?.clear()
        rankingAdapter = RankingAdapter(rankItems!!)

        mViewBind.recyclerView.setupRecyclerView(
            LinearLayoutManager(context),
            rankingAdapter
        )
    }


    /**
     * Loads the avatar at once, under the same flag as the observer, then requests the ranking
     * whose result reaches the observer.
     */
    override fun lazyLoadData() {
        if (FeatureFlags.isMediaAccessEnabled()) {
            val vo = KvCache.Prefs.getObject(
                StringDecoder.decode("", ""),
                UserInfoVo22::class.java
            )
            activity?.let { it1 ->
                Glide.with(it1).load(vo?.headImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(60, 60).placeholder(R.drawable.wx_default_head_view)
                    .error(R.drawable.wx_default_head_view).transform(CircleCropTransform())
                    .into(mViewBind.headImage)
            }
        }
        requestViewModel.loadRankingList()
    }

}
