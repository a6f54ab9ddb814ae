/*
 * Shows a two-column grid of cards: tapping a card that is not yet flipped plays a full-screen PAG
 * animation, and when it ends the card is marked flipped and a result dialog shows that card's
 * title. The tapped index is kept in currentPosition between the click handler and the animation's
 * end callback. A settings screen opened for a result rebuilds the cards when it returns OK, and
 * the "again" button rebuilds them directly.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.hjq.shape.view.ShapeTextView
import com.peltenia.ptphoto.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.data.model.bean.FlipCardBean
import com.peltenia.ptphoto.databinding.FragmentFlipCardBinding
import com.peltenia.ptphoto.ui.activity.FlipCardSettingActivity
import com.peltenia.ptphoto.ui.adapter.FlipCardAdapter
import com.peltenia.ptphoto.ui.widget.dialog.FlipResultDialog
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.viewmodel.state.RankingViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * 翻卡
 */
class FlipCardFragment : BaseFragment1<RankingViewModel, FragmentFlipCardBinding>() {

    /**
     * Created on first use; its click listener restarts the shared animation from the start rather
     * than flipping the card at once, and the flip itself happens in onAnimationEnd.
     */
    private val mAdapter by lazy {
        FlipCardAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val bean = getItem(position)
                // Null or already flipped items are ignored, so each card reveals once until the
                // cards are rebuilt.
                if (bean == null || bean.isFlip) return@setOnItemClickListener
                // A tap during playback overwrites this, so the end callback then applies to the
                // most recently tapped card.
                currentPosition = position
                val pagView = view?.findViewById<PAGView>(R.id.pag_anim)
                pagView?.apply {
                    if (isPlaying) stop()
                    // Rewinding to 0 after stop makes play() run the whole animation again instead
                    // of resuming.
                    requireView().findViewById<PAGView>(R.id.pag_anim).progress = 0.0
                    visible()
                    play()
                }
            }
        }
    }

    /**
     * Index into the adapter data of the last tapped card; it starts at 0 and is read when the
     * animation ends.
     */
    var currentPosition = 0

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * constructed; results other than RESULT_OK leave the cards unchanged.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) mAdapter.initCards()
        }

    override fun initView(savedInstanceState: Bundle?) {

        // When this flag check returns true, the back button is hidden.
        if (FeatureFlags.isFeatureDisabled39()) {
            view?.findViewById<ImageView>(R.id.app_back)?.visibility = View.GONE
        }

        // 动画播放完毕
        view?.findViewById<PAGView>(R.id.pag_anim)?.apply {
            composition =
                PAGFile.Load(context.assets, StringDecoder.decode("", ""))
            addListener(object : PAGView.PAGViewListener {

                override fun onAnimationStart(p0: PAGView) {

                }

                // The item is cast to FlipCardBean, marked flipped and redrawn before the dialog
                // opens, so the grid already shows it turned over.
                override fun onAnimationEnd(pagView: PAGView) {
                    gone()
                    val bean = mAdapter.data[currentPosition] as FlipCardBean
                    val title = bean.title
                    bean.isFlip = true
                    mAdapter.notifyItemChanged(currentPosition)
                    // With no attached activity no dialog is shown, though the card stays flipped.
                    activity?.supportFragmentManager?.let { fm ->
                        flipResultDialog.apply {
                            setTitle(title)
                            show(fm, fm::class.java.simpleName)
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

        view?.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            // A zero change duration keeps notifyItemChanged from cross-fading the flipped card.
            itemAnimator?.changeDuration = 0
            adapter = this@FlipCardFragment.mAdapter
        }

        setStatusBarMode()

        initOnClickListener()

        // Runs after the adapter is attached to the RecyclerView.
        mAdapter.createCards()
    }

    private fun initOnClickListener() {
        setOnclickNoRepeat(
            requireView().findViewById<TextView>(R.id.tv_setting),
            requireView().findViewById<ShapeTextView>(R.id.tv_again),
            requireView().findViewById<ImageView>(R.id.app_back)
        ) {
            // The clicked view is matched against fresh lookups of the same ids.
            when {
                // 设置
                it == view?.findViewById<TextView>(R.id.tv_setting) -> resultLauncher.launch(
                    Intent(
                        activity,
                        FlipCardSettingActivity::class.java
                    )
                )
                // 再来一组
                it == view?.findViewById<ShapeTextView>(R.id.tv_again) -> mAdapter.initCards()

                // 返回
                it == view?.findViewById<ImageView>(R.id.app_back) ->
                    nav().navigateUp()
            }
        }
    }

    private fun setStatusBarMode() {
        activity?.let { Ou3bfOu39fO_2.o0OOΟ(it, false) }
    }

    /**
     * One dialog instance is reused; its title is replaced before each show.
     */
    val flipResultDialog by lazy {
        FlipResultDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
