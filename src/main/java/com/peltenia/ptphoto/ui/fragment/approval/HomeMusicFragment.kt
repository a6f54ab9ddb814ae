/*
 * Runs a two-choice listening quiz. A worker thread reads a question list from an asset file,
 * resumes at an index saved in KvCache.Prefs, and passes that entry to showQuestion on the UI
 * thread. showQuestion puts subjectName and errorAnswer1 on the two options in random order, stops
 * the player, and after 500 ms calls playCurrentVideo, which streams playUrl on loop. The first
 * tap on either option is judged, sets isSubmit, reports the result through RequestHomeViewModel
 * and calls scheduleNextVideo, which advances the index with wrap-around and saves it. Lifecycle
 * callbacks pause, restart, stop and release the single MediaPlayer.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.google.gson.reflect.TypeToken
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.getAppViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.databinding.FragmentHomeMusicBinding
import com.peltenia.ptphoto.home.play.entity.HomeVideoEntity
import com.peltenia.ptphoto.utils.AssetFileReader
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.state.HomeMusicViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoTwoRepeat
import org.libpag.PAGFile

class HomeMusicFragment : BaseFragment1<HomeMusicViewModel, FragmentHomeMusicBinding>() {

    private val TAG = StringDecoder.decode("", "")

    /**
     * Filled from the asset on a worker thread; scheduleNextVideo and playCurrentVideo read it
     * after that.
     */
    private var videoList: ArrayList<HomeVideoEntity.RespData>? = arrayListOf()

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Position in videoList, kept between 0 and size minus 1 by wrapping to 0, and stored in
     * KvCache.Prefs so a later visit resumes at the same entry.
     */
    private var currentIndex = 0

    private var currentVideo: HomeVideoEntity.RespData? = null

    /**
     * Set by the first option tap and cleared by playCurrentVideo once the next source is set, so
     * each entry accepts one answer; any tap in between takes the early-return path.
     */
    private var answered = false

    //第一个选项显示的答案
    private lateinit var subjectAnswer: String

    //第二个选项显示的答案
    private lateinit var errorAnswer: String

    /**
     * Used to report answers and to expose userCashInfo; it is separate from the
     * HomeMusicViewModel type parameter.
     */
    private val viewModel by viewModels<RequestHomeViewModel>()

    override fun initView(savedInstanceState: Bundle?) {

        mediaPlayer = MediaPlayer()

        // This option shows subjectAnswer, which showQuestion may have filled with either the
        // right name or errorAnswer1, so correctness is judged by comparing with subjectName, not
        // by position.
        setOnclickNoTwoRepeat(mViewBind.optionOne) {

            if (answered){
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@setOnclickNoTwoRepeat
            }

            if (currentVideo != null) {

                // A null subjectName never equals the displayed text, so it falls to the
                // wrong-answer branch.
                if (currentVideo?.subjectName.equals(subjectAnswer)) {
                    if (FeatureFlags.isFeatureDisabled09()) {
                        mViewBind.tvOptionOne.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    }
                    // isSubmit 1 marks a right answer and 2 a wrong one; the first argument of
                    // reportUserAnswerData carries the same outcome as 1 or 0.
                    currentVideo?.isSubmit=1
                    mViewBind.optionOne.setBackgroundResource(R.drawable.bg_music_loacl_correct)
                    // 音乐数据提交
                    currentVideo?.let { viewModel.reportUserAnswerData(1,0.0,0,10,0,0,it.id.toLong(),2) }
                } else {
                    if (FeatureFlags.isFeatureDisabled09()) {
                        mViewBind.tvOptionOne.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    }
                    currentVideo?.isSubmit=2
                    mViewBind.optionOne.setBackgroundResource(R.drawable.bg_music_loacl_fail)
                    currentVideo?.let { viewModel.reportUserAnswerData(0,0.0,0,10,0,0,it.id.toLong(),2) }
                }
                // Set before scheduling so that taps during the 500 ms delay and the reload are
                // refused.
                answered = true
                scheduleNextVideo()
            }



        }

        // Mirrors the first option's handler but compares against errorAnswer, the text shown on
        // this option.
        setOnclickNoTwoRepeat(mViewBind.optionTwo) {
            if (answered){
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@setOnclickNoTwoRepeat
            }
            if (currentVideo != null) {
                if (currentVideo?.subjectName.equals(errorAnswer)) {
                    if (FeatureFlags.isFeatureDisabled09()) {
                        mViewBind.tvOptionTwo.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    }
                    currentVideo?.isSubmit=1
                    mViewBind.optionTwo.setBackgroundResource(R.drawable.bg_music_loacl_correct)
                    // 音乐数据提交
                    currentVideo?.let { viewModel.reportUserAnswerData(1,0.0,0,10,0,0,it.id.toLong(),2) }
                } else {
                    if (FeatureFlags.isFeatureDisabled09()) {
                        mViewBind.tvOptionTwo.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    }
                    currentVideo?.isSubmit=2
                    mViewBind.optionTwo.setBackgroundResource(R.drawable.bg_music_loacl_fail)
                    // 音乐数据提交
                    currentVideo?.let { viewModel.reportUserAnswerData(0,0.0,0,10,0,0,it.id.toLong(),2) }
                }
                answered = true
                scheduleNextVideo()
            }
        }


        // Safe calls skip the animation when the binding has no pagMusic view.
        val file = PAGFile.Load(context?.resources?.assets, StringDecoder.decode("", ""));
        mViewBind.pagMusic?.setComposition(file)
        mViewBind.pagMusic?.setRepeatCount(-1)
        mViewBind.pagMusic?.play()

        // The extension leaves the background unchanged when the colour text is empty.
        mViewBind.tvOptionOne.setBackGroundColor(StringDecoder.decode("", ""))
        mViewBind.tvOptionTwo.setBackGroundColor(StringDecoder.decode("", ""))
        // Asset reading runs off the main thread, so the question appears only after the worker
        // posts showQuestion.
        loadVideoListAsync()
        // Any userCashInfo emission raises the app-wide cash refresh event, whatever value it
        // carries.
        viewModel.userCashInfo.observe(viewLifecycleOwner) {
            getAppViewModel().getCashRefreshEvent().value = true
        }
        // The loading indicator is dismissed by a fixed 2000 ms timer, not by the load finishing.
        showLoading(StringDecoder.decode("", ""))
        RxTimer.delay(2000).subscribe{
            dismissLoading()
        }
    }

    fun loadVideoListAsync() {
        val thread = Thread {
            try {
                val videoListStr: String = AssetFileReader.readAssetFile(context, StringDecoder.decode("", ""))

                val response: ApiResponse<ArrayList<HomeVideoEntity.RespData>> = GsonUtils.fromJson(
                    videoListStr,
                    object : TypeToken<ApiResponse<ArrayList<HomeVideoEntity.RespData>>>() {}.type
                )

                videoList = response.respData

                // The saved index may point past a shorter list, for example 7 with 5 entries, so
                // it is reset to 0 below.
                currentIndex = KvCache.Prefs.getInt(StringDecoder.decode("", ""))

                if (currentIndex >= videoList!!.size) {
                    currentIndex = 0
                }

                currentVideo = videoList?.get(currentIndex)

                u3bfOu3bfu39f0.ΟoΟΟo(TAG,StringDecoder.decode("", "") + currentVideo);

                // showQuestion touches views, so it is posted back to the UI thread.
                ThreadUtils.runOnUiThread { showQuestion(currentVideo) }
            } catch (e: Exception) {
                // Any failure in reading, parsing or indexing ends here, leaving currentVideo
                // unchanged and no question shown.
                u3bfOu3bfu39f0.ΟoΟΟo(TAG,StringDecoder.decode("", "") + e);
            }
        }
        thread.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
    }

    /**
     * Nulls the field after release so that the null checks elsewhere see no player;
     * playCurrentVideo creates a new one when it is needed.
     */
    fun releasePlayer() {

        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    override fun onPause() {
        super.onPause()
        if (mediaPlayer != null) {
            mediaPlayer?.pause()
        }
    }


    override fun onResume() {
        super.onResume()
        startPlayer()
    }


    override fun onStop() {
        super.onStop()
        // Only a playing player is stopped; a paused one is left as it is.
        if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
        }
    }

    fun startPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer?.start()
        }
    }

    fun showQuestion(it: HomeVideoEntity.RespData?) {
        // Math.random()*10 truncates to 0..9, and % 2 splits that evenly; for example 0.73 becomes
        // 7, then 1, which swaps the two answers.
        val random = (Math.random() * 10).toInt() % 2
        u3bfOu3bfu39f0.ΟoΟΟo(TAG,StringDecoder.decode("", "") + random)
        if (random == 0) {
            subjectAnswer = it?.subjectName.toString()
            errorAnswer = it?.errorAnswer1.toString()
        } else {
            subjectAnswer = it?.errorAnswer1.toString()
            errorAnswer = it?.subjectName.toString()
        }
        // Option one always shows subjectAnswer and option two errorAnswer, whichever of them is
        // right.
        mViewBind.tvOptionOne.setText(subjectAnswer)
        mViewBind.tvOptionTwo.setText(errorAnswer)
        if (FeatureFlags.isFeatureDisabled09()) {
            mViewBind.tvOptionOne.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            mViewBind.tvOptionTwo.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            mViewBind.optionOne.setBackgroundResource(R.drawable.bt_music_loacl_nor)
            mViewBind.optionTwo.setBackgroundResource(R.drawable.bt_music_loacl_nor)
        } else {
            mViewBind.optionOne.setBackgroundResource(R.drawable.bg_music_loacl_nor)
            mViewBind.optionTwo.setBackgroundResource(R.drawable.bg_music_loacl_nor)
        }

        // Stops the previous track before the 500 ms delay so it does not overlap the new
        // question.
        mediaPlayer?.stop()
        RxTimer.delay(500).subscribe{
            playCurrentVideo()
        }

    }

    fun scheduleNextVideo() {
        RxTimer.delay(500).subscribe{
            // Past the last entry the index wraps to the first; for example, index 4 of 5 becomes
            // 5 and then 0. The new index is saved before the question is shown.
            currentIndex++

            if (currentIndex >= videoList!!.size) {
                currentIndex = 0
            }
            KvCache.Prefs.putInt(StringDecoder.decode("", ""),currentIndex)
            currentVideo = videoList?.get(currentIndex)
            u3bfOu3bfu39f0.ΟoΟΟo(TAG,StringDecoder.decode("", "") + currentVideo);
            showQuestion(currentVideo)
        }
    }

    fun playCurrentVideo() {
        // Reuses the player only while the fragment is resumed and has an entry; otherwise a new
        // MediaPlayer replaces the field.
        if (mediaPlayer != null && isResumed && currentVideo != null) {
            mediaPlayer!!.reset()
        } else {
            mediaPlayer = MediaPlayer()
        }
        currentVideo?.let {
            mediaPlayer!!.setDataSource(it.playUrl.toString())
            mediaPlayer!!.isLooping = true
            mediaPlayer!!.prepareAsync()
            // Playback starts on preparation only if the fragment is still resumed; otherwise it
            // is left to onResume's startPlayer.
            mediaPlayer!!.setOnPreparedListener { mp ->
                if (isResumed) {
                    mp.start()
                }
            }
            // Answering reopens only after a source is set; with a null currentVideo, answered
            // keeps its value.
            answered = false
        }

    }
}

/** Paints an option's background in a colour given as text; no colour leaves the background as it is. */
private fun TextView.setBackGroundColor(color: String) {
    if (color.isNotEmpty()) setBackgroundColor(Color.parseColor(color))
}
