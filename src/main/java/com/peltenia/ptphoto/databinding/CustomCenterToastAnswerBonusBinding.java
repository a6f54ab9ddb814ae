/*
 * Inflates or wraps the custom_center_toast_answer_bonus layout, whose ConstraintLayout root must
 * contain a TextView with the platform id android.R.id.message. inflate delegates to bind. bind
 * either returns a binding holding that TextView or throws a NullPointerException that names the
 * missing id.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class CustomCenterToastAnswerBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  private CustomCenterToastAnswerBonusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCenterToastAnswerBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCenterToastAnswerBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout parameters for the root, while false keeps
    // the view detached. Attaching happens on the next lines, and only when it is requested.
    View root = inflater.inflate(R.layout.custom_center_toast_answer_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCenterToastAnswerBonusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = android.R.id.message;
      TextView message = rootView.findViewById(android.R.id.message);
      if (message == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new CustomCenterToastAnswerBonusBinding((ConstraintLayout) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind ends either with a complete binding or with this exception, so callers never receive
    // null.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
