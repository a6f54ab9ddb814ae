/*
 * Binds the dialog_one_use_opportunity layout to seven typed fields: two shape-drawn button
 * containers, a close icon, a top image, two content containers and a title. Callers either
 * inflate the layout, which forwards the new tree to bind, or bind an existing tree. bind checks
 * the ids one after another and reaches the private constructor only when none is missing, so a
 * returned binding never holds a null field.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class DialogOneUseOpportunityBinding implements ViewBinding {
  /**
   * Private root reference; getRoot is the only accessor and returns this same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeLinearLayout btnAdUnlock;

  @NonNull
  public final ShapeLinearLayout btnOpenVip;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final ImageView iconOpenVipNoAutomaticTop;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ShapeRelativeLayout slContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Instances come only from bind, after each argument has been checked for null.
   */
  private DialogOneUseOpportunityBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeLinearLayout btnAdUnlock, @NonNull ShapeLinearLayout btnOpenVip,
      @NonNull ImageView dialogClose, @NonNull ImageView iconOpenVipNoAutomaticTop,
      @NonNull RelativeLayout rlContent, @NonNull ShapeRelativeLayout slContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdUnlock = btnAdUnlock;
    this.btnOpenVip = btnOpenVip;
    this.dialogClose = dialogClose;
    this.iconOpenVipNoAutomaticTop = iconOpenVipNoAutomaticTop;
    this.rlContent = rlContent;
    this.slContent = slContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOneUseOpportunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root stands alone until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneUseOpportunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; a non-null parent only determines its layout params.
    View root = inflater.inflate(R.layout.dialog_one_use_opportunity, parent, false);
    // addView on a null parent throws NullPointerException, so attaching needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneUseOpportunityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id tracks the lookup in progress, so a break hands the exact failing id to the code after
    // the block.
    missingId: {
      id = R.id.btn_ad_unlock;
      // The found view is cast to the local's type, so a view with this id of another class throws
      // ClassCastException rather than being reported as missing.
      ShapeLinearLayout btnAdUnlock = rootView.findViewById(id);
      if (btnAdUnlock == null) {
        break missingId;
      }

      id = R.id.btn_open_vip;
      ShapeLinearLayout btnOpenVip = rootView.findViewById(id);
      if (btnOpenVip == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.icon_open_vip_no_automatic_top;
      ImageView iconOpenVipNoAutomaticTop = rootView.findViewById(id);
      if (iconOpenVipNoAutomaticTop == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      // The id is spelled sl_cotent, and the layout must use the same spelling.
      id = R.id.sl_cotent;
      ShapeRelativeLayout slContent = rootView.findViewById(id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all seven children are found; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new DialogOneUseOpportunityBinding((RelativeLayout) rootView, btnAdUnlock, btnOpenVip,
          dialogClose, iconOpenVipNoAutomaticTop, rlContent, slContent, tvTitle);
    }
    // Reached only by a break, so the resource name built from id always names the first missing
    // child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
            "").concat(missingId));
  }
}
