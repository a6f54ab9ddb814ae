/*
 * Keeps a list of editable text rows, starting with two blank entries, and copies each row's typed
 * text back into the adapter data at that row's position. Each bind attaches a text listener that
 * shows the current character count in tv_num, logs the change through u3bfOu3bfu39f0 and stores
 * the text.
 */
package com.peltenia.ptphoto.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder

class FlipSelectContentAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_recycle_item_flip_setting) {

    init {
        resetItems()
    }

    /**
     * Builds size blank strings, because every element of a fresh arrayOfNulls is null and falls
     * through the elvis to ""; size 3 gives three blank items, size 0 an empty list.
     */
    fun createEmptyItems(size: Int): MutableList<String> {
        val list = mutableListOf<String>()
        for (item in arrayOfNulls<String>(size)) {
            list.add(item ?: "")
        }
        return list
    }

    /**
     * Replaces the adapter's items via ΟoOο0 with fresh blanks; init relies on the default of 2.
     */
    fun resetItems(size: Int = 2) {
        ΟoOο0(createEmptyItems(size))
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val etContent = holder.itemView.findViewById<EditText>(com.peltenia.ptphoto.R.id.et_content)
        etContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
               // The counter shows the current length followed by the decoded suffix, so typing
               // "abc" puts 3 in front of it; a null s gives "null".
               holder.itemView?.findViewById<TextView>(com.peltenia.ptphoto.R.id.tv_num)?.text =  s?.length.toString()+StringDecoder.decode("","")

            }

            override fun afterTextChanged(s: Editable?) {
                // adapterPosition is negative once the holder no longer maps to an item, so the
                // guard below skips storing text in that case.
                val position = holder.adapterPosition
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("",""),
                    StringDecoder.decode("","")+s,
                    StringDecoder.decode("","")+position)
                if (position >= 0) {
                    data[position] = s.toString()
                }
            }
        })
    }
}
