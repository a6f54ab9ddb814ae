/*
 * Inflates or wraps the custom_center_toast_reward_loading layout, exposing a PAGView from the
 * libpag library and a ProgressBar. Both inflate overloads end in bind. bind finds pag_view first
 * and then pb_ad_loading, and only when both exist does it cast the root to ConstraintLayout and
 * build the binding. Otherwise it throws a NullPointerException naming the first id that was not
 * found.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

import org.libpag.PAGView;

public final class CustomCenterToastRewardLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final ProgressBar pbAdLoading;

  private CustomCenterToastRewardLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull PAGView pagView, @NonNull ProgressBar pbAdLoading) {
    this.rootView = rootView;
    this.pagView = pagView;
    this.pbAdLoading = pbAdLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCenterToastRewardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCenterToastRewardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from parent without attaching it.
    // The view is added to parent below only if attachToParent is true, and that step needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.custom_center_toast_reward_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCenterToastRewardLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pag_view;
      PAGView pagView = rootView.findViewById(R.id.pag_view);
      if (pagView == null) {
        break missingId;
      }

      // id is updated before this lookup, so if pag_view is found but pb_ad_loading is not, the
      // error names pb_ad_loading. If pag_view itself is missing, the break above skips this line
      // and the error names pag_view.
      id = R.id.pb_ad_loading;
      ProgressBar pbAdLoading = rootView.findViewById(R.id.pb_ad_loading);
      if (pbAdLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new CustomCenterToastRewardLoadingBinding((ConstraintLayout) rootView, pagView,
          pbAdLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is StringDecoder.decode's output joined with the resource name of the
    // missing id.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
