/*
 * Inflates or wraps item_open_vip_price and holds its RelativeLayout root with five child views:
 * three ShapeTextViews, one ShapeLinearLayout and one TextView. Every instance comes from bind,
 * which both inflate overloads call. bind finds all five children or throws, so callers can use
 * the fields without null checks.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class ItemOpenVipPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ShapeTextView originalPrice;

  @NonNull
  public final ShapeLinearLayout priceItem;

  @NonNull
  public final ShapeTextView realPrice;

  @NonNull
  public final ShapeTextView realPriceTrip;

  @NonNull
  public final TextView vipPriceType;

  private ItemOpenVipPriceBinding(@NonNull RelativeLayout root,
      @NonNull ShapeTextView originalPrice, @NonNull ShapeLinearLayout priceItem,
      @NonNull ShapeTextView realPrice, @NonNull ShapeTextView realPriceTrip,
      @NonNull TextView vipPriceType) {
    this.root = root;
    this.originalPrice = originalPrice;
    this.priceItem = priceItem;
    this.realPrice = realPrice;
    this.realPriceTrip = realPriceTrip;
    this.vipPriceType = vipPriceType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOpenVipPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenVipPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind casts. Attaching
    // to the parent is done by addView only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_open_vip_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenVipPriceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // original_price, price_item, real_price, real_price_trip and vip_price_type are checked in
    // that order. The first one missing leaves its id in id and ends the block.
    missingId: {
      id = R.id.original_price;
      ShapeTextView originalPrice = rootView.findViewById(id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.price_item;
      // The found view is cast to the variable's type, so a price_item element that is not a
      // ShapeLinearLayout throws ClassCastException.
      ShapeLinearLayout priceItem = rootView.findViewById(id);
      if (priceItem == null) {
        break missingId;
      }

      id = R.id.real_price;
      ShapeTextView realPrice = rootView.findViewById(id);
      if (realPrice == null) {
        break missingId;
      }

      id = R.id.real_price_trip;
      ShapeTextView realPriceTrip = rootView.findViewById(id);
      if (realPriceTrip == null) {
        break missingId;
      }

      id = R.id.vip_price_type;
      TextView vipPriceType = rootView.findViewById(id);
      if (vipPriceType == null) {
        break missingId;
      }

      return new ItemOpenVipPriceBinding((RelativeLayout) rootView, originalPrice, priceItem,
          realPrice, realPriceTrip, vipPriceType);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
