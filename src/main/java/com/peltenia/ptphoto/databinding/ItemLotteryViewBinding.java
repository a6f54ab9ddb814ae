/*
 * Inflates or wraps the item_lottery_view layout, whose LinearLayout root holds one ImageView that
 * bind looks up. Both inflate overloads pass their result to bind.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class ItemLotteryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imgLottery;

  private ItemLotteryViewBinding(@NonNull LinearLayout root, @NonNull ImageView imgLottery) {
    this.root = root;
    this.imgLottery = imgLottery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLotteryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotteryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, not the parent; addView
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.item_lottery_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotteryViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // A missing img_lottery breaks to the throw below; otherwise the block returns the binding.
    missingId: {
      id = R.id.img_lottery;
      ImageView imgLottery = rootView.findViewById(id);
      if (imgLottery == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a LinearLayout.
      return new ItemLotteryViewBinding((LinearLayout) rootView, imgLottery);
    }
    // The message appends the resource name of the missing id to the decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
