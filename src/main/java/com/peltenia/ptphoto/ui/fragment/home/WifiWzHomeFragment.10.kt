package com.peltenia.ptphoto.ui.fragment.home

import android.media.MediaPlayer
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.databinding.FragmentWifiWzHomeBinding
import com.peltenia.ptphoto.viewmodel.state.AlipayBindingWithwardModel
import com.peltenia.ptphoto.viewmodel.state.InterestAnswerQuestionViewModel
import org.json.JSONObject

class WifiWzHomeFragment : BaseFragment1<InterestAnswerQuestionViewModel, FragmentWifiWzHomeBinding>() {

    private var mediaPlayer: MediaPlayer? = null

    /** 获取支付宝绑定/提现的 Model（惰性初始化） */
    val alipayBindingModel: AlipayBindingWithwardModel by lazy { AlipayBindingWithwardModel() }

    override fun lazyLoadData() {
        super.lazyLoadData()
        getHomeModel().requestHomeData()
        getUserInfoModel().requestUserInfo()
        getMineViewModel().requestMineData(1)
        getWifiViewModel().requestWifiData()
        getWifiViewModel().requestWifiConfig()
        getWifiViewModel().requestWifiStatus()
        getWifiViewModel().requestWifiList()
        getWifiViewModel().requestWifiTasks()
        getWifiViewModel().requestWifiRewards()
        loadPageData()
    }

    /**
     *
     * 生命周期Destroy调用
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     *
     * 生命周期Pause调用
     */
    override fun onPause() {
        super.onPause()
        pauseMediaPlayer()
    }

    /**
     *
     * 生命周期Resume调用
     */
    override fun onResume() {
        super.onResume()
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
        if (KvCache.getBoolean(StringDecoder.decode("", ""), true)) {
            playLoopingSound()
        }
        getUserInfoModel().requestUserInfo()
    }

    override fun onStop() {
        super.onStop()
        releaseMediaPlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 播放循环声音
     */
    fun playLoopingSound() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(
                requireContext(),
                R.raw.common_btn_click
            )
        }
        mediaPlayer!!.isLooping = true
        mediaPlayer!!.start()
    }
}
