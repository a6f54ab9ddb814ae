/*
 * Shows a themed screen of short phrases fetched ten at a time through a PhraseLoader, along with
 * a counter driven by the clock and a row of five star images. onCreate builds the loader with
 * this activity as its callback. initView then maps a title to one of four phrase categories,
 * styles the screen for that category and sends the first request. getPhrasesSuccess fills the
 * shared phrase list and shows the first entry, and each next tap moves phraseIndex through that
 * list, re-rolling the counter and stars. A new batch is fetched once ten phrases have been shown
 * or the list runs out, and onStop empties the list so the next tap after returning fetches again.
 */
package com.peltenia.ptphoto.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.view.ShapeTextView;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.phrase.PhraseLoader;
import com.peltenia.ptphoto.phrase.PhraseCallback;
import com.peltenia.ptphoto.data.model.bean.PhraseBean;
import com.peltenia.ptphoto.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own PhraseCallback, so the loader's results come back through getPhrasesSuccess and
 * getPhrasesFail below.
 */
public class DailyPhrasesActivity extends AppCompatActivity implements PhraseCallback{

    private FrameLayout titleBgLayout;
    private ShapeTextView titleText;
    private LinearLayout nextLayout,copyLayout;
    private ConstraintLayout rootLayout;
    private ImageView fingerImage,star1,star2,star3,star4,star5,backImage;
    private TextView countText,contentText;

    /**
     * Created in onCreate before initView, because initView calls requestPhrases on it straight
     * away; it is set to null in onDestroy.
     */
    private PhraseLoader presenter;
    /**
     * True once the finger image has been tapped for the current phrase, which stops a second tap
     * from adding to the count again; onNextClick clears it.
     */
    private boolean fingerClicked;
    /**
     * Holds the current batch; getPhrasesSuccess replaces its contents, and onNextClick and onStop
     * empty it.
     */
    private final List<PhraseBean> phrases = new ArrayList<>();
    /**
     * Position of the next phrase to show in phrases; the success callback and onNextClick both
     * read it and then step it by one.
     */
    private int phraseIndex = 0;

    /**
     * Copies whatever text contentText is showing at the moment of the tap.
     */
    private void onCopyClick(View view) {
        copyToClipboard(contentText.getText().toString());
    }

