/*
 * Shows a full-screen, non-cancelable reward dialog. Its reward amounts, video flag, second
 * button, close-button delay, countdown length, button texts and barrage toggle all come from
 * KvCache in initView. onCreate sets the layout, then runs initAttr, initView and smoothScreen, so
 * views exist before they are looked up. The reward fields and isClick are shared between the
 * three button handlers and the countdown: any click sets isClick, so the countdown's finish no
 * longer reports a reward. Results leave only through Callback2, and the reward button does not
 * dismiss the dialog itself.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hjq.shape.view.ShapeImageView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.getReportViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.BarrageViewBean
import com.peltenia.ptphoto.data.model.bean.ReportBehaviorBean
import com.peltenia.ptphoto.ui.widget.BarrageView
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.RxTimer
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import kotlinx.coroutines.Job
import kotlin.random.Random
import net.lucode.hackware.magicindicator.buildins.UIUtil
import java.util.ArrayList
import java.util.Collections

@SuppressLint("ResourceAsColor")
class NewFirstGuideDialog(context: Context, private val mCallBack: Callback2) :
    BaseDialog(context, R.style.BaseDialog) {
    /**
     * Filled once in initView and passed unchanged to onReward, both from the reward button and
     * from the countdown finish.
     */
    private var ifVideo: Int = 0
    private var rewardHb: Double = 0.0
    private var rewardYb: Int = 0
    private var view_barrage: BarrageView? = null
    private var count_down_number: TextView? = null
    /**
     * Set by any of the three buttons and never reset, so after the first click the automatic
     * reward at countdown end is suppressed for this dialog.
     */
    private var isClick = false
    private fun dialogCountDown(seconds: Int) {
        // Cancelling the previous job first means a second call restarts the countdown instead of
        // running two timers that would each call onReward.
        autoScrollNextJob?.cancel()
        autoScrollNextJob = null
        autoScrollNextJob = TimeUtil.countDownCoroutines(seconds, onTick = {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + seconds)
            count_down_number?.text="(${it}" + StringDecoder.decode("", "")
        }, onFinish = {
            if (!isClick) {
                // Runs only when no button was pressed; this lambda does not dismiss the dialog,
                // so closing is left to the onReward receiver.
                mCallBack.onReward(ifVideo,rewardHb,rewardYb)
                AppStatsUtil.trackEvent(EventKeys.REWARD_AUTO_CLOSE)
            }
        })
    }


    override fun show() {
        if (FeatureFlags.isFeatureDisabled13()) {
            // In this branch the home-press state is set right away; in the other it is set
            // through a handler one second (1000 ms) after show is called.
            YoYoApplication.instance.setHomePress(HomePress.TTSS_CLICK_HOME)
        } else {
            // A Handler built without a looper argument binds to the calling thread's looper, so
            // show must be called from a thread that has one, normally the main thread.
            val mh = Handler()
            val rn = Runnable {
                YoYoApplication.instance.setHomePress(HomePress.new_people_reward_dialog)
            }
            mh.postDelayed(rn, 1000)

        }
        // The show event is tracked before super.show, on every call to show.
        AppStatsUtil.trackEvent(EventKeys.DIALOG_SHOW)
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // window is available here because initAttr is called from onCreate, after the dialog has
        // created its window.
        val dialogWindow = window!!;
        dialogWindow.setSoftInputMode(32);  //输入法弹出时平移窗口
        dialogWindow.setFlags(1024, 1024);  //设置窗口为全屏
        setCancelable(false) //禁止返回键取消
        setCanceledOnTouchOutside(false) //禁止点击外部取消弹窗

        // The attributes are written back with the assignment below; both dimensions set to
        // MATCH_PARENT make the dialog fill the screen.
        val params = dialogWindow.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = params;

    }

    private fun smoothScreen() {
        // The check is strictly greater than 21, so API 21 itself gets neither the top padding nor
        // the layout flags.
        if (Build.VERSION.SDK_INT > 21) {
            (findViewById<View>(android.R.id.content) as ViewGroup).setPadding(
                0,
                context.resources.getDimensionPixelSize(
                    context.resources.getIdentifier(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                ), 0, 0
            );
            // These flags let the window lay out past the screen limits; the top padding set on
            // the content view above, taken from a dimension resource looked up by name, keeps the
            // dialog content off the top edge.
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {

        val btn_recive = findViewById<LinearLayout>(R.id.btn_recive)
        val text_yb_number = findViewById<TextView>(R.id.text_yb_number)
        val yb_number_item = findViewById<LinearLayout>(R.id.yb_number_item)

        val hb_number_item = findViewById<LinearLayout>(R.id.hb_number_item)
        val text_hb_number = findViewById<TextView>(R.id.text_hb_number)

        count_down_number = findViewById<TextView>(R.id.count_down_number)
        view_barrage = findViewById<BarrageView>(R.id.view_barrage)
        val icon_show_video = findViewById<ImageView>(R.id.icon_show_video)
        val bt_part_recive = findViewById<TextView>(R.id.bt_part_recive)
        val dialog_close = findViewById<ImageView>(R.id.dialog_close)

        val text_name_first = findViewById<TextView>(R.id.bt_one_text)

        val kv = KvCache.instance
        //元宝
        rewardYb = kv.getIntWithDefault(StringDecoder.decode("", ""), 1)
        // The amount defaults to 1 when the key is missing, so the row shows "+1" by default; a
        // stored 0 hides it.
        if (rewardYb > 0) {
            yb_number_item.visibility = View.VISIBLE
            text_yb_number.setText("+" + rewardYb)
        } else {
            yb_number_item.visibility = View.GONE
        }

        //红包
        hb_number_item.visibility = View.GONE
        // Shown only when positive; the value goes through formatFloorDecimal before it is
        // displayed with a leading "+".
        rewardHb = kv!!.getDouble(StringDecoder.decode("", ""))
        if (rewardHb > 0F) {
            hb_number_item.visibility = View.VISIBLE
            text_hb_number.setText("+" + TextFormatter.instance.formatFloorDecimal(rewardHb))
        } else {
            hb_number_item.visibility = View.GONE
        }

        //观看视频标志
        ifVideo = kv.getIntWithDefault(StringDecoder.decode("", ""), 0)
        // Only the value 1 shows the video icon, but whatever raw value is stored is still
        // forwarded to onReward.
        if (ifVideo == 1) {
            icon_show_video.visibility = View.VISIBLE
        } else {
            icon_show_video.visibility = View.GONE
        }

        //是否有两条按钮
        if (kv.getIntWithDefault(StringDecoder.decode("", ""), 0) == 1) {
            bt_part_recive.visibility = View.VISIBLE
        } else {
            bt_part_recive.visibility = View.GONE
        }

        //延时显示关闭按钮
        dialog_close.visibility = View.GONE
        if (kv.getIntWithDefault(StringDecoder.decode("", ""), 0) == 1) {
            // The delay is the stored count times 1000L; for example 3 gives 3000 ms, and a
            // missing key gives 0 ms, so the close button appears almost at once.
            RxTimer.timer(
                kv.getIntWithDefault(
                    StringDecoder.decode("", ""),
                    0
                ) * 1000L
            ).subscribe {
                dialog_close.visibility = View.VISIBLE
            }
        } else {
            dialog_close.visibility = View.GONE
        }

        var count_down_time =
            kv.getInt(StringDecoder.decode("", ""))
        // A zero or negative value starts no countdown, so onReward then fires only from the
        // button.
        if (count_down_time > 0) {
            dialogCountDown(count_down_time)
        }


        // isClick is set before onReward, so a countdown that later finishes does not report the
        // reward a second time; the countdown job itself keeps running.
        arrayOf(btn_recive).setOnclickNoRepeat {
            isClick = true
            AppStatsUtil.trackEvent(EventKeys.REWARD_CLICK)
            mCallBack.onReward(ifVideo,rewardHb,rewardYb)
            // The report codes 72, 73 and 74 tell the reward, part-receive and close buttons
            // apart.
            getReportViewModel().behaviorLiveData.value = ReportBehaviorBean(72, StringDecoder.decode("", ""), "", "")
        }


        arrayOf(bt_part_recive).setOnclickNoRepeat {
            isClick = true
            getReportViewModel().behaviorLiveData.value = ReportBehaviorBean(73, StringDecoder.decode("", ""), "", "")
            // Here the callback runs before dismiss, while the close button below dismisses first
            // and then calls onClose.
            mCallBack.onPartReceive()
            this.dismiss()
        }

        arrayOf(dialog_close).setOnclickNoRepeat {
            isClick = true
            getReportViewModel().behaviorLiveData.value = ReportBehaviorBean(74, StringDecoder.decode("", ""), "", "")
            this.dismiss()
            mCallBack.onClose()
        }

        // A stored non-empty string replaces the layout's text; an empty one keeps it.
        if (!TextUtils.isEmpty(kv!!.getStringOrEmpty(StringDecoder.decode("", "")))) {
            text_name_first.text =
                kv.getStringOrEmpty(StringDecoder.decode("", ""))
        }
        if (!TextUtils.isEmpty(kv.getStringOrEmpty(StringDecoder.decode("", "")))) {
            bt_part_recive.text =
                kv.getStringOrEmpty(StringDecoder.decode("", ""))
        }
        ViewAnimations.instance.startBounce(btn_recive)

        // Barrage needs this flag to be 1; initBarrageView also checks a boolean that defaults to
        // true.
        if (kv.getIntWithDefault(StringDecoder.decode("", ""), 0) == 1) {
            initBarrageView();
        } else {
            view_barrage?.visibility = View.GONE
        }
    }

    /**
     * Holds the countdown job so dialogCountDown can cancel an earlier one.
     */
    private var autoScrollNextJob: Job? = null
    private fun initBarrageView() {
        if (
            KvCache.instance.getBooleanWithDefault(
                StringDecoder.decode("", ""),
                true
            )
        ) {
            //弹幕
            val data: MutableList<BarrageViewBean>? = java.util.ArrayList()
            data?.clear()
            // The name array is shuffled in place and indexed up to 99 below, so it must hold at
            // least 100 entries.
            val user_name_list = context.resources.getStringArray(R.array.user_name_withdraw_barrage)
            val user_id_list: MutableList<String?> = java.util.ArrayList()
            user_name_list.shuffle()
            for (i in 1..100) {
                // Builds 100 ids, each a decoded prefix, the number 1 to 100 and a decoded suffix.
                user_id_list.add(StringDecoder.decode("", "") + i + StringDecoder.decode("", ""))
            }

            // The parity of the current millisecond picks which half of the names and ids is
            // shown, either entries 0 to 49 or 50 to 99.
            val judgment= System.currentTimeMillis() % 2 == 0L
            val moneyJudgment= arrayOf(0.3, 10, 50,100)
            val list = ArrayList<String>()
            for (moneyNumber in 1..100){
                // Each of the 100 amounts is drawn at random from the four values, giving strings
                // such as "0.3" or "50".
                val number = moneyJudgment.randomOrNull(Random)!!
                list.add("${number}")

            }
            Collections.shuffle(list)  //打乱顺序
            if (judgment) {
                for (i in 1..50) {
                    data?.add(BarrageViewBean(user_name_list[i - 1], list[i-1]!!, user_id_list[i - 1]!!))
                }
            } else {
                for (i in 51..100) {
                    // Names and ids use i - 1 (50 to 99), but amounts use i - 51, so both halves
                    // take amounts 0 to 49.
                    data?.add(BarrageViewBean(user_name_list[i - 1], list[i - 51]!!, user_id_list[i - 1]!!))
                }
            }
            view_barrage?.setData(data, object : BarrageView.BarrageItemFactory {
                override fun createItemView(context: Context?, data: Any?, index: Int): ConstraintLayout {
                    // Every item must be a BarrageViewBean, because the factory casts it without a
                    // check.
                    return getBarrageItem(context!!, data as BarrageViewBean, index)
                }
            })
            // Equal minimum and maximum intervals give a fixed 5 s gap between items on two lines,
            // each item animating for 6 s.
            view_barrage?.displayLines = 2 // 行数
            view_barrage?.minIntervalTime = 5 * 1000L  // 最小间隔时间
            view_barrage?.maxIntervalTime = 5 * 1000L  // 最大间隔时间
            view_barrage?.animationTime = 6 * 1000L  // 动画时长
            view_barrage?.start()
        }
    }

    private fun getBarrageItem(
        context: Context,
        data: BarrageViewBean,
        index: Int
    ): ConstraintLayout {
        // isMine only chooses which layout is inflated.
        val itemView = if (data.isMine) {
            LayoutInflater.from(context).inflate(R.layout.item_mine_barrageview, null) as ConstraintLayout
        } else {
            LayoutInflater.from(context)
                .inflate(R.layout.item_barrageview, null) as ConstraintLayout
        }
        // The row height is fixed at 36 dp converted to pixels, and the width wraps its content.
        itemView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            UIUtil.dip2px(context, 36.0)
        )
        val tv_barrage_content: TextView = itemView.findViewById(R.id.tv_barrage_content)
        val user_name = data.userName
        // Despite its name, user_id holds the amount string, and the text built below depends on
        // whether that amount contains a decoded marker.
        val user_id = data.amount
        val pre_text =
            if (user_id.contains(StringDecoder.decode("", ""))) user_name + StringDecoder.decode("", "") + user_id  else StringDecoder.decode("", "") + user_name + StringDecoder.decode("", "") + user_id
        // Both branches make the same highlightKeywords call, so the text is built the same way
        // for either layout.
        if (data.isMine) tv_barrage_content.setText(
            TextFormatter.instance.highlightKeywords(
                pre_text,
                StringDecoder.decode("", ""),
                user_name,
                user_id
            )
        )
        else tv_barrage_content.setText(
            TextFormatter.instance.highlightKeywords(
                pre_text,
                StringDecoder.decode("", ""),
                user_name,
                user_id
            )
        )

        val img_barrage_head: ShapeImageView = itemView.findViewById(R.id.img_barrage_head)
        if (pre_text != null) {
            // The avatar comes from headPictureId, circle-cropped, with the default head image
            // shown while loading and on error.
            img_barrage_head?.let { Glide.with(context).load(data.headPictureId).diskCacheStrategy(
                DiskCacheStrategy.ALL).dontAnimate().placeholder(R.drawable.wx_default_head_view).error(
                R.drawable.wx_default_head_view).transform(
                CircleCropTransform()).into(it) }
        }

        return itemView
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R.layout.dialog_new_first_guide_view)
        initAttr()
        initView()
        smoothScreen()
    }

    // 对应页面中的按钮回调
    interface Callback2 {
        /**
         * Called by the second button just before the dialog dismisses itself.
         */
        fun onPartReceive()
        // 立即领取
        fun onReward(isVideo: Int ,rewardHb: Double,rewardYb:Int)
        /**
         * Called by the close button after the dialog has been dismissed.
         */
        fun onClose()
    }
}
