/*
 * Shows one page of grouped Wi-Fi time-control records and writes every change to that page back
 * to storage. newInstance puts a map of title to record list and a page index into the arguments.
 * initView copies the map into recordsByKey, reads the index, wires the adapter's edit and delete
 * callbacks and calls refreshList. The page is the map entry whose position in iteration order
 * equals selectedIndex, so most methods walk the entries with an index. The mutators change the
 * shared lists in place, then serialize the whole map with Gson and pass the JSON to both
 * u3bfOu3bfu39f0.οOοΟ0 and KvCache.putString.
 */
package com.peltenia.ptphoto.ui.fragment.me

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.google.gson.Gson
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.WifiTimeControlRecordBean
import com.peltenia.ptphoto.databinding.FragmentWifiTimeControlItemBinding
import com.peltenia.ptphoto.ui.adapter.WifiTimeControlAdapter
import com.peltenia.ptphoto.ui.holder.WifiTimeControlRecordHolder
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WifiTimeControlItemFragment : BaseFragment1<BaseViewModel, FragmentWifiTimeControlItemBinding>() {
    /**
     * A LinkedHashMap keeps insertion order, so selecting a page by position gives the same entry
     * on every call; it starts empty so initView can tell whether it was already filled.
     */
    private var recordsByKey: HashMap<String, ArrayList<WifiTimeControlRecordBean>>? = LinkedHashMap()
    /**
     * Position of this page's entry in recordsByKey's iteration order; it stays 0 when no index
     * argument was given.
     */
    private var selectedIndex = 0
    private var adapter: WifiTimeControlAdapter? = null

    companion object {
        @JvmField
        val storageKey: String = StringDecoder.decode("", "")
        @JvmField
        val argMapKey: String = StringDecoder.decode("", "")
        @JvmField
        val argIndexKey: String = StringDecoder.decode("", "")

        /**
         * When records is null no Bundle is attached at all, so a given index is dropped too and
         * the page falls back to index 0 with an empty map. A null index leaves the key out, which
         * also reads back as 0.
         */
        fun newInstance(index: Int?, records: HashMap<String, ArrayList<WifiTimeControlRecordBean>?>?): WifiTimeControlItemFragment {
            val fragment = WifiTimeControlItemFragment()
            records?.let {
                val bundle = Bundle().apply {
                    putSerializable(argMapKey, it)
                    index?.let { i -> putInt(argIndexKey, i) }
                }
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        try {
            arguments?.let {
                // Copying only into an empty map keeps a repeated initView from adding the same
                // entries twice.
                if (recordsByKey?.size == 0) {
                    // The generic cast is unchecked; a value that is not a HashMap throws, the
                    // catch below logs it, and the map stays empty.
                    val mapData = it.getSerializable(argMapKey) as HashMap<String, ArrayList<WifiTimeControlRecordBean>>?
                    if (mapData != null && mapData.size > 0) {
                        recordsByKey?.putAll(mapData)
                    }
                }
                // Read even when the map was already filled, so the index always follows the
                // current arguments.
                selectedIndex = it.getInt(argIndexKey, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The adapter is built after the map is filled, so refreshList can hand it the selected
        // list straight away.
        try {
            adapter = WifiTimeControlAdapter(mActivity)
            adapter?.setListener(object : WifiTimeControlAdapter.OnRecordActionListener {
                override fun onEdit(position: Int, bean: WifiTimeControlRecordBean, holder: WifiTimeControlRecordHolder?) {
                    updateRecord(bean)
                }

                override fun onDelete(position: Int, bean: WifiTimeControlRecordBean, holder: WifiTimeControlRecordHolder?) {
                    removeRecord(bean)
                }
            })
            mViewBind.recyclerView.adapter = adapter
            refreshList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun refreshList() {
        try {
            // Example: with entries A and B and selectedIndex 1, the title becomes B, and if B's
            // list is empty the empty view shows and the adapter gets no new data. If
            // selectedIndex is past the last entry, nothing matches, the title is left as it was
            // and the empty view stays hidden.
            if ((recordsByKey?.size ?: 0) > 0) {
                mViewBind.emptyView.visibility = View.GONE
                // Only the entry at selectedIndex belongs to this page
                for ((index, entry) in recordsByKey!!.entries.withIndex()) {
                    val title = entry.key
                    val records = entry.value
                    if (selectedIndex == index) {
                        mViewBind.titleText.text = title
                        if (records.size > 0) {
                            adapter?.setData(records)
                            mViewBind.emptyView.visibility = View.GONE
                        } else {
                            mViewBind.emptyView.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                mViewBind.emptyView.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateRecord(bean: WifiTimeControlRecordBean) {
        try {
            if ((recordsByKey?.size ?: 0) > 0) {
                for ((index, entry) in recordsByKey!!.entries.withIndex()) {
                    val title = entry.key
                    val records = entry.value
                    if (selectedIndex == index) {
                        if (records.size > 0) {
                            // Only the selected page is searched; the first record with a matching
                            // id takes bean's time, hour and min, so an edit never moves a record
                            // to another page.
                            for (record in records) {
                                if (record.id == bean.id) {
                                    record.time = bean.time
                                    record.hour = bean.hour
                                    record.min = bean.min
                                    break
                                }
                            }
                        }
                        adapter?.setData(records)
                    }
                }
                // The whole map, not just this page, is serialized, so the stored JSON holds every
                // page after the change.
                val gson = Gson()
                val details = gson.toJson(recordsByKey)
                // The same JSON goes out twice: with a prefix string in front under storageKey,
                // and plain through KvCache.putString.
                u3bfOu3bfu39f0.οOοΟ0(storageKey, StringDecoder.decode("", "") + details)
                KvCache.putString(StringDecoder.decode("", ""), details)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the other mutators, this one finds the page by title rather than by selectedIndex, so
     * it can add to any page. A key with no entry adds nothing but still rewrites storage, and an
     * empty map means nothing is added or saved.
     */
    fun addRecord(key: String, bean: WifiTimeControlRecordBean) {
        try {
            if ((recordsByKey?.size ?: 0) > 0) {
                for ((title, records) in recordsByKey!!) {
                    if (title == key) {
                        records.add(bean)
                    }
                }
                val gson = Gson()
                val details = gson.toJson(recordsByKey)
                u3bfOu3bfu39f0.οOοΟ0(storageKey, StringDecoder.decode("", "") + details)
                KvCache.putString(StringDecoder.decode("", ""), details)
                refreshList()
                mViewBind.emptyView.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeRecord(bean: WifiTimeControlRecordBean) {
        try {
            if ((recordsByKey?.size ?: 0) > 0) {
                for ((index, entry) in recordsByKey!!.entries.withIndex()) {
                    val title = entry.key
                    val records = entry.value
                    if (selectedIndex == index) {
                        if (records.size > 0) {
                            for (record in records) {
                                if (record.id == bean.id) {
                                    // remove works by equality with bean once a record with the
                                    // same id is found; the break right after it stops the loop
                                    // from iterating the list it just changed.
                                    records.remove(bean)
                                    break
                                }
                            }
                        }
                        adapter?.setData(records)
                    }
                }
                val gson = Gson()
                val details = gson.toJson(recordsByKey)
                u3bfOu3bfu39f0.οOοΟ0(storageKey, StringDecoder.decode("", "") + details)
                KvCache.putString(StringDecoder.decode("", ""), details)
                // elementAtOrNull gives null when selectedIndex is past the last entry, so the
                // size counts as 0 and the empty view shows.
                if ((recordsByKey?.values?.elementAtOrNull(selectedIndex)?.size ?: 0) > 0) {
                    mViewBind.emptyView.visibility = View.GONE
                } else {
                    mViewBind.emptyView.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