    private void initView() {
        getIntent();
        // The title decides both the styling and which category is requested, and the next-click
        // lambda keeps it for later refetches.
        final String title = StringDecoder.decode("", "");
        //实例化各个控件
        titleBgLayout = findViewById(R.id.fl_title_bg);
        titleText = findViewById(R.id.tv_mTitle);
        nextLayout = findViewById(R.id.ll_next);
        copyLayout = findViewById(R.id.ll_copy);
        rootLayout = findViewById(R.id.bg_activity);
        fingerImage = findViewById(R.id.iv_finger);
        countText = findViewById(R.id.count);
        star1 = findViewById(R.id.iv_start1);
        star2 = findViewById(R.id.iv_start2);
        star3 = findViewById(R.id.iv_start3);
        star4 = findViewById(R.id.iv_start4);
        star5 = findViewById(R.id.iv_start5);
        backImage = findViewById(R.id.iv_back);
        contentText = findViewById(com.kwad.sdk.R.id.content);

        // map the title to its position in the list of known titles, -1 if unknown
        int titleType;
        // hashCode narrows each case to one candidate and equals then confirms it, so a different
        // string whose hash collides still ends up as -1.
        switch (title.hashCode()) {
            case 22693101:
                titleType = title.equals(StringDecoder.decode("", "")) ? 9 : -1;
                break;
            case 24563217:
                titleType = title.equals(StringDecoder.decode("", "")) ? 10 : -1;
                break;
            case 25642906:
                titleType = title.equals(StringDecoder.decode("", "")) ? 16 : -1;
                break;
            case 27593395:
                titleType = title.equals(StringDecoder.decode("", "")) ? 23 : -1;
                break;
            case 39826863:
                titleType = title.equals(StringDecoder.decode("", "")) ? 4 : -1;
                break;
            case 620589202:
                titleType = title.equals(StringDecoder.decode("", "")) ? 0 : -1;
                break;
            case 625816378:
                titleType = title.equals(StringDecoder.decode("", "")) ? 18 : -1;
                break;
            case 700449263:
                titleType = title.equals(StringDecoder.decode("", "")) ? 8 : -1;
                break;
            case 702759689:
                titleType = title.equals(StringDecoder.decode("", "")) ? 20 : -1;
                break;
            case 703483729:
                titleType = title.equals(StringDecoder.decode("", "")) ? 1 : -1;
                break;
            case 748716094:
                titleType = title.equals(StringDecoder.decode("", "")) ? 13 : -1;
                break;
            case 748726548:
                titleType = title.equals(StringDecoder.decode("", "")) ? 12 : -1;
                break;
            case 748873674:
                titleType = title.equals(StringDecoder.decode("", "")) ? 11 : -1;
                break;
            case 759275253:
                titleType = title.equals(StringDecoder.decode("", "")) ? 19 : -1;
                break;
            case 794458622:
                titleType = title.equals(StringDecoder.decode("", "")) ? 15 : -1;
                break;
            case 848000374:
                titleType = title.equals(StringDecoder.decode("", "")) ? 2 : -1;
                break;
            case 848152904:
                titleType = title.equals(StringDecoder.decode("", "")) ? 22 : -1;
                break;
            case 873292368:
                titleType = title.equals(StringDecoder.decode("", "")) ? 5 : -1;
                break;
            case 928192437:
                titleType = title.equals(StringDecoder.decode("", "")) ? 6 : -1;
                break;
            case 938374815:
                titleType = title.equals(StringDecoder.decode("", "")) ? 21 : -1;
                break;
            case 959974970:
                titleType = title.equals(StringDecoder.decode("", "")) ? 17 : -1;
                break;
            case 1061958884:
                titleType = title.equals(StringDecoder.decode("", "")) ? 24 : -1;
                break;
            case 1112964635:
                titleType = title.equals(StringDecoder.decode("", "")) ? 7 : -1;
                break;
            case 1184485990:
                titleType = title.equals(StringDecoder.decode("", "")) ? 3 : -1;
                break;
            case 1185838603:
                titleType = title.equals(StringDecoder.decode("", "")) ? 14 : -1;
                break;
            default:
                titleType = -1;
                break;
        }

        // Four groups: 0 to 5 request category 1, 6 to 10 category 2, 11 to 17 category 3 and 18
        // to 24 category 4, each asking for 10 phrases. Groups 1, 3 and 4 also swap the
        // background, title strip, title pill color and next-button drawable. Group 2 keeps the
        // layout's defaults, and an unknown title still requests category 2 but leaves the title
        // text unset.
        switch (titleType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                this.presenter.requestPhrases(new int[]{1}, 10);
                this.rootLayout.setBackground(this.getResources().getDrawable(R.drawable.bg_dailyphrases4));
                this.titleBgLayout.setBackground(this.getResources().getDrawable(R.drawable.ic_toolbox_dailyphrasestitle_bg4));
                this.titleText.setText(title);
                ShapeDrawableBuilder utilBuilder = this.titleText.getShapeDrawableBuilder();
                // Color.parseColor throws IllegalArgumentException if the decoded text is not a
                // valid color string.
                utilBuilder.setSolidColor(Color.parseColor   (  StringDecoder.decode("", "")    )    );
                utilBuilder.intoBackground();
                this.nextLayout.setBackground(this.getResources().getDrawable(R.drawable.bg_dailyphrases_next4));
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                this.presenter.requestPhrases(new int[]{2}, 10);
                this.titleText.setText(title);
                break;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                this.presenter.requestPhrases(new int[]{3}, 10);
                this.rootLayout.setBackground(this.getResources().getDrawable(R.drawable.bg_dailyphrases3));
                this.titleBgLayout.setBackground(this.getResources().getDrawable(R.drawable.ic_toolbox_dailyphrasestitle_bg3));
                this.titleText.setText(title);
                ShapeDrawableBuilder utilBuilder2 = this.titleText.getShapeDrawableBuilder();
                utilBuilder2.setSolidColor(Color.parseColor   (  StringDecoder.decode("", "")    )     );
                utilBuilder2.intoBackground();
                this.nextLayout.setBackground(this.getResources().getDrawable(R.drawable.bg_dailyphrases_next3));
                break;
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                this.presenter.requestPhrases(new int[]{4}, 10);
                this.rootLayout.setBackground(this.getResources().getDrawable(R.drawable.bg_dailyphrases2));
                this.titleBgLayout.setBackground(this.getResources().getDrawable(R.drawable.ic_toolbox_dailyphrasestitle_bg2));
                this.titleText.setText(title);
                ShapeDrawableBuilder utilBuilder3 = this.titleText.getShapeDrawableBuilder();
                utilBuilder3.setSolidColor(Color.parseColor   (  StringDecoder.decode("", "")    )     );
                utilBuilder3.intoBackground();
                this.nextLayout.setBackground(this.getResources().getDrawable(R.drawable.bg_dailyphrases_next2));
                break;
            default:
                this.presenter.requestPhrases(new int[]{2}, 10);
                break;
        }
        // A tap always switches to the highlighted finger drawable, but the counter grows by one
        // at most once per phrase.
        this.fingerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DailyPhrasesActivity.this.fingerImage.setImageDrawable(DailyPhrasesActivity.this.getDrawable(R.drawable.ic_toolbox_highfinger));
                String countStr = StringDecoder.decode("", "");
                // Skips the increment when the counter already shows the text this decode call
                // returns, or when this phrase's tap has already counted. Otherwise the text must
                // parse as an integer, which it does when refreshCount wrote a value up to 10000.
                // Example: "2445" becomes "2446".
                if (!((countStr.equals(DailyPhrasesActivity.this.countText.getText().toString())) || DailyPhrasesActivity.this.fingerClicked)) {
                    int currentCount = Integer.valueOf(DailyPhrasesActivity.this.countText.getText().toString()).intValue();
                    DailyPhrasesActivity.this.countText.setText(String.valueOf(currentCount + 1));
                }
                DailyPhrasesActivity.this.fingerClicked = true;
            }
        });
        this.backImage.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View view) {
                DailyPhrasesActivity.this.onBackPressed();
            }
        });
        // title is passed along so that onNextClick can pick the same category when it refetches.
        this.nextLayout.setOnClickListener((view) -> onNextClick(title, view));
        this.copyLayout.setOnClickListener((view -> onCopyClick(view)));
    }

    /**
     * Resets the finger, counter and stars for the new phrase. It then either shows the next
     * stored phrase or starts a new fetch, whose result getPhrasesSuccess displays.
     */
    private void onNextClick(String title, View view) {
        this.fingerClicked = false;
        refreshCount();
        resetStars();
        showGrayStars();
        this.fingerImage.setImageDrawable(getDrawable(R.drawable.ic_toolbox_finger));
        // Shows at most ten phrases per batch. Example: with a batch of ten, the success callback
        // shows index 0, and the next nine taps show 1 to 9, leaving phraseIndex at 10. The tenth
        // tap then falls through to a refetch.
        if (this.phraseIndex < 10 && this.phraseIndex < this.phrases.size()) {
            this.contentText.setText(this.phrases.get(this.phraseIndex).getText());
            this.phraseIndex++;
            return;
        }
        // The index is reset before the request because getPhrasesSuccess reads phrases at
        // phraseIndex, and a leftover value could point past the new batch.
        this.phrases.clear();
        this.phraseIndex = 0;
        // A title that matches none of these comparisons requests nothing, so the list stays empty
        // and every later tap lands here again.
        if (StringDecoder.decode("", "").equals(title) || StringDecoder.decode("", "").equals(title) || StringDecoder.decode("", "").equals(title)) {
            this.presenter.requestPhrases(new int[]{2}, 10);
        } else if (StringDecoder.decode("", "").equals(title) || StringDecoder.decode("", "").equals(title) || StringDecoder.decode("", "").equals(title) || StringDecoder.decode("", "").equals(title)) {
            this.presenter.requestPhrases(new int[]{1}, 10);
        } else if (StringDecoder.decode("", "").equals(title) || StringDecoder.decode("", "").equals(title) || StringDecoder.decode("", "").equals(title) || StringDecoder.decode("", "").equals(title)) {
            this.presenter.requestPhrases(new int[]{3}, 10);
        } else if (StringDecoder.decode("", "").equals(title) || StringDecoder.decode("", "").equals(title) || StringDecoder.decode("", "").equals(title) || StringDecoder.decode("", "").equals(title)) {
            this.presenter.requestPhrases(new int[]{4}, 10);
        }
    }

    /**
     * Lights all five stars so that showGrayStars only has to dim the tail; it must run first,
     * since showGrayStars never lights a star back up.
     */
    private void resetStars() {
        this.star1.setImageDrawable(getDrawable(R.drawable.ic_toolbox_highstar));
        this.star2.setImageDrawable(getDrawable(R.drawable.ic_toolbox_highstar));
        this.star3.setImageDrawable(getDrawable(R.drawable.ic_toolbox_highstar));
        this.star4.setImageDrawable(getDrawable(R.drawable.ic_toolbox_highstar));
        this.star5.setImageDrawable(getDrawable(R.drawable.ic_toolbox_highstar));
    }

    private void showGrayStars() {
        // currentTimeMillis is non-negative, so this expression is 3, 4 or 5. Example: a remainder
        // of 1 gives 4, which grays only star5. A value of 3 grays star4 and star5, and 5 reaches
        // default and leaves all five lit.
        switch (((int) (System.currentTimeMillis() % 3)) + 3) {
            case 1:
                this.star2.setImageDrawable(getDrawable(R.drawable.ic_toolbox_graystar));
                this.star3.setImageDrawable(getDrawable(R.drawable.ic_toolbox_graystar));
                this.star4.setImageDrawable(getDrawable(R.drawable.ic_toolbox_graystar));
                this.star5.setImageDrawable(getDrawable(R.drawable.ic_toolbox_graystar));
                return;
            case 2:
                this.star3.setImageDrawable(getDrawable(R.drawable.ic_toolbox_graystar));
                this.star4.setImageDrawable(getDrawable(R.drawable.ic_toolbox_graystar));
                this.star5.setImageDrawable(getDrawable(R.drawable.ic_toolbox_graystar));
                return;
            case 3:
                this.star4.setImageDrawable(getDrawable(R.drawable.ic_toolbox_graystar));
                this.star5.setImageDrawable(getDrawable(R.drawable.ic_toolbox_graystar));
                return;
            case 4:
                this.star5.setImageDrawable(getDrawable(R.drawable.ic_toolbox_graystar));
                return;
            default:
                return;
        }
    }

    /**
     * Any exception while getting the service, building the clip or setting it, including a null
     * or wrongly typed service, is caught and reported by the second toast instead of crashing.
     */
    private void copyToClipboard(String content) {
        try {
                ClipboardManager cm = (ClipboardManager) getSystemService(StringDecoder.decode("", ""));

                ClipData mClipData = ClipData.newPlainText(StringDecoder.decode("", ""), content);

                cm.setPrimaryClip(mClipData);

                ToastUtils.showShort(StringDecoder.decode("", ""));
        } catch (Exception e) {
            ToastUtils.showShort(StringDecoder.decode("", ""));
        }
    }

    private void refreshCount() {
        // The result ranges from 100 to 50099. Example: a remainder of 2345 gives 2445, which is
        // shown as digits. A remainder of 20000 gives 20100, which is above 10000, so the decoded
        // text is shown instead.
        int randomCount = (int) ((System.currentTimeMillis() % 50000) + 100);
        if (randomCount > 10000) {
            this.countText.setText(StringDecoder.decode("", ""));
        } else {
            this.countText.setText(String.valueOf(randomCount));
        }
    }

    /**
     * Only reports the failure; the phrase list and index stay as they were.
     */
    @Override
    public void getPhrasesFail() {
        ToastUtils.showShort(StringDecoder.decode("", ""));
    }

    @Override
    public void getPhrasesSuccess(List<PhraseBean> phrases) {
        // Replaces any previous batch rather than appending to it, so phraseIndex counts within
        // the new list only.
        if (this.phrases.size() > 0) {
            this.phrases.clear();
        }
        this.phrases.addAll(phrases);
        // Reads at phraseIndex, so the list must be non-empty and the index in range. Every
        // refetch path in onNextClick zeroes the index first, and it starts at 0 at launch. An
        // empty batch throws IndexOutOfBoundsException here.
        this.contentText.setText(this.phrases.get(this.phraseIndex).getText());
        this.phraseIndex++;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which finds every view by id, and the presenter
        // must exist because initView requests the first batch.
        setContentView(R.layout.activity_daily_phrases);
        this.presenter = new PhraseLoader(this);
        this.initView();
        // Sets the counter and star row for the first phrase; later phrases get theirs from
        // onNextClick.
        refreshCount();
        showGrayStars();
    }

    @Override
    protected void onDestroy() {
        // Drops the view and presenter references once the activity is gone.
        super.onDestroy();
        titleBgLayout = null;
        titleText = null;
        nextLayout = null;
        rootLayout = null;
        fingerImage = null;
        countText = null;
        star1 = null;
        star2 = null;
        star3 = null;
        star4 = null;
        star5 = null;
        backImage = null;
        presenter = null;
    }

    @Override
    protected void onStop() {
        // Emptying the list and zeroing the index here means the first tap after returning finds
        // no stored phrase and fetches a fresh batch for the kept title.
        this.phrases.clear();
        this.phraseIndex = 0;
        super.onStop();
    }
}
