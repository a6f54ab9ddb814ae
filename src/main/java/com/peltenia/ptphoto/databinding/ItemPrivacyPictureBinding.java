/*
 * Inflates or wraps item_privacy_picture, whose root is a single ImageView with no child lookups.
 * The root and picture fields refer to the same view, so changes made through either show on the
 * other.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class ItemPrivacyPictureBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  @NonNull
  public final ImageView picture;

  private ItemPrivacyPictureBinding(@NonNull ImageView root, @NonNull ImageView picture) {
    this.root = root;
    this.picture = picture;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static ItemPrivacyPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivacyPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the ImageView itself, which bind casts; addView
    // attaches it when requested.
    View root = inflater.inflate(R.layout.item_privacy_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivacyPictureBinding bind(@NonNull View rootView) {
    // With no child ids to resolve, a null root is the only case checked. Its message is the
    // decoded string alone, with no resource name.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }

    // A root that is not an ImageView throws ClassCastException here.
    ImageView picture = (ImageView) rootView;

    return new ItemPrivacyPictureBinding((ImageView) rootView, picture);
  }
}
