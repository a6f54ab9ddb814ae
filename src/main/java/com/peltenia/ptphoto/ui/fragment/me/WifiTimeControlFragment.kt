/*
 * Shows Wi-Fi time-control records grouped by date, with an auto-advancing banner of four images
 * above a paged view that has one child page per stored date. initRecords reads a JSON map of date
 * to records from KvCache under storageKey. If today's date is missing, it adds today with an
 * empty list and saves the map back, then passes it to setupPages. setupPages fills fragmentList
 * with one WifiTimeControlItemFragment per date, and MyPagerAdapter serves the pages from that
 * list. fragmentList is the state shared by setupPages, the click handlers and the adapter; the
 * add-record dialog always writes to the last entry in it.
 */
package com.peltenia.ptphoto.ui.fragment.me

import android.graphics.Color
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.WifiTimeControlBannerBean
import com.peltenia.ptphoto.data.model.bean.WifiTimeControlRecordBean
import com.peltenia.ptphoto.databinding.FragmentWifiTimeControlBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.adapter.WifiTimeControlBannerAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WifiTimeControlRecordAddDialog

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclick

class WifiTimeControlFragment :
    BaseFragment1<BaseViewModel, FragmentWifiTimeControlBinding>() {

    companion object {
        /**
         * Tag for every log call in this fragment.
         */
        @JvmField
        val logTag = StringDecoder.decode("", "")
        /**
         * KvCache key under which the whole date-to-records map is stored as one JSON string.
         */
        @JvmField
        val storageKey = StringDecoder.decode("", "")
    }

    /**
     * Replaced with a new adapter on each setupPages call; the pageNext check and the delayed
     * scroll read its count.
     */
    private var pagerAdapter: MyPagerAdapter? = null

    /**
     * One page per date key, in the map's insertion order; the last entry is the target for new
     * records.
     */
    private val fragmentList = ArrayList<Fragment>()
    private val bannerList = ArrayList<WifiTimeControlBannerBean>()


    /**
     * Clears bannerList before filling it, so a repeated call does not duplicate the four images.
     */
    private fun initBVP() {
        bannerList.clear()
        bannerList.add(WifiTimeControlBannerBean(R.drawable.ic_wifi_time_control_bg2))
        bannerList.add(WifiTimeControlBannerBean(R.drawable.ic_wifi_time_control_bg3))
        bannerList.add(WifiTimeControlBannerBean(R.drawable.ic_wifi_time_control_bg4))
        bannerList.add(WifiTimeControlBannerBean(R.drawable.ic_wifi_time_control_bg5))

        // The view is tied to the fragment lifecycle and given its adapter first; the list of
        // images is passed last, after every other setting.
        mViewBind.bannerViewPager.apply {
            this.setLifecycleRegistry(lifecycle)
            this.setAdapter(WifiTimeControlBannerAdapter(context))
            this.o0ΟOO(8)
            this.OοΟOΟ(8, 1f)
            this.Ο0ΟOo(5)
            this.ο0ΟΟΟ(4)
            this.ΟOOοΟ(
                Color.parseColor(StringDecoder.decode("", "")),
                Color.parseColor(StringDecoder.decode("", ""))
            )
            this.ο0οοO(0)
            this.O0οOO(0)
            this.oΟOοΟ(5000)
            this.OΟO0ο(false)
            this.oΟο0O(1000)
            this.oOO0ο(object : ViewPager2.OnPageChangeCallback() {})
            this.oΟοOΟ(bannerList)
        }
    }

    //init view
    override fun initView(savedInstanceState: Bundle?) {

        // initClick can run before any pages exist because the handlers read fragmentList and
        // viewPager only when a button is clicked.
        initClick()
        initBVP()
        initRecords()
    }


    fun initClick() {
        mViewBind.run {
            setOnclick(
                bannerPrev,
                bannerNext,
                btnAddRecord,
                pagePrev,
                pageNext
            ) {
                when (it) {
                    bannerPrev -> {
                        // The index is passed without a bounds check; on item 0 this passes -1.
                        bannerViewPager.oOοOo(bannerViewPager.currentItem - 1, true)
                    }
                    bannerNext -> {
                        bannerViewPager.oOοOo(bannerViewPager.currentItem + 1, true)
                    }
                    btnAddRecord -> {
                        // The dialog returns a Wi-Fi name and a start hour and minute; the
                        // record's id is the current time in milliseconds.
                        WifiTimeControlRecordAddDialog(mActivity) { wifiName, startHour, startMinute ->
                            try {
                                // An empty fragmentList, which happens when setupPages failed or
                                // got no data, makes the dialog result a silent no-op.
                                if (fragmentList.size > 0) {
                                    val currentFragment = fragmentList[fragmentList.size - 1]
                                    if (currentFragment is WifiTimeControlItemFragment) {
                                        val currentDateString = TimeUtil
                                            .getTodayDateString()
                                        // The label joins startHour and startMinute with no
                                        // separator before the decoded suffix, so the record is
                                        // stored under today's date string on the last page,
                                        // whichever date that page shows.
                                        currentFragment.addRecord(
                                            currentDateString, WifiTimeControlRecordBean(
                                                System.currentTimeMillis(),
                                                wifiName,
                                                "$startHour$startMinute" + StringDecoder.decode("", ""),
                                                startHour,
                                                startMinute
                                            )
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                // Any failure while adding is only printed, and the dialog still
                                // closes normally.
                                e.printStackTrace()
                            }

                        }.show()
                    }
                    pagePrev -> {
                        val currentItem = mViewBind.viewPager.currentItem
                        // Page 0 cannot go back, so a toast is shown instead.
                        if (currentItem > 0) {
                            mViewBind.viewPager.currentItem = currentItem - 1
                        } else {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        }
                    }
                    pageNext -> {
                        val currentItem = mViewBind.viewPager.currentItem
                        // With 3 pages the last index is 2: from item 2 the check 2 < 2 fails and
                        // a toast is shown.
                        if (currentItem < fragmentList.size - 1) {
                            mViewBind.viewPager.currentItem = currentItem + 1
                        } else {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        }
                    }
                }
            }
        }


    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * A null or empty map returns early and leaves the current pages and adapter unchanged.
     */
    fun setupPages(dateRecordMap: LinkedHashMap<String, ArrayList<WifiTimeControlRecordBean>?>?) {
        try {
            if (dateRecordMap?.isNotEmpty() == true) {
                // The list is cleared first so that repeated calls rebuild the pages instead of
                // appending to them.
                if (fragmentList.isNotEmpty()) {
                    fragmentList.clear()
                }

                var index = 0
                // Each page gets its position plus the entire map, not only its own list; 3 dates
                // give pages with indexes 0, 1 and 2.
                dateRecordMap.forEach { (dateKey, recordList) ->
                    val item = WifiTimeControlItemFragment.newInstance(index, dateRecordMap)
                    fragmentList.add(item)
                    index++
                }


                pagerAdapter = MyPagerAdapter(childFragmentManager)
                // A limit equal to the page count keeps every date page alive rather than
                // recreating it on swipe.
                mViewBind.viewPager.offscreenPageLimit = fragmentList.size
                mViewBind.viewPager.adapter = pagerAdapter

                //滚动到最后一页
                if ((pagerAdapter?.count ?: 0) > 0) {
                    // The jump to the last page is posted 300 ms later, not done in this call;
                    // with 3 pages it sets currentItem to 2.
                    mViewBind.viewPager.postDelayed({
                        mViewBind.viewPager.currentItem = pagerAdapter?.count!! - 1
                    }, 300)
                }


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initRecords() {
        try {
            // An absent key reads as "", which takes the first-run branch below.
            val dateRecords = KvCache.getString(storageKey,"")
            LogUtils.οOοΟ0(logTag, StringDecoder.decode("", "") + dateRecords)
            // First run: the map is seeded with only today, saved, and shown as a single page.
            if (dateRecords.isNullOrEmpty()) {
                val timeData = LinkedHashMap<String, ArrayList<WifiTimeControlRecordBean>?>()
                val currentDateString = TimeUtil
                    .getTodayDateString()
                timeData.put(currentDateString, ArrayList())
                val currentJson = Gson().toJson(timeData)
                LogUtils.οOοΟ0(logTag, StringDecoder.decode("", "") + currentJson)
                KvCache.putString(storageKey, currentJson)
                setupPages(timeData)
            } else {
                // The TypeToken keeps the generic types so Gson restores a LinkedHashMap,
                // preserving the stored date order.
                val timeData: LinkedHashMap<String, ArrayList<WifiTimeControlRecordBean>?> =
                    Gson().fromJson(
                        dateRecords,
                        object : TypeToken<LinkedHashMap<String, ArrayList<WifiTimeControlRecordBean>?>>() {}.type
                    )
            val currentDateString = TimeUtil
                .getTodayDateString()
                LogUtils.οOοΟ0(logTag, StringDecoder.decode("", "") + currentDateString)
                // Only an exact string match with today's date string counts as already present.
                var exist = false
                //检查缓存中是否已有今天的日期
                timeData.forEach { (key, value) ->
                    if (key == currentDateString) {
                        exist = true
                        LogUtils.οOοΟ0(
                            logTag,
                            StringDecoder.decode("", "") + key + StringDecoder.decode("", "") + currentDateString
                        )
                    }
                }
                // When today already exists, nothing is written back and the stored order is shown
                // as is.
                if (exist) {
                    LogUtils.οOοΟ0(logTag, StringDecoder.decode("", ""))
                    setupPages(timeData)
                } else {
                    LogUtils.οOοΟ0(logTag, StringDecoder.decode("", ""))
                    // A new key goes to the end of the LinkedHashMap, so today becomes the last
                    // page, which is the one setupPages scrolls to and the one new records go to.
                    timeData.put(currentDateString, ArrayList())
                    val currentJson = Gson().toJson(timeData)
                    LogUtils.οOοΟ0(logTag, StringDecoder.decode("", "") + currentJson)
                    KvCache.putString(storageKey, currentJson)
                    setupPages(timeData)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reads fragmentList directly, so the count and items always follow the outer list.
     */
    inner class MyPagerAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager) {

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        /**
         * Changes the shared list, then notifies so the pager recounts its pages.
         */
        fun addFragment(fragment: Fragment) {
            fragmentList.add(fragment)
            notifyDataSetChanged()
        }

        /**
         * removeAt throws for an index outside the list; the list shrinks before the pager is
         * notified.
         */
        fun removeFragment(position: Int) {
            fragmentList.removeAt(position)
            notifyDataSetChanged()
        }

        // 确保数据更新能刷新 Fragment
        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds them
            // from fragmentList rather than keeping old instances.
            return POSITION_NONE
        }
    }


}
