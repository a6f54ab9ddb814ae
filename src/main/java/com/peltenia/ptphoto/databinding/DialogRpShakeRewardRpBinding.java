/*
 * Binds the dialog_rp_shake_reward_rp layout, holding ten child views alongside its
 * ConstraintLayout root. inflate turns the layout into a view tree, detached or added to a parent,
 * and passes the root to bind. bind resolves each child by id in a fixed order and stops at the
 * first one absent, throwing with that view's resource name. Only a fully resolved tree yields an
 * instance, so every public field is non-null once the binding exists.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

import org.libpag.PAGView;

public final class DialogRpShakeRewardRpBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, as ViewBinding requires. It is the same view object
   * that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clCenterContent;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llRewardValue;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final PAGView pag;

  @NonNull
  public final ShapeConstraintLayout spClContent;

  @NonNull
  public final ShapeTextView tvGet;

  @NonNull
  public final TextView tvRewardValue;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private DialogRpShakeRewardRpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clCenterContent, @NonNull ImageView imgClose,
      @NonNull LinearLayout llRewardValue, @NonNull LinearLayout llTips, @NonNull PAGView pag,
      @NonNull ShapeConstraintLayout spClContent, @NonNull ShapeTextView tvGet,
      @NonNull TextView tvRewardValue, @NonNull TextView tvTips1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCenterContent = clCenterContent;
    this.imgClose = imgClose;
    this.llRewardValue = llRewardValue;
    this.llTips = llTips;
    this.pag = pag;
    this.spClContent = spClContent;
    this.tvGet = tvGet;
    this.tvRewardValue = tvRewardValue;
    this.tvTips1 = tvTips1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRpShakeRewardRpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRpShakeRewardRpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false still lets the inflater generate layout
    // params from parent. Adding the view stays under this method's control.
    View root = inflater.inflate(R.layout.dialog_rp_shake_reward_rp, parent, false);
    // Precondition: attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRpShakeRewardRpBinding bind(@NonNull View rootView) {
    int id;
    // Example: if img_close is found but ll_reward_value is not, the break at that check leaves id
    // equal to R.id.ll_reward_value. The remaining lookups are skipped, and the exception reports
    // that view.
    missingId: {
      id = R.id.cl_center_content;
      ShapeConstraintLayout clCenterContent = rootView.findViewById(id);
      if (clCenterContent == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_reward_value;
      LinearLayout llRewardValue = rootView.findViewById(id);
      if (llRewardValue == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.pag;
      PAGView pag = rootView.findViewById(id);
      if (pag == null) {
        break missingId;
      }

      id = R.id.sp_cl_content;
      ShapeConstraintLayout spClContent = rootView.findViewById(id);
      if (spClContent == null) {
        break missingId;
      }

      id = R.id.tv_get;
      ShapeTextView tvGet = rootView.findViewById(id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_reward_value;
      TextView tvRewardValue = rootView.findViewById(id);
      if (tvRewardValue == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = rootView.findViewById(id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here even when all children were found.
      return new DialogRpShakeRewardRpBinding((ConstraintLayout) rootView, clCenterContent, imgClose,
          llRewardValue, llTips, pag, spClContent, tvGet, tvRewardValue, tvTips1, tvTitle);
    }
    // getResourceName turns the numeric id left by the break into its entry name before it is
    // appended to the decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
                                                                           "").concat(missingId));
  }
}
