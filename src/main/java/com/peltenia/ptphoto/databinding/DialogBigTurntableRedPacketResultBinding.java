/*
 * Maps the dialog_big_turntable_red_packet_result layout onto a ConstraintLayout root and ten
 * typed child views. Callers either inflate a fresh tree or bind an existing one, and both paths
 * end in bind. bind checks the ten ids one after another and constructs the binding only when none
 * is missing. The first missing id is turned into its resource name and thrown in a
 * NullPointerException.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class DialogBigTurntableRedPacketResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adContainerParent;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivNativeClose;

  @NonNull
  public final ShapeTextView shapeButton;

  @NonNull
  public final TextView tvShuoming;

  @NonNull
  public final TextView tvTips1;

  /**
   * ShapeTextView, placed between two plain TextViews, so tv_tips2 in this layout must keep that
   * type for the assignment in bind to succeed.
   */
  @NonNull
  public final ShapeTextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  /**
   * Private, so bind is the one route to an instance, and every argument is non-null by then.
   */
  private DialogBigTurntableRedPacketResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout adContainerParent,
      @NonNull ImageView imgBg, @NonNull ImageView imgClose, @NonNull ImageView ivNativeClose,
      @NonNull ShapeTextView shapeButton, @NonNull TextView tvShuoming, @NonNull TextView tvTips1,
      @NonNull ShapeTextView tvTips2, @NonNull TextView tvTips3) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContainerParent = adContainerParent;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.ivNativeClose = ivNativeClose;
    this.shapeButton = shapeButton;
    this.tvShuoming = tvShuoming;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBigTurntableRedPacketResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so it returns the dialog root that bind expects; parent only
   * contributes layout params. With attachToParent true the root is added to parent explicitly,
   * which needs a non-null parent.
   */
  @NonNull
  public static DialogBigTurntableRedPacketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_big_turntable_red_packet_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go ad_container, ad_container_parent, img_bg, img_close, iv_native_close,
   * shape_button, tv_shuoming, tv_tips1, tv_tips2, tv_tips3. If only tv_tips3 is absent, nine
   * lookups succeed, the tenth returns null, and the exception names tv_tips3.
   */
  @NonNull
  public static DialogBigTurntableRedPacketResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_container_parent;
      FrameLayout adContainerParent = rootView.findViewById(id);
      if (adContainerParent == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_native_close;
      ImageView ivNativeClose = rootView.findViewById(id);
      if (ivNativeClose == null) {
        break missingId;
      }

      id = R.id.shape_button;
      ShapeTextView shapeButton = rootView.findViewById(id);
      if (shapeButton == null) {
        break missingId;
      }

      id = R.id.tv_shuoming;
      TextView tvShuoming = rootView.findViewById(id);
      if (tvShuoming == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = rootView.findViewById(id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      ShapeTextView tvTips2 = rootView.findViewById(id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips3;
      TextView tvTips3 = rootView.findViewById(id);
      if (tvTips3 == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; binding a view of another type throws ClassCastException here,
      // after all ten children were already found.
      return new DialogBigTurntableRedPacketResultBinding((ConstraintLayout) rootView, adContainer,
          adContainerParent, imgBg, imgClose, ivNativeClose, shapeButton, tvShuoming, tvTips1,
          tvTips2, tvTips3);
    }
    // Resolves the stored id to its resource name so the error identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("","").concat(missingId));
  }
}
