/*
 * Binds network-test rows whose look follows each bean's curState: ready, in progress or finished.
 * The multi-type base adapter picks the layout by item type, and convert passes every row to
 * bindTestingItem. That method sets the title, then switches the left icon, content text, right
 * text, progress bar and end icon by state.
 */
package com.peltenia.ptphoto.tools.adapter

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.tools.bean.NetworkDiagnose3Bean

class NetworkDiagnose3TestingAdapter(data: MutableList<NetworkDiagnose3Bean>?) :
    BaseMultiItemQuickAdapter<NetworkDiagnose3Bean, BaseViewHolder>(data) {

    private val TAG = StringDecoder.decode("", "")

    /**
     * Registers the only layout this adapter knows, for beans whose item type is 0.
     */
    init {
        addItemType(0, R.layout.tools_item_network_diagnose3_testing_view)
    }

    private fun bindTestingItem(helper: BaseViewHolder, item: NetworkDiagnose3Bean) {
        LogUtils.dTag(TAG, StringDecoder.decode("", ""))
        helper.setText(R.id.tv_item_title, item.title)
        // A curState that matches none of the three constants changes only the title, leaving the
        // other views as the recycled holder last had them.
        when (item.curState) {
            NetworkDiagnose3Bean.SCAN_STATE_READY -> {
                //默认
                helper.setImageResource(R.id.img_left_view, item.testedResId)
                // setGone with false keeps the content view shown, while setVisible with false
                // hides a view but keeps its space in the layout.
                helper.setGone(R.id.tv_item_content, false)
                    .setText(R.id.tv_right_text, item.rightText)
                    .setVisible(R.id.tv_right_text, true)
                    .setVisible(R.id.progress_bar, false)
                    .setVisible(R.id.img_right_end, false)
            }
            NetworkDiagnose3Bean.SCAN_STATE_ING -> {
                //测试中
                helper.setImageResource(R.id.img_left_view, item.testingResId)
                    .setGone(R.id.tv_item_content, false)
                    .setVisible(R.id.tv_right_text, false)
                    .setVisible(R.id.progress_bar, true)
                    .setVisible(R.id.img_right_end, false)
            }
            // Only the finished state fills the content text from copy and shows the end icon; it
            // reuses the tested icon from the ready state.
            NetworkDiagnose3Bean.SCAN_STATE_END -> {
                //测试完成
                helper.setImageResource(R.id.img_left_view, item.testedResId)
                    .setVisible(R.id.tv_item_content, true)
                    .setText(R.id.tv_item_content, item.copy)
                    .setVisible(R.id.tv_right_text, false)
                    .setVisible(R.id.progress_bar, false)
                    .setVisible(R.id.img_right_end, true)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: NetworkDiagnose3Bean) {
        bindTestingItem(helper, item)
    }

}
