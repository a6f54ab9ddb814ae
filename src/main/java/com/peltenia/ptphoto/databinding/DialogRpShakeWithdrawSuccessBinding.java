/*
 * Binds the dialog_rp_shake_withdraw_success layout, holding eight child views, including a
 * ShapeTextView and two ShapeConstraintLayout containers. inflate creates the tree from that
 * layout and forwards the root to bind. bind resolves every child by id, stopping at the first one
 * absent. Only when all are found does it build the binding, whose fields then stay fixed because
 * they are final.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class DialogRpShakeWithdrawSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clCenterContent;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final ShapeConstraintLayout spClContent;

  /**
   * The name tvContiniu is matched to the tv_continiu id in bind; renaming either side breaks the
   * lookup.
   */
  @NonNull
  public final ShapeTextView tvContiniu;

  @NonNull
  public final TextView tvTips;

  /**
   * Held as an ImageView despite the tv prefix, and bind looks it up with that type.
   */
  @NonNull
  public final ImageView tvTitle;

  @NonNull
  public final TextView tvWithdrawValue;

  /**
   * Private; the only caller is bind, after every argument has been null-checked.
   */
  private DialogRpShakeWithdrawSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clCenterContent, @NonNull ImageView imgClose,
      @NonNull LinearLayout llTime, @NonNull ShapeConstraintLayout spClContent,
      @NonNull ShapeTextView tvContiniu, @NonNull TextView tvTips, @NonNull ImageView tvTitle,
      @NonNull TextView tvWithdrawValue) {
    this.rootView = rootView;
    this.clCenterContent = clCenterContent;
    this.imgClose = imgClose;
    this.llTime = llTime;
    this.spClContent = spClContent;
    this.tvContiniu = tvContiniu;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvWithdrawValue = tvWithdrawValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRpShakeWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRpShakeWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true the view is added to parent below,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_rp_shake_withdraw_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRpShakeWithdrawSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets which missing view is reported. For example, if both tv_tips and
    // tv_title are absent, id is left at R.id.tv_tips because that check comes first.
    missingId: {
      id = R.id.cl_center_content;
      ShapeConstraintLayout clCenterContent = rootView.findViewById(id);
      if (clCenterContent == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.sp_cl_content;
      ShapeConstraintLayout spClContent = rootView.findViewById(id);
      if (spClContent == null) {
        break missingId;
      }

      id = R.id.tv_continiu;
      ShapeTextView tvContiniu = rootView.findViewById(id);
      if (tvContiniu == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ImageView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_value;
      TextView tvWithdrawValue = rootView.findViewById(id);
      if (tvWithdrawValue == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new DialogRpShakeWithdrawSuccessBinding((ConstraintLayout) rootView, clCenterContent,
          imgClose, llTime, spClContent, tvContiniu, tvTips, tvTitle, tvWithdrawValue);
    }
    // id holds the failing lookup. Its resource name is joined to the decoded prefix in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
                                                                           "").concat(missingId));
  }
}
