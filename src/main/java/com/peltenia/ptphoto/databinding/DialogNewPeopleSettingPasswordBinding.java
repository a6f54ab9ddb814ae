/*
 * Binds the dialog_new_people_setting_password layout to eight typed fields covering two
 * shape-drawn buttons, a close icon, a top image, two content containers and two titles. Either
 * inflate builds the view tree and passes it to bind. bind looks up each id in turn and breaks out
 * on the first null. That is the only path to the private constructor, so the fields of a returned
 * binding are never null.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class DialogNewPeopleSettingPasswordBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot, so callers get the exact view that was bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeLinearLayout applyEncryptionButton;

  @NonNull
  public final ShapeLinearLayout thatLaterButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView vipTopIcon;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ShapeRelativeLayout slContent;

  @NonNull
  public final TextView tvTitleOne;

  @NonNull
  public final TextView tvTitleTwo;

  /**
   * Only bind calls this, and only after all eight lookups have returned non-null views.
   */
  private DialogNewPeopleSettingPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeLinearLayout applyEncryptionButton,
      @NonNull ShapeLinearLayout thatLaterButton, @NonNull ImageView closeIcon,
      @NonNull ImageView vipTopIcon, @NonNull RelativeLayout rlContent,
      @NonNull ShapeRelativeLayout slContent, @NonNull TextView tvTitleOne,
      @NonNull TextView tvTitleTwo) {
    this.rootView = rootView;
    this.applyEncryptionButton = applyEncryptionButton;
    this.thatLaterButton = thatLaterButton;
    this.closeIcon = closeIcon;
    this.vipTopIcon = vipTopIcon;
    this.rlContent = rlContent;
    this.slContent = slContent;
    this.tvTitleOne = tvTitleOne;
    this.tvTitleTwo = tvTitleTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewPeopleSettingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attaching is given, so the caller is responsible for adding the
    // returned root to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewPeopleSettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false for attaching; the parent is passed only so the root's layout params are
    // generated from it.
    View root = inflater.inflate(R.layout.dialog_new_people_setting_password, parent, false);
    // addView needs a non-null parent, so attachToParent true with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewPeopleSettingPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is written before every lookup; after a break it names the failing child, e.g.
    // R.id.btn_that_later when only the first button was found.
    missingId: {
      id = R.id.btn_apply_encryption;
      // The typed assignment casts the found view, so a view with the right id but the wrong class
      // throws ClassCastException instead of reaching the missing-id path.
      ShapeLinearLayout applyEncryptionButton = rootView.findViewById(id);
      if (applyEncryptionButton == null) {
        break missingId;
      }

      id = R.id.btn_that_later;
      ShapeLinearLayout thatLaterButton = rootView.findViewById(id);
      if (thatLaterButton == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.icon_open_vip_no_automatic_top;
      ImageView vipTopIcon = rootView.findViewById(id);
      if (vipTopIcon == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      // Looked up as sl_cotent; that spelling must match the layout file.
      id = R.id.sl_cotent;
      ShapeRelativeLayout slContent = rootView.findViewById(id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.tv_title_one;
      TextView tvTitleOne = rootView.findViewById(id);
      if (tvTitleOne == null) {
        break missingId;
      }

      id = R.id.tv_title_two;
      TextView tvTitleTwo = rootView.findViewById(id);
      if (tvTitleTwo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after every child has been found.
      return new DialogNewPeopleSettingPasswordBinding((RelativeLayout) rootView,
          applyEncryptionButton, thatLaterButton, closeIcon, vipTopIcon, rlContent, slContent,
          tvTitleOne, tvTitleTwo);
    }
    // Runs only after a break, turning the failing id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
            "").concat(missingId));
  }
}
