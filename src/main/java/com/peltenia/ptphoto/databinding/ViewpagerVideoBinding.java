/*
 * Binds the viewpager_video layout, whose root is itself a ViewPager2, so no child lookups are
 * needed. bind takes the root view, checks it for null, and stores it both as the root and as the
 * viewpagerVideo field.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class ViewpagerVideoBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  /**
   * Refers to the same object as rootView, because the layout's only view is its root.
   */
  @NonNull
  public final ViewPager2 viewpagerVideo;

  private ViewpagerVideoBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 viewpagerVideo) {
    this.rootView = rootView;
    this.viewpagerVideo = viewpagerVideo;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater. A true attachToParent adds it to parent
    // manually, which must then be non-null.
    View root = inflater.inflate(R.layout.viewpager_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerVideoBinding bind(@NonNull View rootView) {
    // The only failure checked is a null root, since there are no ids to resolve.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }

    // The cast requires the passed view to be a ViewPager2, otherwise a ClassCastException is
    // thrown.
    ViewPager2 viewpagerVideo = (ViewPager2) rootView;

    return new ViewpagerVideoBinding((ViewPager2) rootView, viewpagerVideo);
  }
}
