/*
 * Inflates or wraps item_mine_barrageview and holds its ConstraintLayout root, a com.hjq.shape
 * ShapeImageView and a TextView. Both inflate overloads rely on bind to find the children. bind
 * throws rather than return an instance with a missing view.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeImageView;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class ItemMineBarrageviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeImageView imgBarrageHead;

  @NonNull
  public final TextView tvBarrageContent;

  private ItemMineBarrageviewBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeImageView imgBarrageHead, @NonNull TextView tvBarrageContent) {
    this.root = root;
    this.imgBarrageHead = imgBarrageHead;
    this.tvBarrageContent = tvBarrageContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMineBarrageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineBarrageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root. Attaching happens
    // afterwards through addView, only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mine_barrageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineBarrageviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each failed lookup leaves id at the missing view's id and jumps past the return to the
    // throw.
    missingId: {
      id = R.id.img_barrage_head;
      // findViewById's result is cast to the variable's type. The element for img_barrage_head
      // must therefore be a ShapeImageView, or this assignment throws ClassCastException.
      ShapeImageView imgBarrageHead = rootView.findViewById(id);
      if (imgBarrageHead == null) {
        break missingId;
      }

      id = R.id.tv_barrage_content;
      TextView tvBarrageContent = rootView.findViewById(id);
      if (tvBarrageContent == null) {
        break missingId;
      }

      return new ItemMineBarrageviewBinding((ConstraintLayout) rootView, imgBarrageHead,
          tvBarrageContent);
    }
    // The resource name of the absent id is appended to the decoded prefix to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
