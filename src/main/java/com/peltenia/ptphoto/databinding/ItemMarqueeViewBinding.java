/*
 * Inflates or wraps the item_marquee_view layout and keeps its LinearLayout root plus an ImageView
 * and a TextView. The inflate overloads delegate to bind, which either finds both children and
 * builds the instance or throws, so no field is ever null.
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

public final class ItemMarqueeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imgMarqueeHead;

  @NonNull
  public final TextView tvMarqueeContent;

  private ItemMarqueeViewBinding(@NonNull LinearLayout root, @NonNull ImageView imgMarqueeHead,
      @NonNull TextView tvMarqueeContent) {
    this.root = root;
    this.imgMarqueeHead = imgMarqueeHead;
    this.tvMarqueeContent = tvMarqueeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMarqueeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarqueeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching yields the layout's own root for bind. The parent, if given,
    // only shapes the layout parameters until addView below.
    View root = inflater.inflate(R.layout.item_marquee_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarqueeViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // img_marquee_head is checked before tv_marquee_content; the first one absent decides the
    // reported id.
    missingId: {
      id = R.id.img_marquee_head;
      ImageView imgMarqueeHead = rootView.findViewById(id);
      if (imgMarqueeHead == null) {
        break missingId;
      }

      id = R.id.tv_marquee_content;
      TextView tvMarqueeContent = rootView.findViewById(id);
      if (tvMarqueeContent == null) {
        break missingId;
      }

      // Requires a LinearLayout root or throws ClassCastException.
      return new ItemMarqueeViewBinding((LinearLayout) rootView, imgMarqueeHead, tvMarqueeContent);
    }
    // Converts the int id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
