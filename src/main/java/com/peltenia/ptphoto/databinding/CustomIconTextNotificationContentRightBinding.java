/*
 * Binds an icon and two text views inside a view that the caller has already inflated, using bind
 * as the only entry point. The lookups run in a fixed order and either fill every field or throw
 * with the first missing id.
 */
package com.peltenia.ptphoto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class CustomIconTextNotificationContentRightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private CustomIconTextNotificationContentRightBinding(@NonNull View rootView,
      @NonNull ImageView ivIcon, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomIconTextNotificationContentRightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // This id and the title id come from a different R class than the app's own, so the layout
      // has to declare those ids.
      id = com.kwad.sdk.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // No cast is made, so the root may be any View type.
      return new CustomIconTextNotificationContentRightBinding(rootView, ivIcon, text, title);
    }
    // Reached only through a break, so id names the first of iv_icon, text and title that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
