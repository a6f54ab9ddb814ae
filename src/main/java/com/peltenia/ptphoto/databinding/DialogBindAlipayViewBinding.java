/*
 * Binds the dialog_bind_alipay_view layout, whose root is a RelativeLayout, to seven typed child
 * views. inflate produces the tree and passes it to bind. bind resolves img_close through tv_title
 * in that order and returns a binding only when all seven exist; otherwise it throws a
 * NullPointerException with the first missing view's resource name.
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
import com.hjq.shape.view.ShapeTextView;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class DialogBindAlipayViewBinding implements ViewBinding {
  /**
   * RelativeLayout rather than the ConstraintLayout used by the turntable dialogs; getRoot returns
   * this type and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivAlipay;

  /**
   * Typed ShapeLinearLayout, so the view with id tv_bg must be one, or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final ShapeLinearLayout tvBg;

  @NonNull
  public final ShapeTextView tvBind;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogBindAlipayViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView ivAlipay,
      @NonNull ShapeLinearLayout tvBg, @NonNull ShapeTextView tvBind,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.ivAlipay = ivAlipay;
    this.tvBg = tvBg;
    this.tvBind = tvBind;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindAlipayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the RelativeLayout root. If attachToParent
   * is true, the root is then added to parent, which must not be null in that case.
   */
  @NonNull
  public static DialogBindAlipayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bind_alipay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups run in sequence. For a layout that lacks both tv_content and tv_title, id holds
   * R.id.tv_content when the block is left, so only that name is reported.
   */
  @NonNull
  public static DialogBindAlipayViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = rootView.findViewById(id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      ShapeLinearLayout tvBg = rootView.findViewById(id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      ShapeTextView tvBind = rootView.findViewById(id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout; a root of any other type throws ClassCastException here.
      return new DialogBindAlipayViewBinding((RelativeLayout) rootView, imgClose, ivAlipay, tvBg,
          tvBind, tvCancel, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("","").concat(missingId));
  }
}
