/*
 * Shows a two-column grid of notes backed by one in-memory list that is shared with the adapter
 * and stored as JSON in KvCache preferences. Loading fills the list from the stored JSON, or with
 * a single default note when nothing is stored or the stored list is empty. Each add, edit, delete
 * or visibility toggle changes the list, notifies the adapter and then writes the whole list back.
 * A VIP icon's visibility comes from feature flags and a stored integer, and is refreshed on
 * resume and whenever the fragment is unhidden.
 */
package com.peltenia.ptphoto.tools.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.databinding.FragmentPrivateNotesBinding
import com.peltenia.ptphoto.tools.bean.PrivateNotesBean
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.activity.OpenVipCardActivity
import com.peltenia.ptphoto.ui.activity.OpenVipCardTwoActivity
import com.peltenia.ptphoto.ui.adapter.PrivateNotesAdapter
import com.peltenia.ptphoto.ui.widget.dialog.PrivateNotesDeleteDialog
import com.peltenia.ptphoto.ui.widget.dialog.PrivateNotesInputDialog
import com.peltenia.ptphoto.utils.FeatureFlags
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.startNewActivity
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class PrivateNotesFragment : BaseFragment1<BaseViewModel, FragmentPrivateNotesBinding>() {

    /**
     * Passed by reference to the adapter and never reassigned, so any change appears once the
     * adapter is notified.
     */
    private val notes = mutableListOf<PrivateNotesBean>()

    /**
     * Nullable so that loadNotes can notify safely through ?. even before initView has set it.
     */
    private var adapter: PrivateNotesAdapter? = null

    /**
     * Checks run in this order: flag 39 hides the icon and stops. Otherwise the icon shows when
     * the stored int is zero or below, and a missing key counts as 0. Flag 06 together with
     * channel type 1 then hides it anyway; for example, a stored 0 on channel 1 with flag 06 set
     * ends as GONE.
     */
    private fun updateVisibility() {
        if (FeatureFlags.isFeatureDisabled39()) {
            mViewBind.ivVip.visibility = View.GONE
            return
        }

        val shouldShowVip =
            KvCache.Prefs.getIntWithDefault(StringDecoder.decode("", ""), 0) <= 0
        mViewBind.ivVip.visibility = if (shouldShowVip) View.VISIBLE else View.GONE
        if (FeatureFlags.isFeatureDisabled06() &&
            FeatureFlags.getChannelType() == 1
        ) {
            mViewBind.ivVip.visibility = View.GONE
        }
    }

    /**
     * Both branches append exactly one note, so callers always gain a single entry; flag 39 only
     * selects which decoded title and content are used.
     */
    private fun addDefaultNote() {
        if (FeatureFlags.isFeatureDisabled39()) {
            notes.add(
                PrivateNotesBean(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            )
        } else {
            notes.add(
                PrivateNotesBean(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            )
        }
    }

    private fun loadNotes() {
        val json = KvCache.Prefs.getStringOrEmpty(
            StringDecoder.decode(
                "",
                ""
            ))

        // Nothing stored means the list is reset to the single default note.
        if (json.isNullOrBlank()) {
            notes.clear()
            addDefaultNote()
            adapter?.notifyDataSetChanged()
            return
        }

        // If parsing throws, the trace is printed and the list and adapter stay as they were.
        try {
            val list = Gson().fromJson<List<PrivateNotesBean>>(
                json,
                object : TypeToken<List<PrivateNotesBean>>() {}.type
            )

            notes.clear()
            // A stored but empty array also becomes the default note.
            if (list.isEmpty()) {
                addDefaultNote()
            } else {
                notes.addAll(list)
            }
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The edit callback swaps in the saved bean at the same position, refreshes only that cell
        // and persists the full list.
        adapter = PrivateNotesAdapter(
            notes = notes,

//           编辑
            onWatch = { position ->
                PrivateNotesInputDialog(
                    requireContext(),
                    type = 1,
                    privateNotesBean = notes[position],
                    save = {
                        notes[position] = it
                        adapter?.notifyItemChanged(position)
                        KvCache.Prefs.putString(
                            StringDecoder.decode("", ""),
                            notes.toJson()
                        )
                    }
                ).show()
            },

//            删除
            onDelete = { position ->
                PrivateNotesDeleteDialog(
                    requireContext(),
                    delete = {
                        if (notes.size - 1 >= position){
                            // The guard above keeps the removal within bounds, and a full refresh
                            // is used because every later item shifts down by one index.
                            notes.removeAt(position)
                            adapter?.notifyDataSetChanged()
                            KvCache.Prefs.putString(
                                StringDecoder.decode("", ""),
                                notes.toJson()
                            )
                        }
                    }
                ).show()
            },

//            显示 & 隐藏
            onToggle = { position ->
                notes[position].isShow = !notes[position].isShow
                adapter?.notifyItemChanged(position)
                KvCache.Prefs.putString(
                    StringDecoder.decode("", ""),
                    notes.toJson()
                )
            }
        )

//        笔记列表
        mViewBind.rvNotes.layoutManager = GridLayoutManager(requireContext(), 2)
        mViewBind.rvNotes.adapter = adapter

//        vip
        mViewBind.ivVip.clickNoRepeat {

            // Chooses between the two VIP purchase screens based on the premium flag.
            if (FeatureFlags.isPremiumAllowed()) {
                startNewActivity(OpenVipCardTwoActivity::class.java)
            } else {
                startNewActivity(OpenVipCardActivity::class.java)
            }
        }

//        添加
        mViewBind.ivAddNote.clickNoRepeat {
            // Type 0 opens the dialog for a new note with a blank bean. The saved note is
            // appended, so its index is notes.size - 1.
            PrivateNotesInputDialog(
                requireContext(),
                type = 0,
                privateNotesBean = PrivateNotesBean("", ""),
                save = {
                    notes.add(it)
                    adapter?.notifyItemInserted(notes.size - 1)
                    KvCache.Prefs.putString(
                        StringDecoder.decode("", ""),
                        notes.toJson()
                    )
                }
            ).show()
        }

        // Runs after the adapter is attached, so the loaded notes are drawn at once.
        loadNotes()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Hidden fragments get no onResume when shown again, so the icon is refreshed here
            // instead.
            updateVisibility()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped while hidden; onHiddenChanged covers the later show.
        if (isVisible) updateVisibility()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
