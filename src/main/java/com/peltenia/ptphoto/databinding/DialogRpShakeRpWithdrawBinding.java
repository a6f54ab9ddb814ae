/*
 * Binds the dialog_rp_shake_rp_withdraw layout, which has a RecyclerView among its seven child
 * views. inflate builds the tree and delegates to bind. bind finds each child by id under the
 * given root and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the missing id. The views are handed out exactly as found.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class DialogRpShakeRpWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgRp1;

  /**
   * This class sets no adapter or layout manager on the list; whoever holds the binding configures
   * it.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShapeConstraintLayout spClContent;

  @NonNull
  public final TextView tvRpNum;

  @NonNull
  public final TextView tvRpValue;

  private DialogRpShakeRpWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBg, @NonNull ImageView imgClose, @NonNull ImageView imgRp1,
      @NonNull RecyclerView rv, @NonNull ShapeConstraintLayout spClContent,
      @NonNull TextView tvRpNum, @NonNull TextView tvRpValue) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.imgRp1 = imgRp1;
    this.rv = rv;
    this.spClContent = spClContent;
    this.tvRpNum = tvRpNum;
    this.tvRpValue = tvRpValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRpShakeRpWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is a detached tree that the caller must
    // place somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRpShakeRpWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at inflation. Attaching happens in the
    // next step, and only if requested.
    View root = inflater.inflate(R.layout.dialog_rp_shake_rp_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRpShakeRpWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches rootView and all its descendants, so a matching id anywhere in the
    // tree satisfies a check.
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_rp1;
      ImageView imgRp1 = rootView.findViewById(id);
      if (imgRp1 == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sp_cl_content;
      ShapeConstraintLayout spClContent = rootView.findViewById(id);
      if (spClContent == null) {
        break missingId;
      }

      id = R.id.tv_rp_num;
      TextView tvRpNum = rootView.findViewById(id);
      if (tvRpNum == null) {
        break missingId;
      }

      id = R.id.tv_rp_value;
      TextView tvRpValue = rootView.findViewById(id);
      if (tvRpValue == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the layout's root is of
      // another type.
      return new DialogRpShakeRpWithdrawBinding((ConstraintLayout) rootView, imgBg, imgClose,
          imgRp1, rv, spClContent, tvRpNum, tvRpValue);
    }
    // Built from id as it stood at the break. For example, a missing rv reports the rv entry,
    // after img_bg, img_close and img_rp1 were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
                                                                           "").concat(missingId));
  }
}
