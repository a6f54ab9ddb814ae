/*
 * A clickable row view that inflates a layout, fills its title, text, button and tips from the
 * WifiItemView styled attributes, and switches its icon and tips between two states. The state
 * comes from KvCache.Prefs.isRecentTimestamp(runType). When that is true, the run icon shows and
 * the tips are hidden. Otherwise the default icon shows, and the tips appear only when
 * WifiFragment's selected type equals runType. Construction with attributes runs initViews, then
 * reads the attributes, then installs a click listener that navigates by runType, then calls
 * updateStatus. Subclasses change the layout through getLayoutId and may replace updateStatus,
 * which also reruns whenever the window regains focus.
 */
package com.peltenia.ptphoto.tools.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.R.styleable
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.tools.ui.fragment.WifiFragment
import com.peltenia.ptphoto.tools.utils.ToolCodes

open class WifiItemView : ConstraintLayout {

    /**
     * 跳转类型
     */
    protected var runType = 0

    /**
     * 是否边框图标资源
     */
    protected var mIvIcon: ImageView? = null


    /**
     * 标题
     */
    private var title: String? = null
    /**
     * Filled by initViews. If the inflated layout has no tv_title view, this stays null, the title
     * attribute is never read and title stays null.
     */
    protected var tvTitle: TextView? = null

    /**
     * 提示
     */
    protected var tvText: TextView? = null

    /**
     * 右侧小图标
     */
    protected var mIvEnter: ImageView? = null

    /**
     * 按钮文字
     */
    protected var mTvBtnText: ShapeTextView? = null

    /**
     * 运行状态
     */
    protected var mIsRun: Boolean? = null

    /**
     * 提示文字
     */
    protected var tvTips: TextView? = null

    /**
     * 提示文字
     */
    protected var mTvEndTips: TextView? = null

    /**
     * 按钮颜色
     */
    protected var mBtnSolidStartColor: Int = -103593
    /**
     * These button colours keep their initial values unless the layout has the stv_btn view,
     * because initAttributes only overwrites them inside that branch.
     */
    protected var mBtnSolidEndColor: Int = -103593
    protected var mBtnSolidColorRun: Int = -6710887
    protected var mBtnTextColorRun: Int = -6710887
    protected var mBtnTextColor: Int = -1
    protected val mKeyWordColor: Int = -38100

    /**
     * Zero means no icon attribute was given; updateStatus then leaves the current icon unchanged.
     */
    private var defaultIconResId: Int = 0
    private var runIconResId: Int = 0

    constructor(context: Context) : super(context) {
    }

