/*
 * Fragment whose initView adds nothing to what BaseFragment1 sets up. Its companion gives Java
 * callers a static getSelectedType that always returns 0.
 */
package com.peltenia.ptphoto.tools.ui.fragment

import android.os.Bundle
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.databinding.FragmentWifiBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** WiFi 页（默认标签页）：空页面；没有推荐的工具，各工具项不显示推荐提示。 */
class WifiFragment : BaseFragment1<BaseViewModel, FragmentWifiBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
    }

    companion object {
        /** 推荐的工具类型；0 为没有 */
        @JvmStatic
        fun getSelectedType(): Int = 0
    }
}
