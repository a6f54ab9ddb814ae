/*
 * Inflates or wraps item_privacy_local_picture1 and holds its LinearLayout root with one ImageView
 * and two TextViews. bind, reached from both inflate overloads, builds an instance only after all
 * three children are found, so the public fields are never null.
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

public final class ItemPrivacyLocalPicture1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imgShow;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTitle;

  private ItemPrivacyLocalPicture1Binding(@NonNull LinearLayout root,
      @NonNull ImageView imgShow, @NonNull TextView tvDay, @NonNull TextView tvTitle) {
    this.root = root;
    this.imgShow = imgShow;
    this.tvDay = tvDay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPrivacyLocalPicture1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivacyLocalPicture1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root so bind can cast it. The parent only lends
    // layout parameters until addView below.
    View root = inflater.inflate(R.layout.item_privacy_local_picture1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivacyLocalPicture1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups go img_show, tv_day, tv_title. If tv_day is missing, id holds tv_day's id at the
    // break and tv_title is never searched.
    missingId: {
      id = R.id.img_show;
      ImageView imgShow = rootView.findViewById(id);
      if (imgShow == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemPrivacyLocalPicture1Binding((LinearLayout) rootView, imgShow, tvDay, tvTitle);
    }
    // The missing view's resource name is appended to the decoded prefix as the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
