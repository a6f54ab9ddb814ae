/*
 * Shows a full-screen result dialog with a random title image, three distinct random affairs texts
 * and one random phrase, and handles its three buttons. onCreateView sets up the window and
 * onViewCreated fills in the content and wires the clicks. The repeat callback is read only when
 * the repeat button is tapped, so setCallback can be called any time before that tap.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import com.hjq.shape.view.ShapeTextView
import com.peltenia.ptphoto.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.commonfunction.notification.NotificationTextFormatter

import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class PrayResultDialog : BaseDFragment() {

    /**
     * Stays null until setCallback is called; while it is null, the repeat button only closes the
     * dialog.
     */
    private var repeatCallback: (() -> Unit)? = null

    /**
     * onViewCreated shows one of these five drawables, chosen by an index drawn from 0 to size -
     * 1.
     */
    private val titleImageIds = arrayListOf(
        com.tjym.cmsrbfq.R.drawable.ic_pray_dialog_type1,
        com.tjym.cmsrbfq.R.drawable.ic_pray_dialog_type2,
        com.tjym.cmsrbfq.R.drawable.ic_pray_dialog_type3,
        com.tjym.cmsrbfq.R.drawable.ic_pray_dialog_type4,
        com.tjym.cmsrbfq.R.drawable.ic_pray_dialog_type5
    )

    private val affairsTexts = arrayListOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )

    private val phrases = arrayListOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )

    // Picks three different random affairs texts, joined by a separator.
    private fun buildAffairsContent(): String {
        val sb = StringBuilder()
        var selectedCount = 0
        // Keeps drawing until three picks have been added. A draw is skipped whenever the builder
        // already contains that text as a substring, so repeated picks are not counted.
        while (selectedCount < 3) {
            val value = affairsTexts[NotificationTextFormatter.randomBetween(0, affairsTexts.size - 1)]
            if (!sb.contains(value)) {
                sb.append(value)
                // Separators follow only the first and second picks (counts 0 and 1), giving the
                // shape first, separator, second, separator, third.
                if (selectedCount < 2) sb.append(StringDecoder.decode("", ""))
                selectedCount += 1
            }
        }
        return sb.toString()
    }

    fun setCallback(callback: () -> Unit) {
        repeatCallback = callback
    }

    fun getCallback(): (() -> Unit)? = repeatCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The window is changed before inflating. Zero decor padding and a MATCH_PARENT layout
        // make the dialog fill the screen, and the transparent background leaves only the layout's
        // own drawing visible.
        val params = dialog?.window
        params?.decorView?.setPadding(0, 0, 0, 0)
        params?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        params?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        params?.setWindowAnimations(com.tjym.cmsrbfq.R.style.dialogAnimation)
        val inflate: View = inflater.inflate(com.tjym.cmsrbfq.R.layout.dialog_pray_result, container, true)
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView?>(R.id.iv_pray_title)?.setImageResource(
            titleImageIds[NotificationTextFormatter.randomBetween(0, titleImageIds.size - 1)]
        )
        // A new affairs combination and phrase are chosen each time the view is created.
        view.findViewById<ShapeTextView?>(R.id.tv_affairs_content)?.text = buildAffairsContent()
        view.findViewById<ShapeTextView?>(R.id.tv_phrase_content)?.text =
            phrases[NotificationTextFormatter.randomBetween(0, phrases.size - 1)]
        setOnclickNoRepeat(
            view.findViewById<ImageView?>(R.id.iv_close),
            view.findViewById<ShapeTextView?>(R.id.tv_repeat),
            view.findViewById<ShapeTextView?>(R.id.tv_confirm)
        ) { child ->
            if (child == view.findViewById<View?>(R.id.tv_repeat)) {
                dismiss()
                getCallback()?.invoke()
            } else if (child == view.findViewById<View?>(R.id.iv_close) || child == view.findViewById<View?>(R.id.tv_confirm)) {
                dismiss()
            }
        }
    }
}
