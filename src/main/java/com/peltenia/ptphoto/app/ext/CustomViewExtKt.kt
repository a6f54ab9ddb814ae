/*
 * Extension helpers that wire refresh layouts, recycler views, LoadSir status pages, view pagers
 * and bottom navigation, tinting them with the theme colour from ThemeColors and the app context.
 * register creates a LoadService that starts on the success page. showError and showEmpty later
 * switch that page. handleListResult routes one ListState into the adapter, the LoadService, the
 * recycler view and the refresh layout. The setup-style helpers return their receiver so calls can
 * be chained.
 */
package com.peltenia.ptphoto.app.ext

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.tjym.cmsrbfq.R
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.network.state.ListState
import com.peltenia.ptphoto.app.util.ThemeColorUtil as ThemeColors
import com.peltenia.ptphoto.app.weight.loadCallBack.EmptyCallback
import com.peltenia.ptphoto.app.weight.loadCallBack.ErrorCallback
import com.peltenia.ptphoto.app.weight.recyclerview.DefineLoadMoreView
import me.hgj.jetpackmvvm.base.getAppContext

import java.util.ArrayList

/**
 * 扩展函数，包含 界面常用的 视图扩展函数，刷新，列表等
 */

fun SwipeRefreshLayout.init(callBack: () -> Unit) {
    //设置刷新监听
    this.setOnRefreshListener {
        callBack()
    }
    //设置进度条颜色
    this.setColorSchemeColors(ThemeColors.getThemeColor(getAppContext()))
}

/**
 * 设置错误页面的提示文字
 */
fun LoadService<*>.setCallBack(msg: String) {
    // An empty message registers nothing, so the error page keeps whatever text it already had.
    if (msg.isNotEmpty()) {
        this.setCallBack(ErrorCallback::class.java) { context, view ->
            (view.findViewById(R.id.error_text) as TextView).setText(msg)
        }
    }
}

/**
 * 初始化 SwipeRecyclerView
 * nestedScroll 是否允许嵌套滑动
 */
fun SwipeRecyclerView.setup(
    manager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    nestedScroll: Boolean = true
): SwipeRecyclerView {
    this.layoutManager = manager
    this.setHasFixedSize(true)
    this.adapter = adapter
    this.isNestedScrollingEnabled = nestedScroll
    return this
}

/**
 * 初始化普通的 RecyclerView
 * nestedScroll 是否允许嵌套滑动
 */
fun RecyclerView.setupRecyclerView(
    manager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    nestedScroll: Boolean = true
): RecyclerView {
    this.layoutManager = manager
    this.setHasFixedSize(true)
    this.adapter = adapter
    this.isNestedScrollingEnabled = nestedScroll
    return this
}

/**
 * 为视图注册 LoadSir 状态布局，点击重试时回调 callBack
 */
fun View.register(callBack: () -> Unit): LoadService<Any> {
    // The lambda runs when the user taps a status page to retry, so callBack should restart the
    // request.
    val loadService = LoadSir.getDefault().register(this) {
        callBack()
    }
    // Starting on the success page keeps the real content visible until showError or showEmpty is
    // called.
    loadService.showSuccess()
    val colorAccent = ThemeColors.getThemeColor(getAppContext())
    ThemeColors.bindLoadingCallback(colorAccent, loadService)
    return loadService
}

/**
 * 显示错误页面
 */
fun LoadService<*>.showError(msg: String) {
    // The message is set before the error page is shown, so the page appears with its text already
    // in place.
    this.setCallBack(msg)
    this.showCallback(ErrorCallback::class.java)
}

/**
 * 显示空数据页面
 */
fun LoadService<*>.showEmpty() {
    this.showCallback(EmptyCallback::class.java)
}

/**
 * 为 SwipeRecyclerView 设置加载更多视图和监听
 */
fun SwipeRecyclerView.setup(callBack: SwipeRecyclerView.Ou3bfOu39fO_2): DefineLoadMoreView {
    // The footer is built on the app context rather than the receiver's, and it is coloured with
    // the theme's primary state list.
    val loadMoreView = DefineLoadMoreView(getAppContext())
    //设置颜色
    loadMoreView.setLoadViewColor(ThemeColors.primaryColorStateList(getAppContext()))
    //设置加载更多监听
    loadMoreView.setmLoadMoreListener {
        //加载更多
        loadMoreView.onLoading()
        // onLoading runs before the callback, so the footer already shows loading while the caller
        // fetches the next page.
        callBack.ΟΟoΟ0()
    }
    this.oΟΟΟΟ(loadMoreView)
    this.setLoadMoreView(loadMoreView)
    // callBack is registered here as the list's load-more listener as well as being invoked from
    // the footer listener above.
    this.setLoadMoreListener(callBack)
    return loadMoreView
}

