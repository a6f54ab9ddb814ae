/*
 * Lets the user choose an entry count from five buttons, resizes the adapter's list of text
 * entries to match, and saves those entries as one joined string. onCreate inflates the layout and
 * then calls initView, which attaches the adapter to the RecyclerView and wires the click
 * handlers. setSelected recolors the buttons and parses the tapped button's text as the new count.
 * On save, each entry is filtered and checked for blankness, and the entries are joined with a
 * decoded separator. The result is written to KvCache, and the activity finishes with RESULT_OK.
 */
package com.peltenia.ptphoto.ui.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.hjq.shape.view.ShapeTextView
import com.peltenia.ptphoto.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.ui.adapter.FlipSelectContentAdapter
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class FlipCardSettingActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode("", "")
    }

    /**
     * This is the current entry count. It starts at 2 and changes only when a selected button's
     * text parses as an integer.
     */
    var num = 2

    /**
     * The adapter is created on first access, so initView and setSelected work on the same
     * instance and the same data list.
     */
    private val mAdapter: FlipSelectContentAdapter by lazy {
        FlipSelectContentAdapter()
    }

    private fun initData() {
    }

    /**
     * Removes every match of the pattern returned by StringDecoder. Save runs this before the
     * blank check, so an entry made only of matched text counts as blank.
     */
    fun filterSpaceAndEnter(str:String):String{
        val regex = Regex(StringDecoder.decode("", ""))
        return regex.replace(str,"")
    }
    fun initView() {
        findViewById<RecyclerView?>(R.id.recycler_view)?.let{
            mAdapter.apply {
                it.layoutManager = LinearLayoutManager(it.context)

                // A zero change duration makes item change animations finish at once, so items
                // updated in place do not cross-fade.
                it.itemAnimator?.changeDuration = 0

                //设置适配器
                it.adapter = mAdapter

                // The no-argument resetItems fills the list before any button is chosen.
                // setSelected on the first button then resets it again using that button's number.
                resetItems()


            }
        }
        //初始化控件 与 设置事件监听
        findViewById<ShapeTextView>(R.id.tv_select_type1).apply {
            // The first button starts highlighted. If its text is numeric, it also sets num and
            // resizes the list.
            setSelected(this)
        }
        setOnclickNoRepeat(
            findViewById<ShapeTextView?>(R.id.tv_select_type1),
            findViewById<ShapeTextView?>(R.id.tv_select_type2),
            findViewById<ShapeTextView?>(R.id.tv_select_type3),
            findViewById<ShapeTextView?>(R.id.tv_select_type4),
            findViewById<ShapeTextView?>(R.id.tv_select_type5),
            findViewById<ShapeTextView?>(R.id.tv_save),
            findViewById<ImageView?>(R.id.app_back),
        ) {
            // Each branch compares the clicked view with a fresh findViewById result. findViewById
            // returns the existing view instance, so equality identifies the clicked view.
            when (it) {
                findViewById<ShapeTextView?>(R.id.tv_select_type1),
                findViewById<ShapeTextView?>(R.id.tv_select_type2),
                findViewById<ShapeTextView?>(R.id.tv_select_type3),
                findViewById<ShapeTextView?>(R.id.tv_select_type4),
                findViewById<ShapeTextView?>(R.id.tv_select_type5)->{
                    if (it is ShapeTextView) {
                        setSelected(it)
                    }
                }

                findViewById<ShapeTextView?>(R.id.tv_save)->{
                    var content = ""
                    // With entries "a", "b" and "c", content becomes "a", sep, "b", sep, "c". The
                    // separator is added only while i < itemCount - 1, so there is no trailing
                    // separator.
                    for((i, s) in mAdapter.data.withIndex()){
                        val newS = filterSpaceAndEnter(s)
                        if(!newS.isNullOrBlank())
                            content += newS + if(i<mAdapter.itemCount-1) StringDecoder.decode("", "") else ""
                        else{
                            u3bfOu3bfu39f0.oOΟoo( StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                            // Leaving the lambda here means nothing is saved and the screen stays
                            // open, even if earlier entries were already joined.
                            return@setOnclickNoRepeat
                        }
                    }
                    u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), content)
                    KvCache.instance.putString(StringDecoder.decode("", ""), content)

                    // Setting RESULT_OK before finish tells the caller that a new value was stored
                    // in KvCache.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                findViewById<ImageView?>(R.id.app_back)->{
                    finish()
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.tjym.cmsrbfq.R.layout.activity_flip_card_setting)
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Each of the five buttons gets the first color if it is curShapeTextView and the second color
     * otherwise. O0Oοο is then called on that button's builder.
     */
    fun setSelected(curShapeTextView: ShapeTextView) {
        findViewById<ShapeTextView>(R.id.tv_select_type1).shapeDrawableBuilder?.apply {
            this.OoοOO(if (curShapeTextView == findViewById<ShapeTextView?>(R.id.tv_select_type1))
                Color.parseColor(StringDecoder.decode("", ""))
            else
                Color.parseColor(StringDecoder.decode("", "")))
            this.O0Oοο()
        }
        findViewById<ShapeTextView>(R.id.tv_select_type2).shapeDrawableBuilder?.apply {
            this.OoοOO(if (curShapeTextView == findViewById<ShapeTextView?>(R.id.tv_select_type2))
                Color.parseColor(StringDecoder.decode("", ""))
            else
                Color.parseColor(StringDecoder.decode("", "")))
            this.O0Oοο()
        }
        findViewById<ShapeTextView>(R.id.tv_select_type3).shapeDrawableBuilder?.apply {
            this.OoοOO(if (curShapeTextView == findViewById<ShapeTextView?>(R.id.tv_select_type3))
                Color.parseColor(StringDecoder.decode("", ""))
            else
                Color.parseColor(StringDecoder.decode("", "")))
            this.O0Oοο()
        }
        findViewById<ShapeTextView>(R.id.tv_select_type4).shapeDrawableBuilder?.apply {
            this.OoοOO(if (curShapeTextView == findViewById<ShapeTextView?>(R.id.tv_select_type4))
                Color.parseColor(StringDecoder.decode("", ""))
            else
                Color.parseColor(StringDecoder.decode("", "")))
            this.O0Oοο()
        }
        findViewById<ShapeTextView>(R.id.tv_select_type5).shapeDrawableBuilder?.apply {
            this.OoοOO(if (curShapeTextView == findViewById<ShapeTextView?>(R.id.tv_select_type5))
                Color.parseColor(StringDecoder.decode("", ""))
            else
                Color.parseColor(StringDecoder.decode("", "")))
            this.O0Oοο()
        }
        // Text that is not an integer throws NumberFormatException, which is caught here. num and
        // the list stay unchanged, but the button colors have already switched.
        try {
            num = curShapeTextView.text.toString().toInt()
            mAdapter.resetItems(num)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



}
