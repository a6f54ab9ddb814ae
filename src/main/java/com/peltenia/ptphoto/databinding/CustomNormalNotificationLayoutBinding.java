/*
 * Wraps the custom_normal_notification_layout layout. inflate builds the view tree and hands its
 * root to bind, which finds the single LinearLayout child by id and returns a binding holding it
 * and the FrameLayout root. A missing child makes bind throw a NullPointerException that carries
 * the child's resource name.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class CustomNormalNotificationLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout notificationLayout;

    private CustomNormalNotificationLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout notificationLayout) {
        this.rootView = rootView;
        this.notificationLayout = notificationLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomNormalNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root is not placed in any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomNormalNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false and the view is added by hand afterwards, so parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.custom_normal_notification_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomNormalNotificationLayoutBinding bind(@NonNull View rootView) {
        LinearLayout notificationLayout = rootView.findViewById(R.id.notification_layout);
        if (notificationLayout == null) {
            // getResourceName turns the numeric id into its full resource name for the message,
            // which is a StringDecoder.decode result followed by that name.
            String missingId = rootView.getResources().getResourceName(R.id.notification_layout);
            throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
        }

        // The cast requires the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException here.
        return new CustomNormalNotificationLayoutBinding((FrameLayout) rootView, notificationLayout);
    }
}
