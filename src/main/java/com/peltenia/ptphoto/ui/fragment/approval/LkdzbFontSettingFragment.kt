/*
 * Lets the user pick one of five font scales (1.0, 1.2, 1.3, 1.5, 1.8), previews the choice on two
 * sample texts, and writes it to system settings. Tapping a label or its dot calls
 * updateFontScaleUi, which stores the value in currentScale and highlights the matching entry of
 * fontViewBeans. The save button hands currentScale to writeSystemFontScale. If write-settings
 * permission is missing, that method opens a settings screen with request code 1001, and
 * onActivityResult retries the write once permission is granted. onResume resyncs the selection
 * with the configuration's current fontScale.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.data.model.bean.FontSettingBean
import com.peltenia.ptphoto.databinding.FragmentFontLkdzbBinding
import com.peltenia.ptphoto.viewmodel.state.RankingViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/** * 字体设置Fragment */
class LkdzbFontSettingFragment : BaseFragment1<RankingViewModel, FragmentFontLkdzbBinding>() {

    /**
     * Last selected scale. The save button writes this value, and it is still held when the
     * permission screen returns.
     */
    private var currentScale = 1.0f

    override fun initView(savedInstanceState: Bundle?) {
        // 设置状态栏占位高度
        val statusBarHeight = BarUtils.getStatusBarHeight()
        // 状态栏高度不低于最小值
        val defaultStatusHeight = resources.getDimensionPixelSize(com.tjym.cmsrbfq.R.dimen.min_status_bar_height)
        // Uses the larger of the two heights, so a reported status bar height of 0 still gets the
        // minimum dimension.
        val finalHeight = Math.max(statusBarHeight, defaultStatusHeight)
        
        requireView().findViewById<Space>(R.id.status_bar_holder).layoutParams.height = finalHeight
        
        // 为按钮和各个档位设置点击监听
        setOnclickNoRepeat(
            mViewBind.backButton,
            mViewBind.saveButton,
            mViewBind.withdrawAdapter,
            requireView().findViewById<ImageView>(R.id.point_x1),
            mViewBind.ingotsAdapter,
            requireView().findViewById<ImageView>(R.id.point_x1_2),
            mViewBind.isListUpdated,
            requireView().findViewById<ImageView>(R.id.point_x1_3),
            mViewBind.currentCash,
            requireView().findViewById<ImageView>(R.id.point_x1_5),
            mViewBind.point18Button,
            requireView().findViewById<ImageView>(R.id.point_x1_8)
        ) {
            // Each level has two click targets, a label view and its dot image, and both map to
            // the same scale. The first pair relies on the 1.0 default of updateFontScaleUi.
            when (it) {
                mViewBind.backButton -> nav().navigateUp()
                mViewBind.saveButton -> writeSystemFontScale(currentScale)
                mViewBind.withdrawAdapter,
                requireView().findViewById<ImageView>(R.id.point_x1) -> updateFontScaleUi()
                mViewBind.ingotsAdapter,
                requireView().findViewById<ImageView>(R.id.point_x1_2) -> updateFontScaleUi(1.2f)
                mViewBind.isListUpdated,
                requireView().findViewById<ImageView>(R.id.point_x1_3) -> updateFontScaleUi(1.3f)
                mViewBind.currentCash,
                requireView().findViewById<ImageView>(R.id.point_x1_5) -> updateFontScaleUi(1.5f)
                mViewBind.point18Button,
                requireView().findViewById<ImageView>(R.id.point_x1_8) -> updateFontScaleUi(1.8f)
            }
        }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the permission request launched with 1001 in writeSystemFontScale is handled.
        // Android delivers this result before onResume, so currentScale still holds the user's
        // choice here and not the resynced system value.
        if (requestCode == 1001) {
            // Settings.System.canWrite exists only from API 23.
            if (Build.VERSION.SDK_INT >= 23) {
                if (Settings.System.canWrite(context)) { // 重新检查权限并写入
                    writeSystemFontScale(currentScale) // 使用之前选择的值
                }
            }
        }
    }
    
