/*
 * Runs a spinning wheel. A button press plays an idle rotation from an animation resource, then
 * after one second picks a random stop angle and maps it to one of six result strings by angle
 * range. It then spins the disk to that angle with a decelerating rotation, and when the rotation
 * ends it passes the result to ToastUtils.ΟΟoΟO and makes the button clickable. rotateAnimation is
 * created only inside spin, so earlier code must check that it is initialized. A fragment argument
 * decides whether the back view is shown, and pressing it finishes the hosting activity.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.databinding.FragmentDrinkTurntableLayoutBinding
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.state.RankingViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import java.util.Random

class DrinkTurntableFragment : BaseFragment1<RankingViewModel, FragmentDrinkTurntableLayoutBinding>() {
    /**
     * Loaded in initView, so the click handler relies on initView having run first.
     */
    private lateinit var idleAnimation: Animation

    private lateinit var rotateAnimation: Animation
    private var diskView: ImageView? = null
    private var buttonView: ImageView? = null
    private var backView: ImageView? = null

    private var isSpinning = false

    override fun initView(savedInstanceState: Bundle?) {
        // Each required view is looked up in the inflated layout, and a missing one throws
        // NullPointerException right away instead of failing later on a null view.
        backView = view?.findViewById<ImageView>(R.id.app_back) ?: throw NullPointerException(
            StringDecoder.decode("", ""),
        )
        diskView = view?.findViewById<ImageView>(R.id.img_disk_view) ?: throw NullPointerException(
            StringDecoder.decode("", ""),
        )
        buttonView = view?.findViewById<ImageView>(R.id.img_button_view) ?: throw NullPointerException(
            StringDecoder.decode("", ""),
        )

        initClickListeners()
        // Shown only when the argument is present and true; an absent argument or null arguments
        // give GONE.
        backView?.visibility = if (arguments?.getBoolean(
                ARG_SHOW_BACK,
                false,
            ) == true
        ) View.VISIBLE else View.GONE

        idleAnimation = AnimationUtils.loadAnimation(activity, R.anim.drink_turntable_rotary_anim)
        idleAnimation.interpolator = AccelerateInterpolator()
    }

    /**
     * Guards the cancel below, because reading a lateinit property before the first spin has
     * assigned it throws.
     */
    private fun hasRotateAnimation(): Boolean = ::rotateAnimation.isInitialized

    private fun initClickListeners() {
        setOnclickNoRepeat(buttonView, backView) { view ->
            when (view) {
                buttonView -> {
                    isSpinning = false
                    // Reset makes the idle animation start over, even if it was still playing from
                    // an earlier press.
                    idleAnimation.reset()
                    diskView?.startAnimation(idleAnimation)
                    if (hasRotateAnimation()) {
                        rotateAnimation.cancel()
                    }

                    // Start the real spin after a short delay
                    val delayMillis = 1_000L
                    // Errors from the timer go to the empty handler below, and spin then does not
                    // run.
                    val timerDisposable = RxTimer.timer(delayMillis)
                    timerDisposable.subscribe(
                        { spin() },
                        { },
                    )
                }

                backView -> activity?.finish()
            }
        }
    }

    private fun spin() {
        // nextInt(360) gives 0 to 359, so every value falls in one of the six ranges below; for
        // example, 200 selects the 195 to 239 range.
        val randomAngle = Random().nextInt(360)
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + randomAngle,
        )
        // The stop angle decides which sector's result is shown
        val result: String
        when {
            randomAngle < 75 -> result = StringDecoder.decode("", "")
            75 <= randomAngle && randomAngle < 165 -> result =
                StringDecoder.decode("", "")

            165 <= randomAngle && randomAngle < 195 -> result =
                StringDecoder.decode("", "")

            195 <= randomAngle && randomAngle < 240 -> result =
                StringDecoder.decode("", "")

            240 <= randomAngle && randomAngle < 300 -> result =
                StringDecoder.decode("", "")

            300 <= randomAngle && randomAngle < 361 -> result =
                StringDecoder.decode("", "")

            else -> result = ""
        }

        // Rotates around the view's center from 0 to randomAngle plus 1800 degrees, which is five
        // full turns and then the chosen angle, so angle 200 ends at 2000 degrees.
        rotateAnimation = RotateAnimation(0f, randomAngle + 1800f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 3000
        rotateAnimation.repeatCount = 0
        // fillAfter keeps the disk at its stop angle after the animation, so the resting position
        // matches the result that is shown.
        rotateAnimation.fillAfter = true
        rotateAnimation.interpolator = DecelerateInterpolator()

        rotateAnimation.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // The text passed on here is the result captured when this spin began.
                    isSpinning = false
                    buttonView?.isClickable = true
                    ToastUtils.ΟΟoΟO(result)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            },
        )
        diskView?.startAnimation(rotateAnimation)
        // Stops the idle animation so only the result spin drives the disk.
        idleAnimation.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Argument key that initView reads to set the back view's visibility.
         */
        private val ARG_SHOW_BACK = StringDecoder.decode("", "")
    }
}
