/*
 * Lets the user pick one launcher icon from a grid and switch the app to it by enabling that
 * icon's component and disabling the others. The adapter is built over the lazily created icon
 * list and gets selectIcon as its tap callback. selectIcon keeps selectedIndex and each item's
 * isSelect flag in step and fills the preview views. The confirm button compares the chosen
 * classPath with the one stored in KvCache, then either opens MainActivity or stores the new path
 * and calls enableIconComponent. enableIconComponent runs a five-second countdown in a dialog
 * before starting MainActivity.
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
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.AppIconBean
import com.peltenia.ptphoto.databinding.ActivityChangeAppIcon1Binding
import com.peltenia.ptphoto.ui.adapter.AppIconAdapter
import com.peltenia.ptphoto.ui.widget.dialog.ChangeIconSuccessDialog
import com.peltenia.ptphoto.utils.FeatureFlags
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.startNewActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONObject

class ChangeAppIcon1Activity : BaseActivity1<BaseViewModel, ActivityChangeAppIcon1Binding>() {

    /**
     * Position in getAppIcons() of the chosen item. -1 means nothing is chosen yet, and confirm
     * checks for it before indexing the list.
     */
    private var selectedIndex = -1

    //限制了只能生成一个入口
    private fun enableIconComponent(classPath: String, classPath1: String) {
        try {
            // The chosen component is enabled before any other is disabled. DONT_KILL_APP keeps
            // the process alive so the dialog and countdown below can run.
            packageManager.setComponentEnabledSetting(
                ComponentName(
                    this,
                    classPath
                ),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
            )

            val successDialog = ChangeIconSuccessDialog(this)
            successDialog.show()
            // Disables every listed component whose classPath differs from the chosen one.
            // getAppIcons() is called on each pass but always returns the same lazy list.
            for (i in getAppIcons().indices) {
                if (getAppIcons()[i].classPath!=classPath){
                    packageManager.setComponentEnabledSetting(
                        ComponentName(
                            this,
                            getAppIcons()[i].classPath//需要禁用的图标包类名
                        ),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }
            }

            // Count down in the dialog, then restart into the main screen
            lifecycleScope.launch {

                (5 downTo 1).forEach {
                    // Shows 5, 4, 3, 2, 1 one second apart, so MainActivity starts about five
                    // seconds after the dialog appears.
                    successDialog.setTimeText("(${it}${StringDecoder.decode("", "")}")
                    delay(1000)
                }
                // The coroutine runs in lifecycleScope, so if this activity is destroyed during
                // the countdown, the loop is cancelled and MainActivity is not started from here.
                startNewActivity(MainActivity::class.java)

            }
            // launch returns at once, so this toast appears when the dialog opens, not after the
            // countdown.
            Toast.makeText(this, StringDecoder.decode("", ""), Toast.LENGTH_LONG).show()
        } catch (e: java.lang.Exception) {
            // A failure here is only printed. The path saved to KvCache before this call is left
            // in place.
            e.printStackTrace()
        }
    }

    /**
     * Prefix joined to every class path except the id-0 entry's. It is set during construction,
     * before the lazy list below is first read.
     */
    private val classPathPrefix = StringDecoder.decode("", "")
    @get:JvmName("appIconList")
    private val appIcons: MutableList<AppIconBean> by lazy {
        // Nine entries in display order. The entry with id 0 is fifth and uses app_name and an
        // unprefixed path; the rest use app_name_alias. selectedIndex and tracking use list
        // position, not the id.
        arrayListOf(
            AppIconBean(
                1, resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("",  ""), packageName),
                getString(R.string.app_name_alias),
                "${classPathPrefix + StringDecoder.decode("", "")}",
            ),
            AppIconBean(
                2, resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("",  ""), packageName),
                getString(R.string.app_name_alias),
                "${classPathPrefix + StringDecoder.decode("", "")}"
            ),
            AppIconBean(
                3, resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("",  ""), packageName),
                getString(R.string.app_name_alias),
                "${classPathPrefix + StringDecoder.decode("", "")}"
            ),
            AppIconBean(
                4, resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("",  ""), packageName),
                getString(R.string.app_name_alias),
                "${classPathPrefix + StringDecoder.decode("", "")}"
            ),
            AppIconBean(
                0, resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("",  ""), packageName),
                getString(R.string.app_name),
                StringDecoder.decode("", "")
            ),
            AppIconBean(
                5, resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("",  ""), packageName),
                getString(R.string.app_name_alias),
                "${classPathPrefix + StringDecoder.decode("", "")}"
            ),
            AppIconBean(
                6, resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("",  ""), packageName),
                getString(R.string.app_name_alias),
                "${classPathPrefix + StringDecoder.decode("", "")}"
            ),
            AppIconBean(
                7, resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("",  ""), packageName),
                getString(R.string.app_name_alias),
                "${classPathPrefix + StringDecoder.decode("", "")}"
            ),
            AppIconBean(
                8, resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("",  ""), packageName),
                getString(R.string.app_name_alias),
                "${classPathPrefix + StringDecoder.decode("", "")}"
            ),
        )
    }

    /**
     * Wraps the same list instance, so isSelect changes made in selectIcon appear when cells are
     * rebound.
     */
    @get:JvmName("appIconListAdapter")
    private val appIconAdapter: AppIconAdapter by lazy { AppIconAdapter(getAppIcons(), ::selectIcon) }


    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.OoοOO(this)
        if (FeatureFlags.isFeatureDisabled20()){
            Ou3bfOu39fO_2.o0OOΟ(this, true)
        }
        trackPageView()
        // Three columns, so the nine entries fill three rows.
        mViewBind.recyclerView.setupRecyclerView(
            GridLayoutManager(this, 3),
            getAppIconAdapter()
        )

        mViewBind.ivBack.clickNoRepeat {
            onBackPressed()
        }

        //选择用隐藏的ICON进入App
        mViewBind.tvConfirm.clickNoRepeat {
            // Without this check, -1 would be used as a list index below.
            if (selectedIndex == -1) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@clickNoRepeat
            }
            trackSelectedIcon()
            val classPath = getAppIcons()[selectedIndex].classPath
            // Path stored by the last confirmed switch, used to tell whether the choice changes
            // anything.
            val classPath1 = KvCache.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")).toString()

            // The choice matches the stored path, so no component is touched; the app just opens
            // MainActivity and closes this screen.
            if (classPath1 == classPath ){
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }else{
                // Saved before the switch is attempted, so the next visit compares against it even
                // if enableIconComponent fails.
                KvCache.putString(
                        StringDecoder.decode("", ""),
                        getAppIcons()[selectedIndex].classPath
                )
                enableIconComponent(classPath, classPath1)

            }

        }
    }

    private fun trackPageView() {
        val event = JSONObject()
        event.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        event.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), event)
    }

    private fun trackSelectedIcon() {
        val event = JSONObject()
        event.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        event.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // Reported as position plus one. For example, picking the fifth cell (the id-0 entry)
        // sends 5.
        event.put(StringDecoder.decode("", ""), selectedIndex + 1)
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), event)
    }

    internal fun selectIcon(position: Int) {
        // Tapping the item that is already selected does nothing, which avoids redrawing it.
        if (getAppIcons()[position].isSelect) return
        // Clears the previous item's flag and redraws its cell, so at most one item is marked at a
        // time.
        if (selectedIndex != -1) {
            getAppIcons()[selectedIndex].isSelect = false
            getAppIconAdapter().notifyItemChanged(selectedIndex)
        }
        getAppIcons()[position].isSelect = true
        selectedIndex = position
        getAppIconAdapter().notifyItemChanged(position)

        // The preview shows the chosen icon and name and bounces the selected marker each time the
        // selection changes.
        mViewBind.apply {
            ivSelected.visibility = View.VISIBLE
            ViewAnimations.startBounce(ivSelected)
            ivIcon.setImageResource(getAppIcons()[position].icon)
            tvName.text = getAppIcons()[position].name
        }
    }

    /**
     * Exposes the lazy list as a read-only List, though each item's isSelect can still be changed
     * through it.
     */
    private fun getAppIcons(): List<AppIconBean> {
        return appIcons
    }

    private fun getAppIconAdapter(): AppIconAdapter {
        return appIconAdapter
    }
}
