/*
 * Binds an icon, two text views and a single-line text view inside a view that the caller has
 * already inflated. There is no inflate method, so bind is the only way in. Bind resolves four ids
 * in order and returns the binding or throws with the first missing id. The root is kept as a
 * plain View, so no cast restricts its type.
 */
package com.peltenia.ptphoto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class CustomIconTextNotificationContentLeftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSingle;

  private CustomIconTextNotificationContentLeftBinding(@NonNull View rootView,
      @NonNull ImageView ivIcon, @NonNull TextView text, @NonNull TextView title,
      @NonNull TextView tvSingle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.text = text;
    this.title = title;
    this.tvSingle = tvSingle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomIconTextNotificationContentLeftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The text and title ids come from a different R class than the app's own, so the layout
      // must use those exact ids for the lookups to succeed.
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

      id = R.id.tv_single;
      TextView tvSingle = rootView.findViewById(id);
      if (tvSingle == null) {
        break missingId;
      }

      // The root is passed through uncast, so a root of any View type works here.
      return new CustomIconTextNotificationContentLeftBinding(rootView, ivIcon, text, title,
          tvSingle);
    }
    // For example, if iv_icon is found but the text id is not, bind stops before title and
    // tv_single, and the message ends with the text id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
