/*
 * Binds the custom_normal_notification_layout_type_three layout: a RelativeLayout root holding a
 * background ImageView, a RelativeLayout, a LinearLayout and one TextView. The inflate overloads
 * create the tree and defer to bind, which finds the four children by id in order. bind returns a
 * binding with all four set or throws a NullPointerException naming the first id not found; the
 * fields never change after construction.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class CustomNormalNotificationLayoutTypeThreeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView bgImg;

    @NonNull
    public final RelativeLayout notificationLayout;

    @NonNull
    public final LinearLayout titleItem;

    @NonNull
    public final TextView titleOne;

    private CustomNormalNotificationLayoutTypeThreeBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView bgImg, @NonNull RelativeLayout notificationLayout, @NonNull LinearLayout titleItem,
            @NonNull TextView titleOne) {
        this.rootView = rootView;
        this.bgImg = bgImg;
        this.notificationLayout = notificationLayout;
        this.titleItem = titleItem;
        this.titleOne = titleOne;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomNormalNotificationLayoutTypeThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomNormalNotificationLayoutTypeThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always receives false; addView attaches the root only when asked, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.custom_normal_notification_layout_type_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomNormalNotificationLayoutTypeThreeBinding bind(@NonNull View rootView) {
        int id;
        // break exits this block with id pointing at the failed lookup; because bg_img is checked
        // first, a layout missing every child reports bg_img.
        missingId: {
            id = R.id.bg_img;
            ImageView bgImg = rootView.findViewById(id);
            if (bgImg == null) {
                break missingId;
            }

            id = R.id.notification_layout;
            RelativeLayout notificationLayout = rootView.findViewById(id);
            if (notificationLayout == null) {
                break missingId;
            }

            id = R.id.title_item;
            LinearLayout titleItem = rootView.findViewById(id);
            if (titleItem == null) {
                break missingId;
            }

            id = R.id.title_one;
            TextView titleOne = rootView.findViewById(id);
            if (titleOne == null) {
                break missingId;
            }

            // Requires the root to be a RelativeLayout, otherwise ClassCastException, and runs
            // only after every lookup succeeded.
            return new CustomNormalNotificationLayoutTypeThreeBinding((RelativeLayout) rootView, bgImg,
                    notificationLayout, titleItem, titleOne);
        }
        // The failing id's resource name is appended to a StringDecoder.decode result to form the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
