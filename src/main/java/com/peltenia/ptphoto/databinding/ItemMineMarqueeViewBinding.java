/*
 * Inflates or wraps item_mine_marquee_view and exposes its RelativeLayout root with five children:
 * a ShapeImageView, a LinearLayout and three TextViews. Both inflate overloads finish in bind,
 * which looks the children up once. An instance is created only after all five are found. Its
 * fields are final, so the references stay fixed for the binding's life.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeImageView;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class ItemMineMarqueeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ShapeImageView imgMarqueeHead;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvMarqueeContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvResult;

  private ItemMineMarqueeViewBinding(@NonNull RelativeLayout root,
      @NonNull ShapeImageView imgMarqueeHead, @NonNull LinearLayout llContent,
      @NonNull TextView tvMarqueeContent, @NonNull TextView tvName, @NonNull TextView tvResult) {
    this.root = root;
    this.imgMarqueeHead = imgMarqueeHead;
    this.llContent = llContent;
    this.tvMarqueeContent = tvMarqueeContent;
    this.tvName = tvName;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMineMarqueeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineMarqueeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item's own root for bind. The parent only provides layout
    // parameters, and addView attaches it on request.
    View root = inflater.inflate(R.layout.item_mine_marquee_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineMarqueeViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order: img_marquee_head, ll_content, tv_marquee_content, tv_name,
    // tv_result. For example, with tv_name and tv_result both absent, id holds tv_name when the
    // break fires, so only tv_name is reported.
    missingId: {
      id = R.id.img_marquee_head;
      ShapeImageView imgMarqueeHead = rootView.findViewById(id);
      if (imgMarqueeHead == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_marquee_content;
      TextView tvMarqueeContent = rootView.findViewById(id);
      if (tvMarqueeContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      // The children are passed in lookup order, which matches the constructor's parameter order
      // after the root.
      return new ItemMineMarqueeViewBinding((RelativeLayout) rootView, imgMarqueeHead, llContent,
          tvMarqueeContent, tvName, tvResult);
    }
    // getResourceName gives the package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
