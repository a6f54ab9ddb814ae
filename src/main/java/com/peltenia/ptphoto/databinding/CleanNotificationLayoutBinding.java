/*
 * Binds the cleaning notification layout, whose RelativeLayout root holds one icon, a container
 * LinearLayout and four numbered sets of ImageView, LinearLayout and TextView. bind performs
 * fourteen id lookups in a fixed order and stops at the first failure, so a binding is built only
 * when all fourteen views are present. The inflate overloads inflate the layout and then run the
 * same check, and the resulting object exposes every view as a final public field.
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

/**
 * A view binding class for the layout {@code clean_notification_layout.xml}.
 * This class implements {@link androidx.viewbinding.ViewBinding}.
 */
public final class CleanNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView cleanNotificationIcon;

  /**
   * Not looked up by id: bind fills this with the root view itself, so it refers to the same
   * object as root and getRoot().
   */
  @NonNull
  public final RelativeLayout rootView2;

  @NonNull
  public final ImageView ivNotificationIcon1;

  @NonNull
  public final ImageView ivNotificationIcon2;

  @NonNull
  public final ImageView ivNotificationIcon3;

  @NonNull
  public final ImageView ivNotificationIcon4;

  @NonNull
  public final LinearLayout llNotificationItem1;

  @NonNull
  public final LinearLayout llNotificationItem2;

  @NonNull
  public final LinearLayout llNotificationItem3;

  @NonNull
  public final LinearLayout llNotificationItem4;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final TextView tvNotificationText1;

  @NonNull
  public final TextView tvNotificationText2;

  @NonNull
  public final TextView tvNotificationText3;

  @NonNull
  public final TextView tvNotificationText4;

  /**
   * Argument order must match the call at the end of bind; the parameters come in same-typed runs
   * (four ImageViews, five LinearLayouts, four TextViews), so a swap would still compile but bind
   * the wrong views.
   */
  private CleanNotificationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cleanNotificationIcon, @NonNull RelativeLayout rootView2,
      @NonNull ImageView ivNotificationIcon1, @NonNull ImageView ivNotificationIcon2,
      @NonNull ImageView ivNotificationIcon3, @NonNull ImageView ivNotificationIcon4,
      @NonNull LinearLayout llNotificationItem1, @NonNull LinearLayout llNotificationItem2,
      @NonNull LinearLayout llNotificationItem3, @NonNull LinearLayout llNotificationItem4,
      @NonNull LinearLayout notificationLayout, @NonNull TextView tvNotificationText1,
      @NonNull TextView tvNotificationText2, @NonNull TextView tvNotificationText3,
      @NonNull TextView tvNotificationText4) {
    this.root = rootView;
    this.cleanNotificationIcon = cleanNotificationIcon;
    this.rootView2 = rootView2;
    this.ivNotificationIcon1 = ivNotificationIcon1;
    this.ivNotificationIcon2 = ivNotificationIcon2;
    this.ivNotificationIcon3 = ivNotificationIcon3;
    this.ivNotificationIcon4 = ivNotificationIcon4;
    this.llNotificationItem1 = llNotificationItem1;
    this.llNotificationItem2 = llNotificationItem2;
    this.llNotificationItem3 = llNotificationItem3;
    this.llNotificationItem4 = llNotificationItem4;
    this.notificationLayout = notificationLayout;
    this.tvNotificationText1 = tvNotificationText1;
    this.tvNotificationText2 = tvNotificationText2;
    this.tvNotificationText3 = tvNotificationText3;
    this.tvNotificationText4 = tvNotificationText4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CleanNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CleanNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the inflated root while attachment is deferred to the
    // addView call below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.clean_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CleanNotificationLayoutBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor, so the code
    // after the block runs only when some view is missing.
    missingId: {
      id = R.id.clean_notification_icon;
      ImageView cleanNotificationIcon = rootView.findViewById(id);
      if (cleanNotificationIcon == null) {
        break missingId;
      }

      // The cast runs after the first lookup and before the rest, so a root that is not a
      // RelativeLayout throws ClassCastException here even if later views are also missing.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.iv_notification_icon_1;
      ImageView ivNotificationIcon1 = rootView.findViewById(id);
      if (ivNotificationIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_notification_icon_2;
      ImageView ivNotificationIcon2 = rootView.findViewById(id);
      if (ivNotificationIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_notification_icon_3;
      ImageView ivNotificationIcon3 = rootView.findViewById(id);
      if (ivNotificationIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_notification_icon_4;
      ImageView ivNotificationIcon4 = rootView.findViewById(id);
      if (ivNotificationIcon4 == null) {
        break missingId;
      }

      id = R.id.ll_notification_item_1;
      LinearLayout llNotificationItem1 = rootView.findViewById(id);
      if (llNotificationItem1 == null) {
        break missingId;
      }

      id = R.id.ll_notification_item_2;
      LinearLayout llNotificationItem2 = rootView.findViewById(id);
      if (llNotificationItem2 == null) {
        break missingId;
      }

      id = R.id.ll_notification_item_3;
      LinearLayout llNotificationItem3 = rootView.findViewById(id);
      if (llNotificationItem3 == null) {
        break missingId;
      }

      id = R.id.ll_notification_item_4;
      LinearLayout llNotificationItem4 = rootView.findViewById(id);
      if (llNotificationItem4 == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      LinearLayout notificationLayout = rootView.findViewById(id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.tv_notification_text_1;
      TextView tvNotificationText1 = rootView.findViewById(id);
      if (tvNotificationText1 == null) {
        break missingId;
      }

      id = R.id.tv_notification_text_2;
      TextView tvNotificationText2 = rootView.findViewById(id);
      if (tvNotificationText2 == null) {
        break missingId;
      }

      id = R.id.tv_notification_text_3;
      TextView tvNotificationText3 = rootView.findViewById(id);
      if (tvNotificationText3 == null) {
        break missingId;
      }

      id = R.id.tv_notification_text_4;
      TextView tvNotificationText4 = rootView.findViewById(id);
      if (tvNotificationText4 == null) {
        break missingId;
      }

      return new CleanNotificationLayoutBinding((RelativeLayout) rootView, cleanNotificationIcon,
          rootView2, ivNotificationIcon1, ivNotificationIcon2, ivNotificationIcon3,
          ivNotificationIcon4, llNotificationItem1, llNotificationItem2, llNotificationItem3,
          llNotificationItem4, notificationLayout, tvNotificationText1, tvNotificationText2,
          tvNotificationText3, tvNotificationText4);
    }
    // id still holds the last value assigned inside the block, which is the first missing view;
    // for example, if iv_notification_icon_3 is absent, the lookups stop there, id is
    // R.id.iv_notification_icon_3, and its resource name is appended to the result of
    // StringDecoder.decode to form the exception message.
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
