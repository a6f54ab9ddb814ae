/*
 * Binds the dialog_rp_shake_wechat_logging layout: an ImageView, a ShapeConstraintLayout and a
 * TextView under a ConstraintLayout root. inflate builds the view tree and passes it to bind,
 * which fetches the three views by id. bind constructs the binding only after all three are found,
 * so callers never see a partial one.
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
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class DialogRpShakeWechatLoggingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shared id img_bg also appears in other layouts. The lookup is scoped to this binding's root,
   * so only this tree is searched.
   */
  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ShapeConstraintLayout spClContent;

  @NonNull
  public final TextView tvTips;

  private DialogRpShakeWechatLoggingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBg, @NonNull ShapeConstraintLayout spClContent,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.spClContent = spClContent;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRpShakeWechatLoggingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, producing a standalone tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRpShakeWechatLoggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching is done separately below. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_rp_shake_wechat_logging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRpShakeWechatLoggingBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup leaves the block early. id still holds that lookup's id; for
    // example, a missing tv_tips leaves id at R.id.tv_tips.
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.sp_cl_content;
      ShapeConstraintLayout spClContent = rootView.findViewById(id);
      if (spClContent == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout.
      return new DialogRpShakeWechatLoggingBinding((ConstraintLayout) rootView, imgBg, spClContent,
          tvTips);
    }
    // Converts the failing id to its resource entry name and throws it, joined to the decoded
    // prefix, as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
                                                                           "").concat(missingId));
  }
}
