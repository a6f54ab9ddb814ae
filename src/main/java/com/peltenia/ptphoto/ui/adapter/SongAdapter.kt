/*
 * Binds article records to list rows in one of two layouts, chosen by the holder's view type: a
 * text-only home row, or a project row that adds a description and a cover image. Both branches
 * fill author, title, chapter path and date the same way. The public showExtraViews flag decides
 * whether the new, top and tag badges can appear at all.
 */
package com.peltenia.ptphoto.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.data.model.bean.AriticleResponse
import me.hgj.jetpackmvvm.ext.util.toHtml

class SongAdapter : BaseDelegateMultiAdapter<AriticleResponse, BaseViewHolder>() {

    /**
     * Read on every bind, so changing it only affects rows bound afterwards; rows already on
     * screen keep their badges until they are rebound.
     */
    var showExtraViews = false
    /**
     * View-type keys matched against holder.itemViewType in convert; a holder with any other type
     * falls through the when and is left unbound.
     */
    private var homeItemType = 188
    private var projectItemType = 189

    private var collectAction: (item: AriticleResponse, position: Int) -> Unit = { _, _ -> }


    override fun convert(holder: BaseViewHolder, item: AriticleResponse) {
        when (holder.itemViewType) {
            homeItemType -> {
                holder.apply {
                    // Falls back to the sharing user when the author is empty, so a shared article
                    // still shows a name.
                    setText(
                        R.id.item_home_author,
                        if (item.author.isNotEmpty()) item.author else item.shareUser
                    )
                    setText(R.id.item_home_content, item.title.toHtml())
                    // Parent and child chapter names are joined with nothing between them, so "A"
                    // and "B" give "AB", which is then parsed as HTML like the title.
                    setText(R.id.item_home_type2, (item.superChapterName + "" + item.chapterName).toHtml())
                    setText(R.id.item_home_date, item.niceDate)
                    // Every badge is set visible or gone in both branches because holders are
                    // recycled; skipping one would leave a badge from the previously bound row.
                    if (showExtraViews) {
                        //展示置顶和新按钮
                        setGone(R.id.item_home_new, !item.fresh)
                        // The top badge shows only when the item's type equals 1.
                        setGone(R.id.item_home_top, !(item.type == 1))
                        //是否展示项目标签
                        if (item.tags.isNotEmpty()) {
                            setGone(R.id.item_home_type1, false)
                            setText(R.id.item_home_type1, item.tags[0].name)
                        } else {
                            setGone(R.id.item_home_type1, true)
                        }
                    } else {
                        setGone(R.id.item_home_top, true)
                        setGone(R.id.item_home_type1, true)
                        setGone(R.id.item_home_new, true)
                    }


                }
            }
            // Same binding as the home row, using the project view ids, plus a description and a
            // cover image.
            projectItemType -> {
                holder.apply {
                    setText(
                        R.id.item_project_author,
                        if (item.author.isNotEmpty()) item.author else item.shareUser
                    )
                    setText(R.id.item_project_title, item.title.toHtml())
                    setText(R.id.item_project_content, item.desc.toHtml())
                    setText(R.id.item_project_type, (item.superChapterName + "" + item.chapterName).toHtml())
                    setText(R.id.item_project_date, item.niceDate)
                    if (showExtraViews) {
                        //展示置顶和新按钮
                        setGone(R.id.item_project_new, !item.fresh)
                        setGone(R.id.item_project_top, !(item.type == 1))
                        //是否展示项目标签
                        if (item.tags.isNotEmpty()) {
                            setGone(R.id.item_project_type1, false)
                            setText(R.id.item_project_type1, item.tags[0].name)
                        } else {
                            setGone(R.id.item_project_type1, true)
                        }
                    } else {
                        setGone(R.id.item_project_top, true)
                        setGone(R.id.item_project_type1, true)
                        setGone(R.id.item_project_new, true)
                    }

                    // Glide loads the cover into the recycled ImageView with a 500 ms cross-fade;
                    // because the request targets the view, a rebind starts a new load into the
                    // same view.
                    val loadSrc = item.envelopePic
                    val imageView = getView<ImageView>(R.id.item_project_imageview)
                    //使用Glide加载图片
                    Glide.with(context)
                        .load(loadSrc)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .into(imageView)
                }
            }
        }
    }

}
