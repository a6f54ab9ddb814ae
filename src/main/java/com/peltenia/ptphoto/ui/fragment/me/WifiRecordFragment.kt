/*
 * Keeps a user-edited list of Wi-Fi name and password records and shows it in a RecyclerView. The
 * whole list lives as one JSON string in KvCache under RECORDS_KEY. Every add, edit or delete
 * reads that string, parses it with Gson, changes the list and writes the whole string back.
 * Adding goes from the dialog through saveRecord, and deleting through deleteRecord; both then
 * rebuild the adapter through refreshList. Edits and visibility toggles from the adapter go
 * through updateRecord, which only redraws the one row. Each method catches its own exceptions, so
 * a failed parse leaves the stored string and the list as they were.
 */
package com.peltenia.ptphoto.ui.fragment.me

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.WifiPasswordRecordBean
import com.peltenia.ptphoto.databinding.FragmentWifiRecordBinding
import com.peltenia.ptphoto.ui.adapter.WifiPasswordRecordAdapter
import com.peltenia.ptphoto.ui.holder.WifiPasswordRecordHolder
import com.peltenia.ptphoto.ui.widget.dialog.WifiRecordAddDialog

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclick

class WifiRecordFragment : BaseFragment1<BaseViewModel, FragmentWifiRecordBinding>() {

    /**
     * Null until initView runs; refreshList calls setItems through ?. so calling it earlier does
     * nothing.
     */
    var adapter: WifiPasswordRecordAdapter? = null
        private set

    companion object {
        @JvmField
        val LOG_TAG = StringDecoder.decode("", "")
        // Records are kept as one JSON array under this key
        @JvmField
        val RECORDS_KEY = StringDecoder.decode("", "")
    }


