/*
 * Shows a screen where a tap plays a PAG animation once, and its end opens a dialog titled with a
 * tip picked at random from a string list. initView attaches the click handlers, loads the
 * animation and picks the tip, so randomTip is set before any tap can start playback. The
 * animation's end callback hides the view, calls initData and shows the dialog on the activity's
 * fragment manager.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.os.Bundle
import android.view.View
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.databinding.FragmentWisdomTreeBinding
import com.peltenia.ptphoto.ui.widget.dialog.WisdomTreeDialog
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.StringListProvider
import com.peltenia.ptphoto.viewmodel.state.RankingViewModel
import kotlin.random.Random
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.libpag.PAGFile
import org.libpag.PAGView

class WisdomTreeFragment : BaseFragment1<RankingViewModel, FragmentWisdomTreeBinding>() {
    companion object {
        val label = StringDecoder.decode("", "")
    }

    val wisdomTreeDialog by lazy { WisdomTreeDialog() }

    var randomTip: String? = null
        private set
    private var knowledgeList: List<String> = mutableListOf()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView(bundle: Bundle?) {
        setupClickListeners()
        loadAnimation()
        knowledgeList = StringListProvider().buildStringList()
        // Both bounds are inclusive, so the index runs from 0 through 25 and the list needs at
        // least 26 entries for the lookup to succeed.
        val index: Int = randomInt(0, 25)
        randomTip = knowledgeList[index]
    }

    private fun loadAnimation() {
        val pag = PAGFile.Load(context?.assets, StringDecoder.decode("", ""))
        val pagView = mViewBind.pagAnim
        if (pagView != null) {
            pagView.composition = pag
            // A repeat count of 1 plays the composition once per play() call, so onAnimationEnd
            // runs once per tap.
            pagView.repeatCount = 1
            pagView.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(p0: PAGView) {

                }

                override fun onAnimationEnd(p0: PAGView) {
                    pagView.gone()
                    initData()
                    activity?.let { a ->
                        a.supportFragmentManager?.let { fm ->
                            wisdomTreeDialog.setTitle(randomTip)
                            wisdomTreeDialog.show(fm, fm.javaClass.simpleName)
                        }
                    }
                }

                override fun onAnimationCancel(p0: PAGView) {

                }

                override fun onAnimationRepeat(p0: PAGView) {

                }

                override fun onAnimationUpdate(p0: PAGView?) {

                }
            })
        }
    }

    // Both bounds are inclusive.
    fun randomInt(min: Int, max: Int): Int {
        val random = Random(System.currentTimeMillis())
        // nextInt excludes its upper bound, hence max + 1; randomInt(0, 25) calls nextInt(0, 26).
        return random.nextInt(min, max + 1)
    }

    private fun setupClickListeners() {
        setOnclickNoRepeat(mViewBind.closeView, onClick = {
            nav().navigateUp()
        })

        // A tap shows and starts the animation; the dialog waits until playback ends.
        setOnclickNoRepeat(mViewBind.imgGetKnowledge, onClick = {
            when (it) {
                mViewBind.imgGetKnowledge -> {
                    mViewBind.pagAnim.visible()
                    mViewBind.pagAnim.play()

                }
            }
        })

        // INVISIBLE keeps the close button's layout space, and its click handler stays attached.
        if (FeatureFlags.isFeatureDisabled22()) {
            mViewBind.closeView.visibility = View.INVISIBLE
        }
    }
}
