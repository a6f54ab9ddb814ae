/*
 * Runs a two-choice picture quiz. It restores a saved position from KvCache, loads the question
 * list from AssetBeanLoader and shows the bean whose index is one above that position. Tapping
 * either option checks its text against the stored answer, colours that option, and reports a
 * right or wrong result through RequestHomeViewModel. It then starts a one-second timer that moves
 * to the next question and saves the new position.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.GuessPictureBean
import com.peltenia.ptphoto.databinding.FragmentGuessingPicturesBinding
import com.peltenia.ptphoto.utils.AssetBeanLoader
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.state.GuessingPicturesViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoTwoRepeat

class GuessingPicturesFragment : BaseFragment1<GuessingPicturesViewModel, FragmentGuessingPicturesBinding>() {

    /**
     * Zero-based quiz position that is saved between sessions; the bean shown is the one whose
     * index equals currentIndex + 1.
     */
    private var currentIndex: Int = 0
    /**
     * Answer for the question on screen; showQuestion replaces it only with a non-null value.
     */
    private var correctAnswer: String? = null
    private var pictureList: ArrayList<GuessPictureBean>? = null
    private val requestViewModel by viewModels<RequestHomeViewModel>()

    override fun initView(savedInstanceState: Bundle?) {

        // Both option handlers follow the same steps: compare the option's text with the stored
        // answer, colour the option, report the result, then schedule the next question.
        setOnclickNoTwoRepeat(mViewBind.option1Layout) {
            if (mViewBind.option1Text.text.toString().equals(getCorrectAnswer())){
                mViewBind.option1Layout.setBackgroundResource(R.drawable.bg_guess_pictures_correct)
                mViewBind.option1Text.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                reportAnswerRight()
            }else{
                mViewBind.option1Layout.setBackgroundResource(R.drawable.bg_guess_pictures_fail)
                mViewBind.option1Text.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                reportAnswerWrong()
            }
            // Runs after both right and wrong answers, so every tap advances the quiz after one
            // second.
            startTimer()
        }
        setOnclickNoTwoRepeat(mViewBind.option2Layout) {
            if (mViewBind.option2Text.text.toString().equals(getCorrectAnswer())){
                mViewBind.option2Layout.setBackgroundResource(R.drawable.bg_guess_pictures_correct)
                mViewBind.option2Text.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                reportAnswerRight()
            }else{
                mViewBind.option2Layout.setBackgroundResource(R.drawable.bg_guess_pictures_fail)
                mViewBind.option2Text.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                reportAnswerWrong()
            }
            startTimer()
        }
        // Restores the saved position, or 0 on first run.
        currentIndex = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)
        pictureList = AssetBeanLoader.getGuessPictures()
        // The +1 maps the zero-based position to bean indexes, so a stored 0 shows the bean with
        // index 1.
        showQuestion(currentIndex+1, pictureList)
    }

    fun getCorrectAnswer(): String? = correctAnswer

    /**
     * After 1000 ms it advances and shows the next question, then wraps the position. For example,
     * 28 becomes 29 and question 30 is shown, then the position is reset to 0 and saved, so the
     * following question is index 1. Each call starts its own timer.
     */
    fun startTimer() {
        run {
            RxTimer.timer(1000).subscribe {
                currentIndex++
                showQuestion(currentIndex+1, pictureList)
                if (currentIndex >= 29) {
                    currentIndex = 0
                }
                KvCache.instance.putInt(StringDecoder.decode("", ""), currentIndex)
            }
        }
    }

    /**
     * Does a linear scan for the first bean whose index equals id. If no bean matches, or data is
     * null, the screen and the stored answer stay unchanged.
     */
    fun showQuestion(id: Int, data: ArrayList<GuessPictureBean>?) {
        data?.apply {
            for (i in 0 until size) {
                if (this[i].index == id) {
                    val currentDataItem = this[i]
                    setCorrectAnswer(currentDataItem.answer_right)
                    val res = mViewBind.pictureView
                    if (res != null) {
                        // Uses resource id 0 when the fragment has no context.
                        Glide.with(this@GuessingPicturesFragment).load(context?.let {
                            AssetBeanLoader.getResourceId(
                                it, currentDataItem.pictue_name
                            )
                        } ?: 0)
                            .transform(RoundedCorners(15))
                            .into(res)
                    }
                    //两个随机位置
                    if ((1..2).random() == 1) {
                        mViewBind.option1Text?.text = currentDataItem.answer_right.trim()
                        mViewBind.option2Text?.text = currentDataItem.answer_error.trim()
                    } else {
                        mViewBind.option1Text?.text = currentDataItem.answer_error.trim()
                        mViewBind.option2Text?.text = currentDataItem.answer_right.trim()
                    }
                    // Clears any right or wrong colouring from the previous question so both
                    // options start out neutral.
                    mViewBind.option1Layout.setBackgroundResource(R.drawable.bg_guess_pictures_nor)
                    mViewBind.option1Text.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    mViewBind.option2Layout.setBackgroundResource(R.drawable.bg_guess_pictures_nor)
                    mViewBind.option2Text.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    break
                }
            }
        }
    }

    fun setCorrectAnswer(answer: String?) {
        answer?.let {
            correctAnswer = it
        }
    }

    fun reportAnswerRight(){
        // Only the first argument differs from reportAnswerWrong, 1 here and 0 there.
        // maxOf(10000L, 99999L) always evaluates to 99999L.
        requestViewModel.reportUserAnswerData(1,0.0,0,10L,0,0,maxOf(10000L, 99999L),
            2)
    }

    fun reportAnswerWrong(){
        requestViewModel.reportUserAnswerData(0,0.0,0,10L,0,0,maxOf(10000L, 99999L),
            2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
