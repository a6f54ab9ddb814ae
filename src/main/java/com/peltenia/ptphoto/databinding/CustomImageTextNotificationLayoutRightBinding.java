/*
 * Binds the custom_image_text_notification_layout_right layout. Its required children are
 * container, notification_layout and notification_layout_wrapper, and ll_content is not among
 * them. The inflate overloads inflate detached, optionally attach the root to a parent, and pass
 * the root to bind. bind checks the three ids in order, casts the root to FrameLayout, and either
 * builds the binding or throws NullPointerException naming the first missing id.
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

public final class CustomImageTextNotificationLayoutRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final LinearLayout notificationLayoutWrapper;

  private CustomImageTextNotificationLayoutRightBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull LinearLayout notificationLayout,
      @NonNull LinearLayout notificationLayoutWrapper) {
    this.rootView = rootView;
    this.container = container;
    this.notificationLayout = notificationLayout;
    this.notificationLayoutWrapper = notificationLayoutWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomImageTextNotificationLayoutRightBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomImageTextNotificationLayoutRightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so bind searches the inflated layout
    // itself.
    View root = inflater.inflate(R.layout.custom_image_text_notification_layout_right, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomImageTextNotificationLayoutRightBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the first view not found. For
    // example, if notification_layout_wrapper is the only one absent, id is
    // R.id.notification_layout_wrapper.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      LinearLayout notificationLayout = rootView.findViewById(id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notification_layout_wrapper;
      LinearLayout notificationLayoutWrapper = rootView.findViewById(id);
      if (notificationLayoutWrapper == null) {
        break missingId;
      }

      // The root cast is unchecked and throws ClassCastException for a root that is not a
      // FrameLayout.
      return new CustomImageTextNotificationLayoutRightBinding((FrameLayout) rootView, container,
          notificationLayout, notificationLayoutWrapper);
    }
    // Appends the missing id's resource name to the decoded prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
