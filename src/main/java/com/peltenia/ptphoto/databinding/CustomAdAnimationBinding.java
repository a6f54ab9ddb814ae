/*
 * Binds the ad animation layout, exposing its RelativeLayout root and a single PAGView. bind
 * checks for that view and throws a NullPointerException naming its id when it is absent; the
 * inflate overloads inflate the layout first and then call bind.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

import org.libpag.PAGView;

/**
 * A view binding class for the layout {@code custom_ad_animation.xml}.
 * This class implements {@link androidx.viewbinding.ViewBinding}.
 */
public final class CustomAdAnimationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The field and its id share the name pageView, so the layout must declare that exact id for
   * bind to find the view.
   */
  @NonNull
  public final PAGView pageView;

  private CustomAdAnimationBinding(@NonNull RelativeLayout rootView, @NonNull PAGView pageView) {
    this.root = rootView;
    this.pageView = pageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomAdAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAdAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attaching happens through addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_ad_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAdAnimationBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pageView;
      PAGView pageView = rootView.findViewById(id);
      if (pageView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException even
      // though the PAGView was found.
      return new CustomAdAnimationBinding((RelativeLayout) rootView, pageView);
    }
    // Reached only when the single PAGView lookup fails, so id here is always R.id.pageView.
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
