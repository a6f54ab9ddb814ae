/*
 * Builds the welcome-dialog text from string resources, with two clause phrases tinted in the
 * theme color and made clickable. buildAgreementText passes the body and both phrases to
 * buildSpannable. buildSpannable finds each phrase with findRange and attaches a LinkSpan and a
 * color span to it. Tapping a phrase runs LinkSpan.onClick, which opens WebActivity with extras
 * chosen by whether the span belongs to the first phrase (type 0) or the second.
 */
package com.peltenia.ptphoto.utils;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.ui.activity.WebActivity;

/**
 * <pre>
 *     desc   : 协议弹窗文字(用户协议、隐私政策可点击)
 * </pre>
 */
public class AgreementSpanBuilder {

    private Context context;

    public AgreementSpanBuilder(Context context) {
        this.context = context;
    }

    /**
     * Returns the start and end offsets of the first occurrence only; for content "Read A and B"
     * and substring "A" it gives [5, 6]. An absent substring makes indexOf return -1, so range[0]
     * is negative, and callers test for that before setting spans.
     */
    private int[] findRange(String content, String substring) {
        int indexOf = content.indexOf(substring);
        int[] range;
        range = new int[2];
        range[0] = indexOf;
        range[1] = indexOf + substring.length();
        return range;
    }

    private SpannableStringBuilder buildSpannable(String content, String clause1, String clause2) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(content);

        // Each phrase gets its own span object, because setting the same span instance a second
        // time moves it rather than adding a copy.
        ForegroundColorSpan clause1Span = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
        ForegroundColorSpan clause2Span = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));

        int[] range1 = findRange(content, clause1);
        int[] range2 = findRange(content, clause2);
        if (range1[0] >= 0) {
            // A phrase missing from the body is left as plain text. SPAN_EXCLUSIVE_INCLUSIVE makes
            // text inserted at a phrase's end join its span.
            sb.setSpan(new LinkSpan(0), range1[0], range1[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sb.setSpan(clause1Span, range1[0], range1[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (range2[0] >= 0) {
            sb.setSpan(new LinkSpan(1), range2[0], range2[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sb.setSpan(clause2Span, range2[0], range2[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return sb;
    }

    public SpannableStringBuilder buildAgreementText() {
        return buildSpannable(context.getString(R.string.dialog_welcome_info), context.getString(R.string.str_dialog_user_license), context.getString(R.string.str_dialog_privacy_policy));
    }

    private class LinkSpan extends ClickableSpan {

        int type;

        LinkSpan(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, WebActivity.class);
            if (type == 0) {
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                intent.putExtra(StringDecoder.decode("", ""), true);
            } else {
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                intent.putExtra(StringDecoder.decode("", ""), true);
            }
            // A failure to start the activity is swallowed, so such a tap does nothing visible.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }

        /**
         * This override does not call the ClickableSpan version, so the default link color and
         * underline are never applied and the theme color from the ForegroundColorSpan stays
         * visible.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