    /**
     * 将选定的字体比例写入系统设置
     */
    private fun writeSystemFontScale(scale: Float) {
        // Without permission, nothing is written. The user is sent to a settings screen whose
        // action and package URI come from StringDecoder, and the write happens later in
        // onActivityResult.
        if (!canWriteSettings()) {
            // 申请修改系统设置权限
            val intent = Intent(StringDecoder.decode("", ""))
            intent.data = Uri.parse(StringDecoder.decode("", "") + context?.packageName)
            startActivityForResult(intent, 1001)
            currentScale = scale // 记录下要保存的值
            return
        }
        
        try {
            // A null context gives a null fontScale. Null never equals scale, so the write still
            // goes ahead in that case.
            val currentFontScale = context?.resources?.configuration?.fontScale
            // Writes only when the chosen scale differs from the active one. Otherwise it shows a
            // decoded toast message.
            if (currentFontScale != scale) {
                Settings.System.putFloat(
                    activity?.contentResolver,
                    StringDecoder.decode("", ""),
                    scale
                )
            } else {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
        } catch (e: Exception) {
            // Any failure while writing, including from the content resolver, is only logged.
            e.printStackTrace()
        }
    }

    /**
     * Runs on every return to the screen, so the highlighted level follows changes made outside
     * this fragment.
     */
    override fun onResume() {
        super.onResume()
        try {
            // 获取当前系统字体变换比例
            val currentFontScale = context?.resources?.configuration?.fontScale
            currentFontScale?.let {
                // 更新当前字体变换比例
                updateFontScaleUi(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    /**
     * 更新字体比例UI
     */
    private fun updateFontScaleUi(scale: Float = 1.0f) {
        currentScale = scale
        // Matches floats exactly. A system scale such as 1.15 shows its raw text "1.15".
        val scaleText = when (scale) {
            1f -> StringDecoder.decode("", "")
            1.2f -> StringDecoder.decode("", "")
            1.3f -> StringDecoder.decode("", "")
            1.5f -> StringDecoder.decode("", "")
            1.8f -> StringDecoder.decode("", "")
            else -> scale.toString()
        }
        requireView().findViewById<TextView>(R.id.tv_font_scale).text = scaleText
        // Sample size is 14dp times the scale; for example, 1.5 gives 21dp.
        requireView().findViewById<TextView>(R.id.tv_font_sample1).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * scale)
        requireView().findViewById<TextView>(R.id.tv_font_sample2).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * scale)


        // The index must follow the order of fontViewBeans. An unlisted scale highlights index 0,
        // the 1.0 entry.
        val index = when (scale) {
            1f -> 0
            1.2f -> 1
            1.3f -> 2
            1.5f -> 3
            1.8f -> 4
            else -> 0
        }

        // Exactly one entry is highlighted, and every other entry is reset to the white dot and
        // gray text.
        fontViewBeans.forEachIndexed { i, viewBean ->
            viewBean.ponit.setImageResource(if (index == i) com.tjym.cmsrbfq.R.drawable.shape_circle_6385ff_bg else com.tjym.cmsrbfq.R.drawable.shape_circle_white_bg)
            viewBean.titleView.setTextColor(if (index == i) resources.getColor(com.tjym.cmsrbfq.R.color.color_6385FF) else resources.getColor(com.tjym.cmsrbfq.R.color.secondColorGray))
        }


    }

    /**
     * Built on first access, which needs the fragment's view to exist. Its order, from x1 to x1_8,
     * is the order the index in updateFontScaleUi depends on.
     */
    val fontViewBeans: ArrayList<FontSettingBean> by lazy {
        arrayListOf(
            FontSettingBean(requireView().findViewById<ImageView>(R.id.point_x1),requireView().findViewById<TextView>(R.id.tv_point_x1)),
            FontSettingBean(requireView().findViewById<ImageView>(R.id.point_x1_2),requireView().findViewById<TextView>(R.id.tv_point_x1_2)),
            FontSettingBean(requireView().findViewById<ImageView>(R.id.point_x1_3),requireView().findViewById<TextView>(R.id.tv_point_x1_3)),
            FontSettingBean(requireView().findViewById<ImageView>(R.id.point_x1_5),requireView().findViewById<TextView>(R.id.tv_point_x1_5)),
            FontSettingBean(requireView().findViewById<ImageView>(R.id.point_x1_8),requireView().findViewById<TextView>(R.id.tv_point_x1_8)),
        )
    }
    
    /**
     * 检查是否有修改系统设置的权限
     */
    private fun canWriteSettings(): Boolean {
        // Before API 23 there is no runtime check for this permission, so the write is always
        // attempted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.System.canWrite(context)
        } else {
            true
        }
    }
}
