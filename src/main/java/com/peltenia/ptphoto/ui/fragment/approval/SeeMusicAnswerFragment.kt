/*
 * Runs a two-choice music quiz. loadQuestionData restores a saved position and loads the question
 * list. showQuestion then fills the question and both option labels, records the correct text, and
 * advances and stores the position. A tap on an option is ignored once answered is set; otherwise
 * it compares that label with correctAnswer, colours the option, reports the result through
 * requestViewModel and schedules the next showQuestion via RxTimer.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.SeeMusicAnswerBean
import com.peltenia.ptphoto.databinding.FragmentSeeMusicAnswerBinding
import com.peltenia.ptphoto.utils.AssetBeanLoader
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.state.SeeMusicAnswerViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoTwoRepeat

class SeeMusicAnswerFragment : BaseFragment1<SeeMusicAnswerViewModel, FragmentSeeMusicAnswerBinding>() {

    /**
     * Position of the next question to show, kept in 0..38 and mirrored in KvCache so the quiz
     * resumes where it left off.
     */
    private var questionIndex = 0
    /**
     * Set by the first tap on an option and cleared by showQuestion, so each question accepts one
     * answer.
     */
    private var answered = false
    private var questionList = ArrayList<SeeMusicAnswerBean>()
    var correctAnswer: String? = null
        set(value) {
            // A null assignment leaves the previous answer in place.
            if (value == null) return
            field = value
        }
    private val requestViewModel : RequestHomeViewModel by viewModels()

    fun loadQuestionData() {
        questionIndex = KvCache.Prefs.getIntWithDefault(StringDecoder.decode("", ""), 0)
        // A stored value of 39 or more starts over at question 0.
        if (questionIndex >= 39) {
            questionIndex = 0
        }
        context?.let {
            questionList = AssetBeanLoader.loadSeeMusicAnswers(it,
                StringDecoder.decode(
                    "",
                    ""
                )
            )!!
        }
        showQuestion()
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadQuestionData()
        setOnclickNoTwoRepeat(mViewBind.answerOneLayout) {
            if (answered) return@setOnclickNoTwoRepeat
            // Compares label text, so the option showing answer_one counts as correct whichever
            // slot the shuffle put it in.
            if (mViewBind.answerOneText.text.toString() == correctAnswer) {
                mViewBind.answerOneLayout.setBackgroundResource(R.drawable.bg_see_music_answer_correct)
                mViewBind.answerOneText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                reportCorrectAnswer()
            } else {
                mViewBind.answerOneLayout.setBackgroundResource(R.drawable.bg_see_music_answer_fail)
                mViewBind.answerOneText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                reportWrongAnswer()
            }
            answered = true
            scheduleNextQuestion()

        }

        setOnclickNoTwoRepeat(mViewBind.answerTwoLayout) {
            if (answered) return@setOnclickNoTwoRepeat
            if (mViewBind.answerTwoText.text.toString() == correctAnswer) {
                mViewBind.answerTwoLayout.setBackgroundResource(R.drawable.bg_see_music_answer_correct)
                mViewBind.answerTwoText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                reportCorrectAnswer()
            } else {
                mViewBind.answerTwoLayout.setBackgroundResource(R.drawable.bg_see_music_answer_fail)
                mViewBind.answerTwoText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                reportWrongAnswer()
            }
            answered = true
            scheduleNextQuestion()
        }

    }

    fun scheduleNextQuestion() {
        // The click handlers call this after setting answered, so further taps are ignored until
        // the timer fires and showQuestion clears the flag.
        RxTimer.timer(1000).subscribe {
            showQuestion()
        }
    }

    fun reportCorrectAnswer(){
        // maxOf(10000L, 99999L) always yields 99999; the first argument is 1 here and 0 in
        // reportWrongAnswer, with all other arguments the same.
        requestViewModel.reportUserAnswerData(1, 0.0, 0, 10, 0, 0, maxOf(10000L, 99999L), 2)
    }
    fun reportWrongAnswer(){
        requestViewModel.reportUserAnswerData(0, 0.0, 0, 10, 0, 0, maxOf(10000L, 99999L), 2)
    }

    fun showQuestion() {
        val questionBean = questionList[questionIndex]
        mViewBind.questionText.text = questionBean.questionContent
        // answer_one is the correct answer; the two options are shown in random order
        if ((1..2).random() == 1) {
            mViewBind.answerOneText.text = questionBean.answer_one
            mViewBind.answerTwoText.text = questionBean.answer_two
        } else {
            mViewBind.answerOneText.text = questionBean.answer_two
            mViewBind.answerTwoText.text = questionBean.answer_one
        }
        correctAnswer = questionBean.answer_one
        answered = false
        mViewBind.answerOneLayout.setBackgroundResource(R.drawable.bg_see_music_answer_nor)
        mViewBind.answerOneText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        mViewBind.answerTwoLayout.setBackgroundResource(R.drawable.bg_see_music_answer_nor)
        mViewBind.answerTwoText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        // Example: after showing question 38 the index becomes 39, wraps to 0, and 0 is stored, so
        // a restart begins at question 0.
        questionIndex++
        if (questionIndex >= 39) {
            questionIndex = 0
        }
        // Stores the already-advanced index, so the saved value names the next question, not the
        // one now on screen.
        KvCache.Prefs.putInt(StringDecoder.decode("", ""), questionIndex)
    }
}
