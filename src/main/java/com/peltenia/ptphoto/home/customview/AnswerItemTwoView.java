/*
 * A RelativeLayout that shows one answer option, inflating answer_item_layout_new into itself and
 * keeping the AnswerModule it last displayed. updateAnswerView copies the option text, resets the
 * background and red-bag badge, and then shows or hides the badge. That choice uses the module's
 * submit and wrong flags, the static sRightNumber counter, a stored preference and the ad
 * configuration. It then picks the background for the result. The query methods read the stored
 * module, so they return false until updateAnswerView has run once. The static fields are shared
 * by every instance.
 */
package com.peltenia.ptphoto.home.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.data.model.bean.AdConfigBean;
import com.peltenia.ptphoto.home.play.entity.AnswerModule;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.utils.AdConfigManager;
import com.peltenia.ptphoto.utils.AppStatsUtil;
import com.peltenia.ptphoto.utils.AdHelper;

public class AnswerItemTwoView extends RelativeLayout {
    private final Context context;
    public TextView mTvAnswer;
    public RelativeLayout mItemContent;
    public View mItemContentView;
    private AnswerModule mAnswerModule;
    /**
     * Shared by all instances. It is compared against answerAdInterval to decide when the badge is
     * due, and this class only reads it.
     */
    public static int sRightNumber;
    /**
     * Overwritten by every updateAnswerView call on any instance, so it holds the interval of the
     * module updated last. The value 5 lasts only until the first update.
     */
    public static int answerAdInterval = 5;
    private TextView mTvRedBag;

    public AnswerItemTwoView(Context context) {
        this(context, null);
    }

    public AnswerItemTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children directly under it, and
        // the lookups below search that tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.answer_item_layout_new, this);
        mTvAnswer = view.findViewById(R.id.tv_answer);
        mItemContent = view.findViewById(R.id.item_content);
        mItemContentView = view.findViewById(R.id.item_content_view);
        mTvRedBag = view.findViewById(R.id.tv_red_bag);
    }

    public AnswerModule getAnswerModule() {
        return mAnswerModule;
    }


    public boolean isItemSelect() {
        // True when the option was selected or the module records any submission (isSubmit not 0).
        // False when no module is set.
        return mAnswerModule != null && (mAnswerModule.isItem_select() || mAnswerModule.getIsSubmit() != 0);
    }

    public boolean isShowHandGuide() {
        // The guide applies only to a module with no wrong status that has not been submitted. The
        // result is also logged.
        boolean isShow = mAnswerModule != null && (mAnswerModule.getWrong_status() == 0 && mAnswerModule.getIsSubmit() == 0);
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isShow);
        return isShow;
    }

    public boolean isShowRedBag() {
        return mTvRedBag != null && mTvRedBag.getVisibility() == VISIBLE;
    }

    public void updateAnswerView(AnswerModule answerModule) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + answerModule.getAnswer_name());
        this.mAnswerModule = answerModule;
        mTvAnswer.setText(answerModule.getAnswer_name());
        mItemContentView.setBackgroundResource(R.drawable.answer_btn_nor_bg);
        // Clears the selection flag on the module itself. After a refresh, isItemSelect therefore
        // depends only on isSubmit.
        answerModule.setItem_select(false);
        // The badge is hidden first and shown again only if every check below passes, so a reused
        // view never keeps a stale badge.
        mTvRedBag.setVisibility(GONE);
        answerAdInterval = answerModule.getShowRedAdInterval();

        if (answerModule.getIsSubmit() == 0 && answerModule.getWrong_status() == 0 && answerModule.getIsSubmit() == 0 && answerAdInterval > 0) {
            // The badge is due one step before the counter reaches the interval. With
            // answerAdInterval 5 it appears once sRightNumber is 4 or more.
            if (sRightNumber + 1 >= answerAdInterval) {
                // When this stored flag is true the badge is suppressed. An unset flag counts as
                // false.
                if (!KvCache.Prefs.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                    AdConfigBean adConfig = AdConfigManager.getInstance().findAdConfig(5);
                    AdConfigBean lpConfig = AdConfigManager.getInstance().findAdConfig(47);
                    boolean hasCachedLpAd = lpConfig != null && AdHelper.hasCachedAd(lpConfig.getAdId());
                    // An ad must already be cached for either the config looked up with 47 or the
                    // one looked up with 5. Otherwise the badge stays hidden and no event is
                    // tracked.
                    if (hasCachedLpAd || (adConfig != null && AdHelper.hasCachedAd(adConfig.getAdId()))) {
                        AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                        mTvRedBag.setVisibility(VISIBLE);
                    }
                }
            }
        }
        // isSubmit 1 selects the right background. isSubmit 2 or wrong_mask 1 selects the error
        // background. Any other combination keeps the normal background set above.
        if (answerModule.getIsSubmit() == 1) {
            mItemContentView.setBackgroundResource(R.drawable.answer_right_btn);
        } else if (answerModule.getIsSubmit() == 2 || answerModule.getWrong_mask() == 1) {
            mItemContentView.setBackgroundResource(R.drawable.answer_error_btn);
        }
    }

    /**
     * Re-renders the stored module and does nothing before the first update.
     */
    public void updateAnswerView() {
        if (mAnswerModule != null) {
            updateAnswerView(mAnswerModule);
        }
    }

}
