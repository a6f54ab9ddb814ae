/*
 * Binds the white top bar layout: a LinearLayout root with a back ImageView and a title TextView.
 * bind looks up both children in order and throws a NullPointerException naming the first absent
 * id, so any instance returned by the factory methods has both fields set.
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
import androidx.viewbinding.ViewBinding;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

/**
 * A view binding class for the layout {@code comm_top_bar_white.xml}.
 * This class implements {@link androidx.viewbinding.ViewBinding}.
 */
public final class CommTopBarWhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView title;

  /**
   * Field names differ from their ids: backIcon comes from iv_back and title from tv_title, so
   * renaming an id in the layout means updating the lookups in bind, not these fields.
   */
  private CommTopBarWhiteBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
      @NonNull TextView title) {
    this.root = rootView;
    this.backIcon = backIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommTopBarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommTopBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the root while attachment waits for the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.comm_top_bar_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommTopBarWhiteBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root element type makes bind throw
      // ClassCastException even after both children were found.
      return new CommTopBarWhiteBinding((LinearLayout) rootView, backIcon, title);
    }
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
