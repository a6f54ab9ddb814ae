/*
 * Builds one row for a scrolling flipper: a round avatar, a user label and a content line made of
 * a random digit from 1 to 9 and one of two decoded text pieces, with part of the line styled in a
 * color. Only the three-argument constructor inflates and fills the layout; the AttributeSet
 * constructors just call super.
 */
package com.peltenia.ptphoto.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.utils.TextStyleUtils;

import java.util.Random;

public class FlipperWithdrawCashView extends ConstraintLayout {
    private String text;

    public FlipperWithdrawCashView(Context context, String iamge, String phone) {
        super(context);
        View view = inflate(context, R.layout.item_view_flipper_withdrawl_cash,this);
        ImageView userImg=view.findViewById(R.id.user_img);
        TextView tvName=view.findViewById(R.id.user_name);
        TextView tvContent=view.findViewById(R.id.tv_cotent);

        // Skipped for an empty image string; otherwise Glide loads a 48 by 48 circle-cropped image
        // with the default head as placeholder and error image.
        if (!TextUtils.isEmpty(iamge)) {
            Glide.with(context)
                    .load(iamge)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(48, 48)
                    .placeholder(R.drawable.wx_default_head_view)
                    .error(R.drawable.wx_default_head_view)
                    .transform(new CircleCropTransform())
                    .into(userImg);
        }
        // An empty phone string leaves the name view with its layout text.
        if (!TextUtils.isEmpty(phone)) {
            tvName.setText(phone);
        }
        // nextInt(9) returns 0 to 8, so adding 1 gives a digit from 1 to 9.
        String data = "" + (new Random().nextInt(9)+1);
        String yuan = "";
        // nextInt(2) returns 0 or 1, so each of the two pieces is picked about half the time.
        if (new Random().nextInt(2)==1){
            yuan=StringDecoder.decode("","");
        }else {
            yuan=StringDecoder.decode("","");
        }
        // The second argument is the tail of the same full string, the chosen piece plus its
        // suffix, and the color comes from Color.parseColor, which throws IllegalArgumentException
        // if the text is not a valid color.
        tvContent.setText(TextStyleUtils.highlight(data+StringDecoder.decode("","")+yuan+StringDecoder.decode("",""),
                yuan+StringDecoder.decode("",""),
                Color.parseColor(StringDecoder.decode("",""))));

    }

    public FlipperWithdrawCashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipperWithdrawCashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Returns the text field, which no code here assigns.
     */
    public String getText() {
        return text;
    }
}