/**
 * 隐藏软键盘
 */
fun hideSoftKeyboard(activity: Activity?) {
    // Nothing happens when activity is null or no view has focus, because the window token comes
    // from the focused view.
    activity?.let { act ->
        act.currentFocus?.let {
            val inputMethodManager = act.getSystemService(StringDecoder.decode("", "")) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}

fun ViewPager2.initAdapter(activity: FragmentActivity, fragments: ArrayList<Fragment>, canSwipe: Boolean = true): ViewPager2 {
    this.apply {
        isUserInputEnabled = canSwipe
        // Keeps one page on each side alive off screen.
        offscreenPageLimit = 1
        // The adapter reads fragments on every call and is hosted by the activity. Changes to the
        // list show only after the adapter is notified.
        adapter = object : FragmentStateAdapter(activity) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
    }

    return this
}

/**
 * 宿主 Activity 未结束时返回 true
 */
fun Fragment.isFragmentAlive(context: Context): Boolean {
    // Any non-Activity context counts as alive, so only a finishing Activity makes this return
    // false.
    if (context is Activity) {
        return !context.isFinishing
    }
    return true
}

/**
 * 处理列表请求结果
 */
fun <T> handleListResult(
    listDataUiState: ListState<T>,
    mAdapter: BaseQuickAdapter<T, *>,
    layout: LoadService<*>,
    recyclerView: SwipeRecyclerView,
    refreshLayout: SwipeRefreshLayout
) {
    // The refresh spinner is stopped first, whatever the result.
    refreshLayout.isRefreshing = false
    recyclerView.ΟoΟΟo(listDataUiState.hidden, listDataUiState.checked)
    // When pinned is set, enabled shows the empty page. Otherwise locked picks oΟOoο and its
    // absence picks OoοOO for the items, and both paths end on the success page.
    if (listDataUiState.pinned) {
        if (listDataUiState.enabled) {
            layout.showEmpty()
        } else {
            if (listDataUiState.locked) {
                mAdapter.oΟOoο(listDataUiState.items)
                layout.showSuccess()
            } else {
                mAdapter.OoοOO(listDataUiState.items)
                layout.showSuccess()
            }
        }
    } else {
        // When pinned is clear and locked is set, the error page appears only if the adapter holds
        // no rows, so rows already loaded stay visible.
        if (listDataUiState.locked) {
            if (mAdapter.data.isEmpty()) {
                layout.showError(listDataUiState.title)
            }
        } else {
            // Otherwise the title is passed with 0 to the recycler view's οOοοO and also shown as
            // a toast.
            recyclerView.οOοοO(0, listDataUiState.title)
            ToastUtils.ΟΟoΟO(listDataUiState.title)
        }
    }
}

/**
 * 清除底部导航栏长按提示扩展函数
 */
fun BottomNavigationViewEx.clearTooltip(position: Int, @Suppress("SameParameterValue") itemId: Int) {
    //底部导航栏长按清除提示消息
    getChildAt(0)?.let { view ->
        (view as ViewGroup).getChildAt(position).findViewById<View>(itemId).setOnLongClickListener { true }
    } ?: throw NullPointerException(StringDecoder.decode("", ""))
}

fun BottomNavigationViewEx.initBottomNavigation(onItemSelected: (itemId: Int) -> Unit, selected: Boolean): BottomNavigationViewEx {
    oΟΟΟΟ(true)
    oΟοOΟ(false)
    ΟOOoο(true)
    // Theme tints apply only when selected is true. Otherwise the view keeps its existing icon and
    // text colours.
    if (selected) {
        itemIconTintList = ThemeColors.checkedColorStateList(ThemeColors.getThemeColor(getAppContext()))
        itemTextColor = ThemeColors.primaryCheckedColorStateList(getAppContext())
    }
    oοO00(12f)
    // Returning true consumes long clicks on the navigation view itself.
    setOnLongClickListener { true }
    setOnNavigationItemSelectedListener {
        onItemSelected(it.itemId)
        // Returning true lets every tapped item become the selected one.
        true
    }
    return this
}
