/*
 * Gives typed access to the mine-badge layout: a FrameLayout root and a ShapeTextView found under
 * the tv_point id. Callers either inflate through one of the overloads or hand an existing view to
 * bind, and every path checks that the ShapeTextView exists before the binding is constructed, so
 * the field is non-null afterwards.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

/**
 * A view binding class for the layout {@code bg_mine_badge.xml}.
 * This class implements {@link androidx.viewbinding.ViewBinding}.
 */
public final class BgMineBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ShapeTextView tvPoint;

  private BgMineBadgeBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView tvPoint) {
    this.root = rootView;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BgMineBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgMineBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bg_mine_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgMineBadgeBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_point;
      // findViewById is generic, so the result is cast to ShapeTextView at this assignment; a view
      // of another class under this id throws ClassCastException instead of taking the
      // missing-view path.
      ShapeTextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level element to be a FrameLayout, otherwise bind
      // throws ClassCastException here.
      return new BgMineBadgeBinding((FrameLayout) rootView, tvPoint);
    }
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
