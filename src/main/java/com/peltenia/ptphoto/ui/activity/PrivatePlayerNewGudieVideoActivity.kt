/*
 * Plays a bundled guide video in a loop and shows an ad for one fixed position on the same screen.
 * initView sets up the back button, then builds and prepares the player, then calls loadAd. Taps
 * on the player view pause or resume playback and show or hide the toggle button, and playback is
 * rewound to the start when it ends. The player is owned by the activity and released in
 * onDestroy.
 */
package com.peltenia.ptphoto.ui.activity

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.bun.miitmdid.core.JLibrary
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.databinding.FragmentPrivatePlayerNewGudieVideoBinding
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.viewmodel.state.MainViewModel

import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.util.ActivityMessenger

import org.json.JSONObject

class PrivatePlayerNewGudieVideoActivity :
    BaseActivity1<MainViewModel, FragmentPrivatePlayerNewGudieVideoBinding>() {
    /**
     * Created in initPlayer and released and cleared in onDestroy, so it is null before setup and
     * after teardown.
     */
    private var player: ExoPlayer? = null
    /**
     * Starts false because the player is prepared but never told to play, so the first tap on the
     * view starts playback.
     */
    private var isPlaying = false

    private fun initPlayer() {
        val renderersFactory = DefaultRenderersFactory(this)
        val trackSelector = DefaultTrackSelector(this)
        val builder = ExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector)
        player = builder.build()

        // This data source is opened only to resolve the raw resource URI; the media source built
        // below reads its uri, which is available only after open succeeds.
        val rawResourceDataSource = RawResourceDataSource(JLibrary.context)

        val rawResourceUri = RawResourceDataSource.buildRawResourceUri(R.raw.new_people_gudie_video)
        val dataSpec = DataSpec(rawResourceUri)
        try {
            rawResourceDataSource.open(dataSpec)
        } catch (e: RawResourceDataSource.RawResourceDataSourceException) {
            e.printStackTrace()
        }
        mViewBind.okvPlayerView.player = player
        // A timeout of zero keeps the player controls from hiding on their own.
        mViewBind.okvPlayerView.controllerShowTimeoutMs = 0

        val dataSourceFactory = DefaultDataSourceFactory(this)
        val extractorsFactory = DefaultExtractorsFactory()
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .createMediaSource(rawResourceDataSource.uri!!)
        player?.setMediaSource(mediaSource)
        player?.prepare()


        player?.addListener(object : Player.Listener {
            // respond to exoplayer events.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Seeking to 0 on STATE_ENDED rewinds the video, so the next play call starts from
                // the beginning.
                if (playbackState == Player.STATE_ENDED) {
                    player?.seekTo(0)
                }
            }
        })
        // Each tap flips isPlaying, so the toggle button is visible only while playback is paused.
        mViewBind.okvPlayerView.setOnClickListener { v ->
            if (isPlaying) {
                isPlaying = false
                player?.pause()
                mViewBind.btnPlayToggle.visibility = View.VISIBLE
            } else {
                isPlaying = true
                player?.play()
                mViewBind.btnPlayToggle.visibility = View.GONE
            }
        }
    }

    /**
     * Looks up the ad config for the position and records an event whose properties hold the ad
     * type name and a value chosen by whether a config was found. It then shows the ad by its
     * place only when a config exists with a positive adId.
     */
    private fun loadAd(adPosition: Int) {
        val adConfig = AdConfigManager.getInstance().findAdConfig(adPosition)
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), AdHelper.getAdTypeName(adPosition))
        if (adConfig != null) {
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
        // For example, a config with adId 0 still records the event above, but no ad is shown.
        if (adConfig != null && adConfig.adId > 0) {
            AdHelper.showAdById(
                this,
                adConfig.adPlace,
                object : AdHelper.AdBannerCallback {
                    override fun onAdDismissed(bean: EcpmBean, isCountDown: Boolean) {

                    }

                    override fun onAdClick2() {

                    }

                    override fun onAdFailed(msg: String?) {

                    }

                    override fun onEcpmReceived(bean: EcpmBean) {

                    }

                    override fun onAdClosed() {

                    }

                }
            )
        }
    }


    /**
     * The back button finishes the activity through ActivityMessenger, and loadAd runs only after
     * the player has been prepared.
     */
    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.OoοOO(this)
        setOnclickNoRepeat(mViewBind.ivBack) {
            ActivityMessenger.finish(this@PrivatePlayerNewGudieVideoActivity)
        }
        initPlayer()

        loadAd(171)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped and released before the field is cleared, so later null-safe calls
        // on it do nothing.
        player?.stop()
        player?.release()
        player = null
    }
}
