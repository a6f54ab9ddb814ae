/*
 * Exposes the five child views of the tools_wifi_item_view_layout3 layout, whose root is a
 * ShapeConstraintLayout, as typed fields so callers need no repeated lookups. Both inflate
 * overloads inflate the layout, optionally add it to the parent, and hand the root to bind. bind
 * looks up each id and builds the instance. If an id is not found, bind throws a
 * NullPointerException naming the first missing id, so an instance only exists when all five views
 * were found.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class ToolsWifiItemViewLayout3Binding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeTextView stvBtn;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final ShapeTextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ToolsWifiItemViewLayout3Binding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ShapeTextView stvBtn, @NonNull TextView tvText,
      @NonNull ShapeTextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.stvBtn = stvBtn;
    this.tvText = tvText;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsWifiItemViewLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the inflated root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsWifiItemViewLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. The parent
    // only supplies layout params here. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.tools_wifi_item_view_layout3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsWifiItemViewLayout3Binding bind(@NonNull View rootView) {
    // The id of the first view that is not found is reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // findViewById searches rootView and its descendants. The cast assumes the layout declares
      // this id on an ImageView.
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.stv_btn;
      ShapeTextView stvBtn = (ShapeTextView) rootView.findViewById(id);
      if (stvBtn == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      ShapeTextView tvTips = (ShapeTextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires the layout root to be a
      // ShapeConstraintLayout, otherwise a ClassCastException is thrown.
      return new ToolsWifiItemViewLayout3Binding((ShapeConstraintLayout) rootView, ivIcon, stvBtn,
          tvText, tvTips, tvTitle);
    }
    // id still holds the id that was last tried, which is the missing one. getResourceName turns
    // it into its package:type/name form for the exception message.
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
