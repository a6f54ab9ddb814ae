/*
 * Builds one row for a scrolling flipper: a round avatar, a user label and a line made of a random
 * digit from 1 to 9 and decoded text pieces. Only the three-argument constructor inflates the
 * layout and fills it; the AttributeSet constructors just call super and leave the view empty.
 */
package com.peltenia.ptphoto.ui.widget;

import android.content.Context;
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

import java.util.Random;

public class FlipperLotteryPhoneView  extends ConstraintLayout {

    private String text;

    public FlipperLotteryPhoneView(Context context, String iamge, String phone) {
        super(context);
        View view = inflate(context, R.layout.item_view_flipper_lottery_phone,this);
        ImageView userImg=view.findViewById(R.id.user_img);
        TextView tvUserName=view.findViewById(R.id.user_name);
        TextView textView=view.findViewById(R.id.tv_cotent);
        // With an empty image string no load is made, so the image view keeps what the layout
        // sets; otherwise Glide fetches a 48 by 48 image, shows the default head while loading or
        // on error, and crops it to a circle.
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
            tvUserName.setText(phone);
        }
        // Adding 1 before the string join turns nextInt(9), which returns 0 to 8, into a number
        // from 1 to 9, for example 4 becomes "5".
        String data = 1 + new Random().nextInt(9) + "";
        String yuan = "";
        // nextInt(3) gives 0, 1 or 2, so one of the first three branches is taken with equal
        // chance.
        int randomIndex = new Random().nextInt(3);
        if (randomIndex == 0) {
            yuan = StringDecoder.decode("","");
        } else if (randomIndex == 1) {
            yuan = StringDecoder.decode("","");
        }else if (randomIndex == 2) {
            yuan = StringDecoder.decode("","");
        } else {
            yuan = StringDecoder.decode("","");
        }
        textView.setText(data+StringDecoder.decode("","")+yuan);
    }

    public FlipperLotteryPhoneView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipperLotteryPhoneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Returns the text field, which no code here assigns.
     */
    public String getText() {
        return text;
    }
}
