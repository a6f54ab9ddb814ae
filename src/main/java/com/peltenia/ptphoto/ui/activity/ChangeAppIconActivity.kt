/*
 * Lets the user pick one of nine launcher icon variants from a three-column grid and switch the
 * app's launcher entry to the chosen one. The adapter's tap callback feeds selectIcon, which keeps
 * selectedPosition and each bean's isSelect flag in step. On confirm, the chosen class path is
 * compared with the one saved in KvCache. If it differs, the new path is saved and changeAppIcon
 * enables that component and disables every other entry in iconList. It then shows a dialog that
 * counts down five seconds before opening MainActivity. Page views and confirmed choices are also
 * reported as JSON property objects.
 */
package com.peltenia.ptphoto.ui.activity

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.AppIconBean
import com.peltenia.ptphoto.databinding.ActivityChangeAppIconBinding
import com.peltenia.ptphoto.ui.adapter.AppIconAdapter
import com.peltenia.ptphoto.ui.widget.dialog.ChangeIconSuccessDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.startNewActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONObject
import org.libpag.PAGFile

class ChangeAppIconActivity : BaseActivity1<BaseViewModel, ActivityChangeAppIconBinding>() {
companion object{
        @JvmField
        val IS_SHOW_TITLE: String = StringDecoder.decode("", "")
}
    /**
     * Index into iconList of the current choice; -1 means nothing has been chosen yet, and the
     * confirm handler checks for that before indexing.
     */
    private var selectedPosition = -1

    // Prefix prepended to the alias class paths of the alternative icons
    private val appNameSuffix = StringDecoder.decode("", "")

    /**
     * Read once from the launching intent and true when the extra is absent; it decides which
     * submit control is visible and which page-view property is sent.
     */
    private val showTitle:Boolean by lazy<Boolean> {
        intent.getBooleanExtra(StringDecoder.decode("", ""),true)
    }

    /**
     * Nine beans with ids 0 to 8, each resolving a drawable by name at runtime, plus a label and
     * the class path that changeAppIcon turns into a ComponentName. Lazy because resources and
     * packageName are only usable once the Activity exists.
     */
    private val iconList by lazy {
        arrayListOf(
            AppIconBean(0,resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), packageName),getString(R.string.app_name),StringDecoder.decode("", "")),
            AppIconBean(1,resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), packageName),getString(R.string.app_name_alias),appNameSuffix+StringDecoder.decode("", "")),
            AppIconBean(2,resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), packageName), getString(R.string.app_name_alias),appNameSuffix+StringDecoder.decode("", "")),
            AppIconBean(3,resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), packageName), getString(R.string.app_name_alias),appNameSuffix+StringDecoder.decode("", "")),
            AppIconBean(4,resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), packageName), getString(R.string.app_name_alias),appNameSuffix+StringDecoder.decode("", "")),
            AppIconBean(5,resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), packageName), getString(R.string.app_name_alias),appNameSuffix+StringDecoder.decode("", "")),
            AppIconBean(6,resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), packageName), getString(R.string.app_name_alias),appNameSuffix+StringDecoder.decode("", "")),
            AppIconBean(7,resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), packageName), getString(R.string.app_name_alias),appNameSuffix+StringDecoder.decode("", "")),
            AppIconBean(8,resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), packageName), getString(R.string.app_name_alias),appNameSuffix+StringDecoder.decode("", ""))
        )
    }


    /**
     * Holds the same iconList instance, so isSelect changes made in selectIcon appear after
     * notifyItemChanged.
     */
    private val appIconAdapter by lazy {
        AppIconAdapter(iconList) { position ->
            selectIcon(position)
        }
    }

    /**
     * The chosen component is enabled before any other is disabled. DONT_KILL_APP keeps the
     * process running, so the dialog and countdown below can continue.
     */
    private fun changeAppIcon(newClassName: String, previousClassName: String) {
        try {
            packageManager.setComponentEnabledSetting(
                ComponentName(this, newClassName),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )

            val changeIconSuccessDialog = ChangeIconSuccessDialog(this)
            changeIconSuccessDialog.show()
            // Entries are matched by class path, so only the one equal to newClassName stays
            // enabled and every other entry, including the previous icon, is disabled.
            iconList.forEach {
                if (it.classPath != newClassName){
                    packageManager.setComponentEnabledSetting(
                        ComponentName(this, it.classPath),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }else{
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                }
            }
            // Shows 5, 4, 3, 2, 1 at one-second steps, about five seconds in all, then opens
            // MainActivity. The coroutine is tied to lifecycleScope, so if the Activity is
            // destroyed first, MainActivity is not started.
            lifecycleScope.launch {
                for (i in 5 downTo 1) {
                    changeIconSuccessDialog.setTimeText("(" + i + StringDecoder.decode("", ""))
                    delay(1000)
                }
                startNewActivity(MainActivity::class.java)
            }
           Toast.makeText(this, StringDecoder.decode("", ""), Toast.LENGTH_LONG).show()


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * An already selected item returns early. Otherwise the old item is cleared first, so only one
     * bean is selected. Example: with 2 selected, tapping 5 clears and redraws item 2, marks item
     * 5 and sets selectedPosition to 5.
     */
    fun selectIcon(position: Int) {
        if (iconList[position].isSelect) return
        if (selectedPosition != -1) {
            iconList[selectedPosition].isSelect = false
            appIconAdapter.notifyItemChanged(selectedPosition)
        }
        iconList[position].isSelect = true
        selectedPosition = position
        appIconAdapter.notifyItemChanged(position)
        mViewBind.tvContent.visibility = View.VISIBLE
    }


    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.OoοOO(this)
        trackPageView()
        // Exactly one of flSubmit and tvSubmit is visible, depending on showTitle.
        mViewBind.flSubmit.visibility = if (showTitle) View.VISIBLE else View.GONE
        mViewBind.tvSubmit.visibility = if (showTitle) View.GONE else View.VISIBLE
        mViewBind.rlList.setupRecyclerView(
            GridLayoutManager(this, 3),
            appIconAdapter
        )
        mViewBind.ivBack.clickNoRepeat{
            onBackPressed()
        }
        mViewBind.tvSuccess.clickNoRepeat {
            if (selectedPosition==-1) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            } else {
                trackIconSelected()
                // Compared against the path saved on the last successful confirm.
                val classPath = iconList[selectedPosition].classPath
                val previousClassPath =
                    KvCache.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")).toString()
                // If the icon is already active, no component state changes; the screen just
                // returns to MainActivity and finishes.
                if (previousClassPath == classPath) {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                } else {
                    // Saved before switching, so the next confirm compares against the newly
                    // chosen path.
                    KvCache.putString(
                        StringDecoder.decode("", ""),
                        iconList[selectedPosition].classPath
                    )
                    changeAppIcon(classPath, previousClassPath)
                }
            }

        }

        // The animation is loaded from the app's assets and started as soon as the view is set up.
        mViewBind.pagView.composition = PAGFile.Load(assets, StringDecoder.decode("", ""))
        mViewBind.pagView.repeatCount = -1
        mViewBind.pagView.play()
    }

    /**
     * One fixed property is set, plus a second whose value depends on showTitle, and the object is
     * handed to the analytics call with an event name.
     */
    private fun trackPageView() {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        if (showTitle) {
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)

    }

    private fun trackIconSelected() {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // Sends a 1-based position: index 0 is reported as 1, and index 8 as 9.
        jsonObject.put(StringDecoder.decode("", ""), selectedPosition+1)
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)


    }
}
