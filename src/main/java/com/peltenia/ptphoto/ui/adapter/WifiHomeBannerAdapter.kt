/*
 * Binds each page of a banner carousel of WifiHomeBannerBean items. The banner library inflates
 * item_wifi_home_control from getLayoutId, wraps it in a Holder2 through createViewHolder, and
 * calls oΟΟΟΟ to fill each page. oΟΟΟΟ picks one of two looks by passing the bean's cleanType to
 * KvCache.isRecentTimestamp. One look shows a static image with the After texts; the other plays a
 * PAG animation loaded from the app's assets, with the plain texts. Exceptions are printed rather
 * than thrown, so a failing page may be left only partly bound.
 */
package com.peltenia.ptphoto.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.tjym.cmsrbfq.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.WifiHomeBannerBean
import com.peltenia.ptphoto.databinding.ItemWifiHomeControlBinding
import org.libpag.PAGFile

class WifiHomeBannerAdapter(private val context: Context) : BaseBannerAdapter<WifiHomeBannerBean>() {

    /**
     * Only a Holder2 is filled; a null holder or any other holder type is left as it is. A null
     * bean still gets through: the texts become null and cleanType is checked as 0.
     */
    override fun oΟΟΟΟ(holder: BaseViewHolder<WifiHomeBannerBean>?, data: WifiHomeBannerBean?, position: Int, pageSize: Int) {
        holder?.let {
            if (holder is Holder2) {
                try {
                    // True selects the after look with image and After texts, and false selects
                    // the animated default look. Either way the background and button builders get
                    // their colours first and O0Oοο is called last.
                    if (KvCache.isRecentTimestamp(data?.cleanType ?: 0)) {
                        val backgroundBuilder = holder.viewbinding.layoutBg.shapeDrawableBuilder
                        backgroundBuilder.oοO00(Color.parseColor(StringDecoder.decode("", "")), Color.parseColor(StringDecoder.decode("", "")))
                        backgroundBuilder.oOΟoo(-90)
                        backgroundBuilder.O0Oοο()
                        // urlAfter is used as a drawable resource id here, while url in the other
                        // branch is an asset path for PAGFile.Load.
                        data?.let { data -> holder.viewbinding.ivAfter.setImageResource(data.urlAfter) }
                        // Each branch sets the visibility of both pagView and ivAfter, because a
                        // holder can be reused for a page of the other look and would otherwise
                        // keep stale visibility.
                        holder.viewbinding.pagView.visibility = View.GONE
                        holder.viewbinding.ivAfter.visibility = View.VISIBLE
                        holder.viewbinding.tvMainHeading.text = data?.mainHeadingAfter
                        holder.viewbinding.tvSubheading.text = data?.subheadingAfter
                        holder.viewbinding.tvButton.text = data?.buttonTextAfter
                        holder.viewbinding.tvButton.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                        val buttonBuilder = holder.viewbinding.tvButton.shapeDrawableBuilder
                        buttonBuilder.oοO00(Color.parseColor(StringDecoder.decode("", "")), Color.parseColor(StringDecoder.decode("", "")))
                        buttonBuilder.O0Oοο()
                    } else {
                        val backgroundBuilder = holder.viewbinding.layoutBg.shapeDrawableBuilder
                        backgroundBuilder.oοO00(Color.parseColor(StringDecoder.decode("", "")), Color.parseColor(StringDecoder.decode("", "")))
                        backgroundBuilder.oOΟoo(-90)
                        backgroundBuilder.O0Oοο()

                        // The composition is loaded from assets by the bean's url on every bind of
                        // this look, then attached to the view and started.
                        val composition = PAGFile.Load(context.assets, data?.url)
                        holder.viewbinding.pagView.composition = composition
                        holder.viewbinding.pagView.setRepeatCount(-1)
                        holder.viewbinding.pagView.play()
                        holder.viewbinding.pagView.visibility = View.VISIBLE
                        holder.viewbinding.ivAfter.visibility = View.GONE
                        holder.viewbinding.tvMainHeading.text = data?.mainHeading
                        holder.viewbinding.tvSubheading.text = data?.subheading
                        holder.viewbinding.tvButton.text = data?.buttonText
                        holder.viewbinding.tvButton.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                        val buttonBuilder = holder.viewbinding.tvButton.shapeDrawableBuilder
                        buttonBuilder.oοO00(Color.parseColor(StringDecoder.decode("", "")), Color.parseColor(StringDecoder.decode("", "")))
                        buttonBuilder.O0Oοο()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * The banner library passes in a view already inflated from getLayoutId, so this only binds to
     * it instead of inflating.
     */
    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<WifiHomeBannerBean> {
        val binding = ItemWifiHomeControlBinding.bind(itemView)
        return Holder2(binding)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_wifi_home_control
    }
}
