/*
 * Binds the views of the custom_icon_text_notification_layout_right layout to typed fields, taking
 * either a fresh inflation or an existing view tree. The inflate overloads inflate detached,
 * optionally add the result to a parent, and then pass the layout root to bind. bind requires
 * container, ll_content and notification_layout, checked in that order, and casts the root to
 * FrameLayout. If any child is missing, no binding is built and a NullPointerException reports the
 * missing id.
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

public final class CustomIconTextNotificationLayoutRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout notificationLayout;

  private CustomIconTextNotificationLayoutRightBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull LinearLayout llContent,
      @NonNull LinearLayout notificationLayout) {
    this.rootView = rootView;
    this.container = container;
    this.llContent = llContent;
    this.notificationLayout = notificationLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomIconTextNotificationLayoutRightBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomIconTextNotificationLayoutRightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind always receives the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.custom_icon_text_notification_layout_right, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomIconTextNotificationLayoutRightBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names the first view not found.
    // For example, if only notification_layout is absent, id is R.id.notification_layout.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      LinearLayout notificationLayout = rootView.findViewById(id);
      if (notificationLayout == null) {
        break missingId;
      }

      // The unchecked cast fails with ClassCastException when the root is not a FrameLayout.
      return new CustomIconTextNotificationLayoutRightBinding((FrameLayout) rootView, container,
          llContent, notificationLayout);
    }
    // The numeric id is resolved to its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
