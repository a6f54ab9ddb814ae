/*
 * Binds the custom_image_text_notification_content_right layout to typed fields. The required
 * children are iv_icon, notification_layout, text and title, checked in that order. The text and
 * title ids come from com.kwad.sdk.R, while the other two come from the app's R. The inflate
 * overloads inflate detached, optionally attach to a parent, and then pass the root to bind. bind
 * casts the root to FrameLayout and builds the binding, or throws NullPointerException naming the
 * first missing id.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class CustomImageTextNotificationContentRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private CustomImageTextNotificationContentRightBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout notificationLayout,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.notificationLayout = notificationLayout;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomImageTextNotificationContentRightBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomImageTextNotificationContentRightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the line below so that bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.custom_image_text_notification_content_right, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomImageTextNotificationContentRightBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so breaking out leaves it on the first view not found. For
    // example, if iv_icon resolves but notification_layout does not, id is
    // R.id.notification_layout.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      LinearLayout notificationLayout = rootView.findViewById(id);
      if (notificationLayout == null) {
        break missingId;
      }

      // These two ids are resolved through the library's R class, so the layout must declare them
      // with the same identifiers.
      id = com.kwad.sdk.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast unchecked, so a non-FrameLayout root throws ClassCastException after all
      // four lookups succeed.
      return new CustomImageTextNotificationContentRightBinding((FrameLayout) rootView, ivIcon,
          notificationLayout, text, title);
    }
    // Resolves the missing id to its resource name and appends it to the decoded prefix for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
