/*
 * Shows a ranking screen: the current user's own rank figures, a podium for the top three entries,
 * and a scrolling list for everyone after them. initView creates the list adapter over an empty
 * backing list. lazyLoadData draws the cached user's avatar and makes the first loadRankingList
 * request, and a shared refresh event makes later requests. Each result posted to rankingLiveData
 * is drawn by the observer registered in createObserver. That observer fills the podium slots,
 * hides slots with no entry, and hands entries after the third to the adapter, so it relies on
 * initView having set the lateinit adapter first.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.eventViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.RankItemInfo
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.databinding.FragmentRankingTwoBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.adapter.RankingTwoAdapter
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.utils.ImageUtils
import com.peltenia.ptphoto.utils.TextStyleUtils
import com.peltenia.ptphoto.viewmodel.request.RequestRankingViewModel
import com.peltenia.ptphoto.viewmodel.state.RankingViewModel

class RankingTwoFragment : BaseFragment1<RankingViewModel, FragmentRankingTwoBinding>() {
    /**
     * Created in initView; the ranking observer feeds it every entry after the top three.
     */
    private lateinit var adapter: RankingTwoAdapter
    /**
     * Backing list given to the adapter at construction; it starts empty.
     */
    private lateinit var rankList: ArrayList<RankItemInfo>

    /**
     * Scoped to this fragment; its rankingLiveData carries each ranking result to the observer in
     * createObserver.
     */
    val requestViewModel: RequestRankingViewModel by viewModels()

    override fun createObserver() {
        super.createObserver()
        // A refresh broadcast through the shared event view model only re-requests the list; the
        // screen is redrawn when the new result reaches the observer below.
        eventViewModel.refreshRankingEvent.observeInFragment(this)
        {
            requestViewModel.loadRankingList()
        }

        // Tied to viewLifecycleOwner, so results stop arriving once the view is destroyed and
        // mViewBind is not written after that.
        requestViewModel.rankingLiveData.observe(viewLifecycleOwner, Observer { bean ->
            //当前用户排名信息
            if(bean != null){
                // A rank of 999 or more shows fixed decoded text instead of the number; for
                // example, rank 12 shows "12" while rank 1000 shows the text.
                mViewBind.ingotsWithdrawBean.text = if(bean.userRankInfo.rank>=999) StringDecoder.decode("", "") else bean.userRankInfo.rank.toString()
                mViewBind.answerNumText.text = bean.userRankInfo.answerNum.toString()
                mViewBind.answerRightText.text = bean.userRankInfo.answerRightNum.toString()
                // rightRate gets a percent sign appended, so 85 is shown as "85%".
                mViewBind.rightRateText.text = "${bean.userRankInfo.rightRate}%"
            }
            // The podium container appears only when at least one entry exists; index 0 always
            // fills the first-place slot.
            if (bean.rank.size > 0){
                mViewBind.ingotsAdapter.visibility= View.VISIBLE
                //头像
                ImageUtils.loadCircleHead(
                    context,
                    bean.rank[0].headImageUrl,
                    mViewBind.currentCash, 85, 85,20
                )

                //昵称
                if(!TextUtils.isEmpty(bean.rank[0].nickName)){
                    // A null or empty nickname falls back to decoded text instead of leaving the
                    // old name in place.
                    mViewBind.isListUpdated.text=bean.rank[0].nickName
                }
                else {
                    mViewBind.isListUpdated.text=StringDecoder.decode("", "")
                }

                // Each stat line is a decoded label followed by the value, and highlight colors
                // only the value part; for example, rate 90 yields label + "90%" with "90%"
                // colored.
                mViewBind.withdrawAdapter.text = TextStyleUtils.highlight(StringDecoder.decode("", "") +"${bean.rank[0].rightRate}%",
                    "${bean.rank[0].rightRate}%" , Color.parseColor(StringDecoder.decode("", "")))

                mViewBind.extractCards.text = TextStyleUtils.highlight(StringDecoder.decode("", "") +bean.rank[0].answerNum,
                    bean.rank[0].answerNum.toString() , Color.parseColor(StringDecoder.decode("", "")))

                mViewBind.extractConfigs.text = TextStyleUtils.highlight(StringDecoder.decode("", "") +bean.rank[0].answerRightNum,
                    bean.rank[0].answerRightNum.toString() , Color.parseColor(StringDecoder.decode("", "")))

                //第二名信息
                if(bean.rank.size > 1){
                    // The second slot is filled only when the list has at least two entries; with
                    // exactly two, the second slot shows and the third is hidden.
                    ImageUtils.loadCircleHead(
                        context,
                        bean.rank[1].headImageUrl,
                        mViewBind.secondHeadImage, 80, 80,20
                    )
                    //昵称
                    if(!TextUtils.isEmpty(bean.rank[1].nickName)){
                        mViewBind.wxLoginDialog.text=bean.rank[1].nickName
                    }
                    else {
                        mViewBind.wxLoginDialog.text=StringDecoder.decode("", "")
                    }
                    //正确率
                    mViewBind.selectedMoney.text = TextStyleUtils.highlight(StringDecoder.decode("", "")  +"${bean.rank[1].rightRate}%",
                        "${bean.rank[1].rightRate}%"  , Color.parseColor(StringDecoder.decode("", "")))

                    //答题次数
                    mViewBind.secondAnswerNum.text = TextStyleUtils.highlight(StringDecoder.decode("", "") +bean.rank[1].answerNum,
                        bean.rank[1].answerNum.toString() , Color.parseColor(StringDecoder.decode("", "")))

                    //答题答对次数
                    mViewBind.secondAnswerRightNum.text = TextStyleUtils.highlight(StringDecoder.decode("", "") +bean.rank[1].answerRightNum,
                        bean.rank[1].answerRightNum.toString() , Color.parseColor(StringDecoder.decode("", "")))
                    // Shown only after its fields are filled, so a hidden slot never appears with
                    // stale data from an earlier result.
                    mViewBind.autoRefreshEnabled.visibility= View.VISIBLE
                }
                else {
                    mViewBind.autoRefreshEnabled.visibility= View.GONE
                }

                //第三名
                if(bean.rank.size > 2){
                    // The third slot needs at least three entries and follows the same pattern as
                    // the second.
                    ImageUtils.loadCircleHead(
                        context,
                        bean.rank[2].headImageUrl,
                        mViewBind.thirdHeadImage, 80, 80,20
                    )
                    //昵称
                    if(!TextUtils.isEmpty(bean.rank[2].nickName)){
                        mViewBind.thirdNickname.text=bean.rank[2].nickName
                    }
                    else {
                        mViewBind.thirdNickname.text=StringDecoder.decode("", "")
                    }
                    //正确率
                    mViewBind.thirdRightRate.text = TextStyleUtils.highlight(StringDecoder.decode("", "") +"${bean.rank[2].rightRate}%",
                        "${bean.rank[2].rightRate}%" , Color.parseColor(StringDecoder.decode("", "")))

                    //答题次数
                    mViewBind.rewardTimes.text = TextStyleUtils.highlight(StringDecoder.decode("", "") +bean.rank[2].answerNum,
                        bean.rank[2].answerNum.toString() , Color.parseColor(StringDecoder.decode("", "")))

                    //答题答对次数
                    mViewBind.pendingStatus.text = TextStyleUtils.highlight(StringDecoder.decode("", "") +bean.rank[2].answerRightNum,
                        bean.rank[2].answerRightNum.toString() , Color.parseColor(StringDecoder.decode("", "")))
                    mViewBind.rewardCount.visibility= View.VISIBLE
                }else {
                    mViewBind.rewardCount.visibility= View.GONE
                }
            } else{
                // With no entries, all three podium slots are hidden together.
                mViewBind.ingotsAdapter.visibility= View.GONE
                mViewBind.autoRefreshEnabled.visibility= View.GONE
                mViewBind.rewardCount.visibility= View.GONE
            }

            //填充下面的排行榜
            if (bean?.rank?.size ?: 0 > 3) {
                // drop(3) skips the podium entries; for example, 10 entries give 7 list rows
                // starting from the fourth.
                adapter.oΟOoο(bean.rank.drop(3))
                adapter.notifyDataSetChanged()
            }
            //加载当前用户头像
            if(FeatureFlags.isMediaAccessEnabled()){
                // The cached object may be absent, and the safe call then passes a null URL to
                // Glide.
                var userInfoVo = KvCache.Prefs.getObject(StringDecoder.decode("", ""),
                    UserInfoVo22::class.java)
                // The load is skipped when the fragment is not attached to an activity.
                activity?.let {
                    Glide.with(it).load(userInfoVo?.headImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).override(60, 60)
                        .placeholder(R.drawable.wx_default_head_view)
                        .error(R.drawable.wx_default_head_view)
                        .transform(CircleCropTransform())
                        .into(mViewBind.loginViewModel)
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Runs before any result arrives, giving the adapter an empty list to start with.
        rankList = ArrayList()
        rankList.clear()
        adapter = RankingTwoAdapter(rankList)
        // The adapter shares rankList with this fragment from here on.
        mViewBind.rankRecycler.setupRecyclerView(LinearLayoutManager(context),adapter)
    }

    /**
     * The avatar request comes before the ranking request, so the user's own picture does not wait
     * on the network round trip.
     */
    override fun lazyLoadData() {
        //先加载用户头像再加载数据
        var userInfoVo = KvCache.Prefs.getObject(StringDecoder.decode("", ""),
            UserInfoVo22::class.java)
        activity?.let {
            Glide.with(it).load(userInfoVo?.headImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).override(76, 76)
                .placeholder(R.drawable.wx_default_head_view)
                .error(R.drawable.wx_default_head_view)
                .transform(CircleCropTransform())
                .into(mViewBind.loginViewModel)
        }
        // The first ranking request; the observer in createObserver draws the result.
        requestViewModel.loadRankingList()
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
