/*
 * Inflates or wraps the item_lottery_phone layout and holds typed references to its RelativeLayout
 * root and four child views. Both inflate overloads hand the inflated root to bind, which is where
 * the views are looked up. An instance exists only when every view was found, so its fields are
 * never null.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class ItemLotteryPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imgLottery;

  @NonNull
  public final LinearLayout llLotteryNumber;

  @NonNull
  public final ShapeRelativeLayout slBg;

  @NonNull
  public final TextView tvLotteryNumber;

  private ItemLotteryPhoneBinding(@NonNull RelativeLayout root, @NonNull ImageView imgLottery,
      @NonNull LinearLayout llLotteryNumber, @NonNull ShapeRelativeLayout slBg,
      @NonNull TextView tvLotteryNumber) {
    this.root = root;
    this.imgLottery = imgLottery;
    this.llLotteryNumber = llLotteryNumber;
    this.slBg = slBg;
    this.tvLotteryNumber = tvLotteryNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLotteryPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotteryPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, which
    // bind needs. The parent still supplies layout parameters, and attaching is left to addView
    // below.
    View root = inflater.inflate(R.layout.item_lottery_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotteryPhoneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Any lookup that finds nothing breaks out of this block to the throw. Lookups run in the
    // order written, so with several ids absent only the first is reported.
    missingId: {
      id = R.id.img_lottery;
      ImageView imgLottery = rootView.findViewById(id);
      if (imgLottery == null) {
        break missingId;
      }

      id = R.id.ll_lottery_number;
      LinearLayout llLotteryNumber = rootView.findViewById(id);
      if (llLotteryNumber == null) {
        break missingId;
      }

      id = R.id.sl_bg;
      ShapeRelativeLayout slBg = rootView.findViewById(id);
      if (slBg == null) {
        break missingId;
      }

      id = R.id.tv_lottery_number;
      TextView tvLotteryNumber = rootView.findViewById(id);
      if (tvLotteryNumber == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemLotteryPhoneBinding((RelativeLayout) rootView, imgLottery, llLotteryNumber,
          slBg, tvLotteryNumber);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