    /**
     * The adapter must be created and attached before refreshList, or the first load has nowhere
     * to go.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initClick()
        adapter = WifiPasswordRecordAdapter(mActivity)
        adapter?.listener = object : WifiPasswordRecordAdapter.OnRecordActionListener {
            override fun onPasswordEdited(position: Int, bean: WifiPasswordRecordBean, holder: WifiPasswordRecordHolder) {
                updateRecord(bean = bean) { adapter?.notifyItemChanged(position) }
            }

            override fun onRecordDeleted(position: Int, bean: WifiPasswordRecordBean, holder: WifiPasswordRecordHolder) {
                deleteRecord(bean = bean)
            }

            // A visibility toggle is saved the same way as an edit, so the hidePassword state
            // survives a reload.
            override fun onPasswordVisibilityChanged(position: Int, bean: WifiPasswordRecordBean, holder: WifiPasswordRecordHolder) {
                updateRecord(bean = bean) { adapter?.notifyItemChanged(position) }
            }

        }
        // Attached before refreshList so that the first setItems call fills a list that is already
        // on screen.
        mViewBind.recyclerView.adapter = adapter
        refreshList()
    }

    fun initClick() {
        setOnclick(mViewBind.addButton) {
            when (it) {
                mViewBind.addButton -> {
                    // A new record's id is the creation time in milliseconds, and it starts with
                    // its password hidden.
                    WifiRecordAddDialog(activity = mActivity) { wifi, pass ->
                        val bean = WifiPasswordRecordBean(System.currentTimeMillis(), wifi, password = pass, hidePassword = true)
                        saveRecord(bean)
                    }.show()
                }
            }
        }
    }

    /**
     * Finds the stored record with the same id and copies over name, password and hide flag. The
     * callback runs only after the write. A missing string or an empty array returns without
     * writing or calling back. If no id matches, the unchanged list is still written back and the
     * callback still runs.
     */
    fun updateRecord(bean: WifiPasswordRecordBean, callback: () -> Unit) {
        try {
            val cacheRecords = KvCache.instance.getString(RECORDS_KEY, "")
            u3bfOu3bfu39f0.οOοΟ0(LOG_TAG, StringDecoder.decode("", "") + cacheRecords?.length)
            if (cacheRecords.isNullOrEmpty()) return
            // The TypeToken keeps the generic element type, so Gson builds WifiPasswordRecordBean
            // objects and not plain maps.
            val typeToken = object : TypeToken<ArrayList<WifiPasswordRecordBean>>() {}.type
            val records = Gson().fromJson<ArrayList<WifiPasswordRecordBean>?>(cacheRecords, typeToken)
            if (!records.isNullOrEmpty() && records.size > 0) {
                val size = records.size
                for (index in 0 until size) {
                    if (records[index].id == bean.id) {
                        records[index].wifiName = bean.wifiName
                        records[index].password = bean.password
                        records[index].hidePassword = bean.hidePassword
                        break
                    }
                }
                val typeString = Gson().toJson(records)
                u3bfOu3bfu39f0.οOοΟ0(LOG_TAG, StringDecoder.decode("", "") + typeString.length)
                KvCache.instance.putString(RECORDS_KEY, typeString)
                callback.invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With nothing stored yet, a one-item list is started. Otherwise the bean is appended after
     * the existing records. If parsing yields null, nothing is written and the list is not
     * refreshed.
     */
    fun saveRecord(bean: WifiPasswordRecordBean) {
        try {
            val cacheRecords = KvCache.instance.getString(RECORDS_KEY, "")
            if (cacheRecords.isNullOrEmpty()) {
                val records = arrayListOf<WifiPasswordRecordBean>()
                records.add(bean)
                val typeString = Gson().toJson(records)
                u3bfOu3bfu39f0.οOοΟ0(LOG_TAG, StringDecoder.decode("", "") + typeString.length)
                KvCache.instance.putString(RECORDS_KEY, typeString)
                refreshList()
            } else {
                val typeToken = object : TypeToken<ArrayList<WifiPasswordRecordBean>?>() {}.type
                val records = Gson().fromJson<ArrayList<WifiPasswordRecordBean>?>(cacheRecords, typeToken)
                records?.let {
                    it.add(bean)
                    val typeString = Gson().toJson(records)
                    u3bfOu3bfu39f0.οOοΟ0(LOG_TAG, StringDecoder.decode("", "") + typeString.length)
                    KvCache.instance.putString(RECORDS_KEY, typeString)
                    refreshList()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only a missing or empty string shows the empty-state views. After the last record is
     * deleted, "[]" is stored, so those views stay hidden and the adapter gets an empty list.
     */
    fun refreshList() {
        try {
            val cacheRecords = KvCache.instance.getString(RECORDS_KEY, "")
            u3bfOu3bfu39f0.οOοΟ0(LOG_TAG, StringDecoder.decode("", "") + cacheRecords?.length)
            if (cacheRecords.isNullOrEmpty()) {
                // Nothing stored yet: show the empty-state views
                mViewBind.emptyView.visibility = View.VISIBLE
                mViewBind.emptyHint.visibility = View.VISIBLE
            } else {
                mViewBind.emptyView.visibility = View.GONE
                mViewBind.emptyHint.visibility = View.GONE
                val typeToken = object : TypeToken<ArrayList<WifiPasswordRecordBean>?>() {}.type
                val records = Gson().fromJson<ArrayList<WifiPasswordRecordBean>?>(cacheRecords, typeToken)
                adapter?.setItems(records)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the first record whose id matches, then rewrites the store and rebuilds the list.
     */
    fun deleteRecord(bean: WifiPasswordRecordBean) {
        try {
            val cacheRecords = KvCache.instance.getString(RECORDS_KEY, "")
            u3bfOu3bfu39f0.οOοΟ0(LOG_TAG, StringDecoder.decode("", "") + cacheRecords?.length)
            if (cacheRecords.isNullOrEmpty()) return
            val typeToken = object : TypeToken<ArrayList<WifiPasswordRecordBean>>() {}.type
            val records = Gson().fromJson<ArrayList<WifiPasswordRecordBean>?>(cacheRecords, typeToken)
            if (!records.isNullOrEmpty() && records.size > 0) {
                val size = records.size
                for (index in 0 until size) {
                    if (records[index].id == bean.id) {
                        // The break is needed because removeAt shifts the later items down while
                        // the loop bound stays at the old size. Going on past a removal would read
                        // one index past the end and throw.
                        records.removeAt(index)
                        break
                    }
                }
                val typeString = Gson().toJson(records)
                u3bfOu3bfu39f0.οOοΟ0(LOG_TAG, StringDecoder.decode("", "") + typeString.length)
                KvCache.instance.putString(RECORDS_KEY, typeString)
                refreshList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
