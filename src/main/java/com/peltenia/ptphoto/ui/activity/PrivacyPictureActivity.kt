/*
 * Shows a three-column vertical staggered grid of picture entries numbered 1 through 15 when a
 * cached integer flag equals 1, and an empty layout otherwise. initView first reads a boolean
 * extra. That value changes the title, stores a cached boolean, is forwarded to the detail screen
 * on every tap and chooses which analytics event is reported. After the list is bound, an ad is
 * requested for place 164.
 */
package com.peltenia.ptphoto.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.databinding.ActivityPrivacyPictureBinding
import com.peltenia.ptphoto.ui.adapter.PrivacyPictureListAdapter
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

/**
 * 隐私空间图片列表界面
 */
class PrivacyPictureActivity : BaseActivity1<BaseViewModel, ActivityPrivacyPictureBinding>() {
    // 存储图片ID的列表
    private var pictureIds: ArrayList<Int> = arrayListOf()

    // 图片列表适配器
    private lateinit var adapter: PrivacyPictureListAdapter

    // 标记是否从Intent传递过来
    private var isFromIntent = false

    /**
     * Looks up the ad configuration for placeId and asks AdHelper to show the ad at its configured
     * adPlace. The callback handlers have empty bodies, so no ad outcome changes this screen.
     */
    private fun showAd(placeId: Int) {
        val midasAdBean = AdConfigManager.getInstance().findAdConfig(placeId)
        // Returns without showing anything when no configuration exists for the place or when its
        // adId is zero or negative.
        if (midasAdBean == null || midasAdBean.adId <= 0) {
            return
        }
        AdHelper.showAdById(
            this,
            midasAdBean.adPlace,
            object : AdHelper.AdBannerCallback {
                override fun onEcpmReceived(ecpm: EcpmBean) {

                }

                override fun onAdFailed(message: String?) {
                }

                override fun onAdClick2() {
                }

                override fun onAdDismissed(cacheEcpm: EcpmBean, isAdClickFinish: Boolean) {
                }

                override fun onAdClosed() {
                }
            })
    }

    /**
     * The order of steps matters here. isFromIntent must be read before the list is filled and the
     * adapter is built, because the title, the click handler and the analytics branch all read it.
     */
    override fun initView(savedInstanceState: Bundle?) {

        // 设置状态栏样式
        Ou3bfOu39fO_2.o0OOΟ(this, false)
        Ou3bfOu39fO_2.OoοOO(this)

        // 获取从Intent传递过来的数据，判断是否有来源数据

        isFromIntent = intent.getBooleanExtra(StringDecoder.decode("", ""), false)

        // 带有该标记进入时，更新标题并保存标记
        if (isFromIntent) {
            mViewBind.tvTitle.text = StringDecoder.decode("", "")
            KvCache.Prefs.putBoolean(StringDecoder.decode("", ""), true)
        }

        // 设置返回按钮点击事件
        setOnclickNoRepeat(mViewBind.ivBack) {
            finish()
        }

        // 根据缓存状态决定是否填充图片列表以及是否显示空布局
        if (isFromIntent) {
            // Only a stored value of exactly 1 fills the list. A missing key reads as 0, so the
            // empty layout stays visible.
            if (KvCache.Prefs.getIntWithDefault(StringDecoder.decode("", ""), 0) == 1) {
                pictureIds = arrayListOf()

                // 初始化
                for (i in 1..15) {
                    pictureIds.add(i)
                }


                // The empty layout is hidden only when the list has been filled. In every other
                // case the grid stays empty and the empty layout shows.
                mViewBind.emptyLayout.visibility = View.GONE
            } else {
                mViewBind.emptyLayout.visibility = View.VISIBLE
            }
        } else {
            if (KvCache.Prefs.getIntWithDefault(StringDecoder.decode("", ""), 0) == 1) {
                pictureIds = arrayListOf()

                // 初始化
                for (i in 1..15) {
                    pictureIds.add(i)
                }


                mViewBind.emptyLayout.visibility = View.GONE
            } else {
                mViewBind.emptyLayout.visibility = View.VISIBLE
            }
        }

        // 初始化图片列表适配器，并设置点击监听器
        adapter = PrivacyPictureListAdapter(pictureIds, object : PrivacyPictureListAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                val intent = Intent(this@PrivacyPictureActivity, PrivacyPictureDetailActivity::class.java)
                // Sends the adapter position plus one. For example, tapping the first cell
                // (position 0) sends 1, the ID stored at that position when the list is filled.
                intent.putExtra(StringDecoder.decode("", ""), position + 1)
                // Passes the entry flag on, so the detail screen knows which way this screen was
                // opened.
                intent.putExtra(StringDecoder.decode("", ""), isFromIntent)
                startActivity(intent)
            }
        })

        // 设置图片列表布局管理器为瀑布流布局

        mViewBind.recyclerView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)

        // 设置图片列表适配器
        mViewBind.recyclerView.adapter = adapter

        showAd(164)
        // 上报埋点事件
        if (isFromIntent) {
            // The event property and the event name are chosen by isFromIntent, so each entry path
            // reports its own event.
            val xz = JSONObject()
            xz.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), xz)

        } else {
            val xz = JSONObject()
            xz.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), xz)
        }

    }
}