    /**
     * Only the attribute-taking constructors inflate the layout and apply attributes; both go
     * through initAttributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs)
    }

    @SuppressLint("ResourceType")
    protected fun initAttributes(context: Context, attrs: AttributeSet?) {

        // Views must be inflated and looked up first, because each attribute below is applied only
        // when its view is non-null.
        initViews(context)

        // 属性按 WifiItemView 样式中的下标读取
        val typeArray = context.obtainStyledAttributes(attrs, styleable.WifiItemView)

        // Read first so that the tips check and the click listener below both use the configured
        // value; it defaults to 0.
        runType = typeArray.getInteger(9, 0)

        if (tvTitle != null) {
            title = typeArray.getString(16)
            tvTitle?.text = title
            tvTitle?.setTextColor(
                typeArray.getColor(
                    17,
                    Color.parseColor(StringDecoder.decode("", ""))
                )
            )
        }


        if (tvText != null) {
            val text = typeArray.getString(13)
            tvText?.text = text
            tvText?.setTextColor(
                typeArray.getColor(
                    14,
                    Color.parseColor(StringDecoder.decode("", ""))
                )
            )
        }

        defaultIconResId = typeArray.getResourceId(7, 0)
        runIconResId = typeArray.getResourceId(8, 0)

        if (mTvBtnText != null) {
            val btnText = typeArray.getString(3)

            // A missing or empty button text keeps whatever text the layout already defines.
            if (!TextUtils.isEmpty(btnText)) {
                mTvBtnText?.text = btnText
            }

            // The button is hidden unless the boolean at index 11 is true.
            val showBtn = typeArray.getBoolean(11, false)

            mTvBtnText?.visibility = if (showBtn) View.VISIBLE else View.GONE

            mBtnSolidStartColor = typeArray.getColor(
                2,
                Color.parseColor(StringDecoder.decode("", ""))
            )

            mBtnSolidEndColor = typeArray.getColor(
                0,
                Color.parseColor(StringDecoder.decode("", ""))
            )

            mBtnSolidColorRun = typeArray.getColor(
                1,
                Color.parseColor(StringDecoder.decode("", ""))
            )

            mBtnTextColorRun = typeArray.getColor(
                5,
                Color.parseColor(StringDecoder.decode("", ""))
            )

            mBtnTextColor = typeArray.getColor(
                4,
                Color.parseColor(StringDecoder.decode("", ""))
            )
        }

        if (mIvEnter != null) {
            val showEnter = typeArray.getBoolean(
                10,
                false
            )

            mIvEnter?.visibility = if (showEnter) View.VISIBLE else View.GONE
        }

        if (tvTips != null) {
            val tipsText = typeArray.getString(15)
            tvTips?.text = tipsText

            // Tips show only when this row is the fragment's selected type and has no recent
            // timestamp. For example, with selected type 2, runType 2 and no recent timestamp, the
            // tips are visible. updateStatus repeats this check at the end of construction.
            if (WifiFragment.getSelectedType() == runType && !KvCache.Prefs.isRecentTimestamp(
                    runType
                )
            ) {
                tvTips?.visibility = View.VISIBLE
            } else {
                tvTips?.visibility = View.GONE
            }
        }

        if (mTvEndTips != null) {
            val showEndTips = typeArray.getBoolean(12, false)
            mTvEndTips?.visibility = if (showEndTips) View.VISIBLE else View.GONE
        }


        // After recycling, typeArray must not be read again, so every attribute read stays above
        // this line.
        typeArray.recycle()

        // The lambda reads runType on each click, so a later change to runType changes where the
        // click navigates.
        setOnClickListener { openRunPage() }

        // Applies the initial icon and recomputes the tips visibility set above.
        updateStatus()
    }

    /**
     * Recomputes the icon and tips from the stored timestamp. An icon id of 0 leaves the current
     * image untouched, and tvTips may be null, in which case only the icon changes.
     */
    open fun updateStatus() {

        if (KvCache.Prefs.isRecentTimestamp(runType)) {
            // 是否更换图标
            if (runIconResId != 0) {
                if (mIvIcon != null) {
                    mIvIcon?.setImageResource(runIconResId)
                }
            }

            tvTips?.visibility = View.GONE
        } else {
            if (defaultIconResId != 0) {
                if (mIvIcon != null) {
                    mIvIcon?.setImageResource(defaultIconResId)
                }
            }

            if (WifiFragment.getSelectedType() == runType) {
                tvTips?.visibility = View.VISIBLE
            } else {
                tvTips?.visibility = View.GONE
            }
        }
    }

    /**
     * Refreshes on regaining focus, so a timestamp stored while the window was unfocused is
     * reflected without rebuilding the view.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            updateStatus()
        }
    }

    /**
     * Called from initViews during the base constructor, before subclass properties are
     * initialised, so overrides must not depend on subclass state.
     */
    protected open fun getLayoutId(): Int {
        return R.layout.tools_wifi_item_view_layout
    }

    protected fun initViews(context: Context) {

        // attachToRoot true adds the inflated children directly under this ConstraintLayout, which
        // is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)

        // 是否边框图标资源
        mIvIcon = findViewById(R.id.iv_icon)

        // 标题-文字-文字颜色
        tvTitle = findViewById(R.id.tv_title)

        // 提示文字-文字颜色
        tvText = findViewById(R.id.tv_text)

        // 展示右侧按钮
        mTvBtnText = findViewById(R.id.stv_btn)

        // 展示提示
        tvTips = findViewById(R.id.tv_tips)

    }

    /**
     * Delegates to the navigator with this row's runType; it can also be called directly, not only
     * through the click listener.
     */
    fun openRunPage() {
        ToolCodes.navigator.navigate(context,runType)
    }


    /**
     * Makes the text visible even if the layout hid it; does nothing when the layout lacks
     * tv_text.
     */
    fun setTvText(s: String?) {
        if (tvText!=null) {
            tvText?.visibility= View.VISIBLE
            tvText?.text=s
        }
    }

    /**
     * Changes only the shown text; getTitle still returns the value read from the attributes.
     */
    fun setTitle(s: String?) {
        if (tvTitle!=null) {
            tvTitle?.visibility= View.VISIBLE
            tvTitle?.text=s
        }
    }

    /**
     * Returns the attribute title, or null if none was given or the layout has no tv_title.
     */
    fun getTitle() = title
}
