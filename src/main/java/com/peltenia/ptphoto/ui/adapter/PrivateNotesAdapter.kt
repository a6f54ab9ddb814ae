/*
 * Shows a list of private notes in a RecyclerView, one inflated item_private_notes row per entry
 * in the given list. onCreateViewHolder inflates a row and the holder binds its views once.
 * onBindViewHolder then fills the row from the note at that position and wires three taps (the
 * watch card, the delete button and the toggle image) to the matching constructor callback with
 * that position. The adapter only reads the list, so the owner must change the beans and notify
 * the adapter for a row to update.
 */
package com.peltenia.ptphoto.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.databinding.ItemPrivateNotesBinding
import com.peltenia.ptphoto.tools.bean.PrivateNotesBean
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 * 类描述：隐私笔记adapter
 */
class PrivateNotesAdapter(
    private val notes: List<PrivateNotesBean>,
    val onWatch: (Int) -> Unit,
    val onDelete: (Int) -> Unit,
    val onToggle: (Int) -> Unit
) :
    RecyclerView.Adapter<PrivateNotesAdapter.PrivateNotesViewHolder>() {


    class PrivateNotesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemPrivateNotesBinding.bind(view)

        /**
         * Fills one row. The mask covers the text while isShow is false, and the toggle drawable
         * follows the same flag. Each tap only runs the given lambda and changes nothing here.
         */
        fun bing(
            note: PrivateNotesBean,
            watch: () -> Unit,
            delete: () -> Unit,
            isShow: () -> Unit
        ) {
            binding.toggleImage.setImageResource(
                if (note.isShow) {
                    R.drawable.ic_private_notes_hide
                } else {
                    R.drawable.ic_private_notes_show
                }
            )
            binding.maskView.isVisible = !note.isShow
            binding.titleView.text = note.title
            binding.contentView.text = note.content

            binding.watchCard.clickNoRepeat {
                watch()
            }
            binding.deleteButton.clickNoRepeat {
                delete()
            }
            binding.toggleImage.clickNoRepeat {
                isShow()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PrivateNotesViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_private_notes, parent, false)
        return PrivateNotesViewHolder(view)
    }

    override fun onBindViewHolder(holder: PrivateNotesViewHolder, position: Int) {
        holder.bing(notes[position], { onWatch(position) }, { onDelete(position) }, { onToggle(position) })
    }

    override fun getItemCount(): Int = notes.size
}
