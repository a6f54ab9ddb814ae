/*
 * Wraps the dialog_rp_shake_reward_countdown layout. Both inflate methods build the view tree from
 * that layout and pass its root to bind. bind looks up six child views by id and stores them, with
 * the root, in final fields. The constructor is private, so a binding comes only from inflate or
 * bind. One is returned only when every lookup succeeds; otherwise bind throws and no binding
 * exists.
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

import org.libpag.PAGView;

public final class DialogRpShakeRewardCountdownBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out by getRoot; bind fills it by casting the view it was
   * given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final PAGView pag;

  @NonNull
  public final PAGView pagButton;

  @NonNull
  public final ShapeConstraintLayout spClContent;

  @NonNull
  public final TextView tvCountDown;

  private DialogRpShakeRewardCountdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBg, @NonNull ImageView imgClose, @NonNull PAGView pag,
      @NonNull PAGView pagButton, @NonNull ShapeConstraintLayout spClContent,
      @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.pag = pag;
    this.pagButton = pagButton;
    this.spClContent = spClContent;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRpShakeRewardCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRpShakeRewardCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater still applies layout params from parent
    // but does not attach the view. The view is added by hand below only when asked, which means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rp_shake_reward_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRpShakeRewardCountdownBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call. id always holds the
    // last id tried, so the exception names the first missing view in the order below.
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

      id = R.id.pag;
      PAGView pag = rootView.findViewById(id);
      if (pag == null) {
        break missingId;
      }

      id = R.id.pag_button;
      PAGView pagButton = rootView.findViewById(id);
      if (pagButton == null) {
        break missingId;
      }

      id = R.id.sp_cl_content;
      ShapeConstraintLayout spClContent = rootView.findViewById(id);
      if (spClContent == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      return new DialogRpShakeRewardCountdownBinding((ConstraintLayout) rootView, imgBg, imgClose,
          pag, pagButton, spClContent, tvCountDown);
    }
    // Reached only through a break. getResourceName gives the readable package:type/entry form of
    // the failing id, which is appended to the decoded message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
                                                                           "").concat(missingId));
  }
}
