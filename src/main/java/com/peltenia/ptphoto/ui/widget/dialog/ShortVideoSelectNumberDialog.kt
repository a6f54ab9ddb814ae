/*
 * Builds a bottom-sheet dialog for picking an episode of a short video. The episodes are split
 * into groups of 30, shown as a menu grid above a grid of episode numbers. At creation,
 * initMenuRecyclerView fills menuList, initDataRecyclerView builds the number adapter, and
 * initViewAndData then selects the group holding mCurrentNumber and refills the shared
 * videoNumberList. A reward banner is built from values in KvCache. Taps are forwarded through
 * SelectNumberCallback, and refreshData later re-runs the selection and banner steps on the same
 * lists and adapters.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.layout.ShapeRelativeLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.SelectVideoNumberMenuBean
import com.peltenia.ptphoto.ui.adapter.VideoSelectMenuAdapter
import com.peltenia.ptphoto.ui.adapter.VideoSelectNumberAdapter
import com.peltenia.ptphoto.utils.TextStyleUtils

import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class ShortVideoSelectNumberDialog(
    context: Context,
    private var mTitleName: String,
    private var mAllVideoNumber: Int,
    var mCurrentNumber: Int,
    var mUnlockNumber: Int,
    private val mCallBack: SelectNumberCallback
) : BottomSheetDialog(context) {
    /**
     * Index into menuList of the group holding the current episode; it keeps its old value if no
     * group contains mCurrentNumber.
     */
    private var currentMenuPostion = 0
    /**
     * Number of 30-episode groups, rounded up from mAllVideoNumber.
     */
    private var numberInterval = 0
    private var menuList: ArrayList<SelectVideoNumberMenuBean> = arrayListOf()
    /**
     * The episode numbers on display; it is cleared and refilled in place before each
     * notifyDataSetChanged on the number adapter.
     */
    private var videoNumberList: ArrayList<Int> = arrayListOf<Int>()

    private var video_name: TextView? = null
    private var video_update_number: TextView? = null
    private var bottom_item: LinearLayout? = null
    private var btn_close: ImageView? = null
    private var btn_go_withdrawl: ShapeLinearLayout? = null
    private var tv_go_withdrawl: TextView? = null
    private var select_number_reward_item: ShapeRelativeLayout? = null
    private var withdraw_title_one: TextView? = null
    private var select_number_hb_reward: TextView? = null
    private var ad_residue_number: TextView? = null
    private var progress_current_number: ProgressBar? = null
    private var tv_progress_current_number: TextView? = null
    private var icon_select_video_top_reward: ImageView? = null
    private var videoNumberMenuRecyvlerView: RecyclerView? = null
    private var videoNumberRecyvlerView: RecyclerView? = null
    /**
     * Set by initBannerReward and passed to onWithdrawClick; it is true only in the branch that
     * shows the remaining-ad count.
     */
    private var isOpenAd = false
    private val ybScael = 10000.0

    /**
     * Both adapters are assigned during onCreate, so refreshData and the menu listener must not
     * run before it.
     */
    private lateinit var mVideoSelectMenuAdapter: VideoSelectMenuAdapter
    private lateinit var mVideoSelectNumberAdapter: VideoSelectNumberAdapter


    interface SelectNumberCallback {
        fun onCloseClick()
        fun onWithdrawClick(isOpenAd: Boolean)
        fun onNumberSelected(number: Int, isCheck: Boolean)
    }


    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // Throws if the dialog has no window.
        val window = checkNotNull(window)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        //点击屏幕是否可取消
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val layoutParams = window.attributes
        // Bottom gravity with full width and height lets the sheet cover the screen.
        window.setGravity(Gravity.BOTTOM)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
    }

    private fun initViewAndData() {
        video_name = findViewById(R.id.video_name)
        video_update_number = findViewById(R.id.video_update_number)
        bottom_item = findViewById(R.id.bottom_item)
        btn_close = findViewById(R.id.btn_close)
        btn_go_withdrawl = findViewById(R.id.btn_go_withdrawl)
        withdraw_title_one = findViewById(R.id.withdraw_title_one)
        select_number_hb_reward = findViewById(R.id.select_number_hb_reward)
        select_number_reward_item = findViewById(R.id.select_number_reward_item)
        tv_go_withdrawl = findViewById(R.id.tv_go_withdrawl)
        icon_select_video_top_reward = findViewById(R.id.icon_select_video_top_reward)
        tv_progress_current_number = findViewById(R.id.tv_progress_current_number)
        progress_current_number = findViewById(R.id.progress_current_number)
        ad_residue_number = findViewById(R.id.ad_residue_number)
        videoNumberMenuRecyvlerView = findViewById(R.id.videoNumberMenuRecyvlerView)
        videoNumberRecyvlerView = findViewById(R.id.videoNumberRecyvlerView)


        // The header shows "[" followed by the total episode count and a decoded suffix.
        video_name?.text = mTitleName
        video_update_number?.text = "[$mAllVideoNumber${StringDecoder.decode("", "")}"
        //默认满屏显示,高度超过屏幕会自动撑到满屏显示
        this.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        this.behavior.skipCollapsed = true
        // Close reports to the callback before dismissing, while withdraw dismisses first.
        setOnclickNoRepeat(btn_close) {
            mCallBack.onCloseClick()
            dismiss()
        }
        setOnclickNoRepeat(btn_go_withdrawl) {
            dismiss()
            mCallBack.onWithdrawClick(isOpenAd)
        }
        // These steps must run in this order, because initMenuRecyclerView fills menuList and the
        // menu adapter, and the loop below reads both.
        initBannerReward()
        initMenuRecyclerView()
        initDataRecyclerView()
        // Marks only the group whose inclusive range holds mCurrentNumber. For 75 episodes with
        // current 40, group 1 (31-60) is selected and currentMenuPostion becomes 1.
        for (i in menuList.indices) {
            if (mCurrentNumber <= menuList[i].endVideoNumber && mCurrentNumber >= menuList[i].startVideoNumber) {
                currentMenuPostion = i
                menuList[i].isSelect = true
            } else {
                menuList[i].isSelect = false
            }
        }
        mVideoSelectMenuAdapter.notifyDataSetChanged()
        // Replaces the numbers that initMenuRecyclerView preloaded with the selected group's full
        // range.
        videoNumberList.clear()
        for (i in menuList[currentMenuPostion].startVideoNumber..menuList[currentMenuPostion].endVideoNumber) {
            videoNumberList.add(i)
        }
        mVideoSelectNumberAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the reward banner only when the first cached flag is 1 and the second is 0; otherwise
     * the banner is hidden.
     */
    fun initBannerReward() {
        val mKvCache = KvCache.instance
        if (mKvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 1 && mKvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0) {
            val currentPassM = mKvCache.getDouble(StringDecoder.decode("", ""))
            //矫正金额
            val mAppStateHelper = AppStateHelper.instance
            // Picks the largest configured amount not above the current balance. If the balance
            // does not strictly exceed it, or the amount is not positive, it uses the smallest
            // amount above the balance. A balance equal to a configured amount therefore targets
            // the next higher one.
            var targetMoney = mAppStateHelper.findMaxConfigMoneyAtMost(currentPassM)
            if (!(currentPassM > targetMoney) || !(targetMoney > 0.0)) {
                targetMoney = mAppStateHelper.findMinConfigMoneyAbove(currentPassM)
            }
            select_number_reward_item?.visibility = View.VISIBLE
            select_number_hb_reward?.text = TextFormatter.instance.formatFloor(targetMoney) + ""
            // Keeps the progress maximum at least 1 when the target is below 1.0. For example, a
            // target of 0.3 gives max 1, and progress is the balance truncated to an Int.
            if (targetMoney < 1.0) {
                progress_current_number?.max = 1
            } else {
                progress_current_number?.max = targetMoney.toInt()
            }
            progress_current_number?.progress = currentPassM.toInt()
            tv_progress_current_number?.text = "$currentPassM/$targetMoney"
            val redEnveperAdNumber = mKvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            // When the balance already exceeds the target, no ad is offered, the ad count and top
            // icon are hidden, and the method returns before the ad branches.
            if (currentPassM > targetMoney) {
                isOpenAd = false
                ad_residue_number?.visibility = View.GONE
                icon_select_video_top_reward?.visibility = View.GONE
                withdraw_title_one?.text = TextStyleUtils.highlightKeyword(StringDecoder.decode("", "") + targetMoney + StringDecoder.decode("", ""), targetMoney.toString() + "", Color.parseColor(StringDecoder.decode("", "")), null)
                tv_go_withdrawl?.text = StringDecoder.decode("", "")
                return
            }
            // More than four cached ad views means the ad path is used up. The button gets the
            // unselected background, and isOpenAd stays false.
            if (redEnveperAdNumber > 4) {
                isOpenAd = false
                withdraw_title_one?.text = TextStyleUtils.highlightKeyword(targetMoney.toString() + StringDecoder.decode("", ""), targetMoney.toString() + "", Color.parseColor(StringDecoder.decode("", "")), null)
                tv_go_withdrawl?.text = StringDecoder.decode("", "")
                tv_go_withdrawl?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                btn_go_withdrawl?.setBackgroundResource(R.drawable.btn_noselect_video_top_reward)
                icon_select_video_top_reward?.visibility = View.GONE
                ad_residue_number?.setVisibility(View.VISIBLE)
                ad_residue_number?.text = TextStyleUtils.highlightKeyword(StringDecoder.decode("", ""), StringDecoder.decode("", ""), Color.parseColor(StringDecoder.decode("", "")), null)
            } else {
                isOpenAd = true
                icon_select_video_top_reward?.visibility = View.VISIBLE
                withdraw_title_one?.text = TextStyleUtils.highlightKeyword(targetMoney.toString() + StringDecoder.decode("", ""), targetMoney.toString() + "", Color.parseColor(StringDecoder.decode("", "")), null)
                tv_go_withdrawl?.text = StringDecoder.decode("", "")
                ad_residue_number?.visibility = View.VISIBLE
                // The remaining ad count is 5 minus the cached count, so 2 views already taken
                // shows 3, with the number highlighted.
                ad_residue_number?.text = TextStyleUtils.highlightKeywordOnly(StringDecoder.decode("", "") + (5 - redEnveperAdNumber) + "", "${5 - redEnveperAdNumber}", Color.parseColor(StringDecoder.decode("", "")))
            }
        } else {
            select_number_reward_item?.visibility = View.GONE
        }
    }


    /**
     * The number grid uses 5 columns. Selections go straight to onNumberSelected without the
     * dialog changing any state.
     */
    fun initDataRecyclerView() {
        mVideoSelectNumberAdapter = VideoSelectNumberAdapter(
            mUnlockNumber,
            mAllVideoNumber,
            mCurrentNumber,
            videoNumberList,
            object : VideoSelectNumberAdapter.OnNumberSelectListener {
                override fun onNumberSelect(videoNumber: Int, isCheck: Boolean) {
                    mCallBack.onNumberSelected(videoNumber, isCheck)
                }
            })
        videoNumberRecyvlerView?.layoutManager = GridLayoutManager(context, 5)
        videoNumberRecyvlerView?.adapter = mVideoSelectNumberAdapter
    }


    /**
     * Builds the group menu, rounding up when mAllVideoNumber is not a multiple of 30. For
     * example, 75 gives 75 / 30 + 1 = 3 groups: 1-30, 31-60 and 61-75.
     */
    fun initMenuRecyclerView() {
        //分割集数
        if (mAllVideoNumber % 30 > 0) {
            numberInterval = mAllVideoNumber / 30 + 1
        } else {
            numberInterval = mAllVideoNumber / 30
        }
        // Zero or up to 30 episodes give a single group. With 0 episodes the range 1..0 is empty,
        // so no numbers are added.
        if (numberInterval <= 1) {
            //只有一组直接展示
            val videoNumberMenuBean = SelectVideoNumberMenuBean()
            videoNumberMenuBean.menuName = StringDecoder.decode("", "") + mAllVideoNumber.toString()
            videoNumberMenuBean.startVideoNumber = 1
            videoNumberMenuBean.endVideoNumber = mAllVideoNumber
            videoNumberMenuBean.isSelect = true
            menuList.add(videoNumberMenuBean)
            for (i in 1..mAllVideoNumber) {
                videoNumberList.add(i)
            }
        } else {
            //分割等级目录
            for (i in 0 until numberInterval) {
                val videoNumberMenuBean = SelectVideoNumberMenuBean()
                videoNumberMenuBean.startVideoNumber = i * 30 + 1
                // The last group is capped at mAllVideoNumber, so only it can hold fewer than 30
                // episodes.
                videoNumberMenuBean.endVideoNumber = if ((i + 1) * 30 > mAllVideoNumber) mAllVideoNumber else (i + 1) * 30
                if (i == 0) {
                    videoNumberMenuBean.isSelect = true
                }
                videoNumberMenuBean.menuName = videoNumberMenuBean.startVideoNumber.toString() + "-" + videoNumberMenuBean.endVideoNumber
                menuList.add(videoNumberMenuBean)
            }
            // Preloads the first group's 30 numbers as the initial content.
            for (i in 1..30) {
                videoNumberList.add(i)
            }
        }
        mVideoSelectMenuAdapter =
            VideoSelectMenuAdapter(menuList, object : VideoSelectMenuAdapter.VideoNumberSelectListener {
                // Tapping a group swaps the number grid to that inclusive range. It uses the
                // number adapter, which is built after this method returns.
                override fun onVideoNumberSelected(startVideoNumber: Int, endVideoNumber: Int) {
                    videoNumberList.clear()
                    for (i in startVideoNumber..endVideoNumber) {
                        videoNumberList.add(i)
                    }
                    mVideoSelectNumberAdapter.notifyDataSetChanged()
                }
            })
        // More than four groups use a 5-column menu grid; four or fewer use 4 columns.
        if (numberInterval > 4) {
            videoNumberMenuRecyvlerView?.layoutManager = GridLayoutManager(context, 5)
        } else {
            videoNumberMenuRecyvlerView?.layoutManager = GridLayoutManager(context, 4)
        }
        videoNumberMenuRecyvlerView?.adapter = mVideoSelectMenuAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_short_video_select_number)
        // Window attributes are applied after the views are bound and the sheet is set to expanded
        // with collapse skipped.
        initViewAndData()
        initAttr()
    }

    /**
     * Must be called after onCreate. It updates the banner and the adapter's selected and unlocked
     * numbers, then reselects the group for mCurrentNumber. It reuses the existing menuList, so
     * the group ranges built at creation stay in place.
     */
    public fun refreshData(
        mTitleName: String,
        mAllVideoNumber: Int,
        mCurrentNumber: Int,
        mUnlockNumber: Int
    ) {
        initBannerReward()
        mVideoSelectNumberAdapter.selectedNumber = mCurrentNumber
        mVideoSelectNumberAdapter.unlockedNumber = mUnlockNumber
        for (i in menuList.indices) {
            if (mCurrentNumber <= menuList[i].endVideoNumber && mCurrentNumber >= menuList[i].startVideoNumber) {
                currentMenuPostion = i
                menuList[i].isSelect = true
            } else {
                menuList[i].isSelect = false
            }
        }
        mVideoSelectMenuAdapter.notifyDataSetChanged()
        // If no group holds the new current number, the list is refilled from the previously
        // selected group, while every menu item stays unselected.
        videoNumberList.clear()
        for (i in menuList[currentMenuPostion].startVideoNumber..menuList[currentMenuPostion].endVideoNumber) {
            videoNumberList.add(i)
        }
        mVideoSelectNumberAdapter.notifyDataSetChanged()
    }


}
