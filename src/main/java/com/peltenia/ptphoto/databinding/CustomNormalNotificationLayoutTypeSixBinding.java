/*
 * Binds the custom_normal_notification_layout_type_six layout: a RelativeLayout root with one
 * ImageView and one TextView found by id. inflate builds the tree and passes its root to bind,
 * which returns a binding or throws a NullPointerException naming the first missing id. The root
 * is also offered as the public root field, the same object as getRoot().
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class CustomNormalNotificationLayoutTypeSixBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same reference as rootView; bind supplies the cast root for both.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView imageBg;

    @NonNull
    public final TextView textContent;

    private CustomNormalNotificationLayoutTypeSixBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout root, @NonNull ImageView imageBg, @NonNull TextView textContent) {
        this.rootView = rootView;
        this.root = root;
        this.imageBg = imageBg;
        this.textContent = textContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomNormalNotificationLayoutTypeSixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomNormalNotificationLayoutTypeSixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the root is added through
        // addView, so parent must then be non-null.
        View root = inflater.inflate(R.layout.custom_normal_notification_layout_type_six, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomNormalNotificationLayoutTypeSixBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast happens before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException even when both children exist.
            RelativeLayout root = (RelativeLayout) rootView;

            // If image_bg is missing, text_content is never looked up and image_bg is named in the
            // exception.
            id = R.id.image_bg;
            ImageView imageBg = rootView.findViewById(id);
            if (imageBg == null) {
                break missingId;
            }

            id = R.id.text_content;
            TextView textContent = rootView.findViewById(id);
            if (textContent == null) {
                break missingId;
            }

            // The second cast repeats the one above on the same view, so rootView and root end up
            // identical.
            return new CustomNormalNotificationLayoutTypeSixBinding((RelativeLayout) rootView, root, imageBg,
                    textContent);
        }
        // Resolves the failing id to its resource name and appends it to a StringDecoder.decode
        // result for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
