/*
 * Inflates or wraps item_player_banner and holds its ConstraintLayout root, a TextView and an
 * ImageView. The container field is not looked up: bind takes it from the root view itself, so
 * getRoot() and container return the same object. Both inflate overloads pass their result to
 * bind.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class ItemPlayerBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final ConstraintLayout container;

  private ItemPlayerBannerBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull TextView tvFirst,
      @NonNull ImageView videoImage) {
    this.root = root;
    this.tvFirst = tvFirst;
    this.videoImage = videoImage;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPlayerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the banner root, not the parent; addView attaches
    // it when asked.
    View root = inflater.inflate(R.layout.item_player_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerBannerBinding bind(@NonNull View rootView) {
    // The root doubles as the container. This cast runs before any lookup, so a root that is not a
    // ConstraintLayout throws ClassCastException even when every child exists.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // tv_first is checked before video_image, and the first absent one is reported.
    missingId: {
      id = R.id.tv_first;
      TextView tvFirst = rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.video_image;
      ImageView videoImage = rootView.findViewById(id);
      if (videoImage == null) {
        break missingId;
      }

      return new ItemPlayerBannerBinding((ConstraintLayout) rootView, container, tvFirst,
          videoImage);
    }
    // getResourceName gives the readable name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
