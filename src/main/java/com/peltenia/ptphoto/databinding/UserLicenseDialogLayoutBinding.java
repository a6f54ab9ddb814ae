/*
 * Binds the seven child views of the user_license_dialog_layout layout, whose root is a
 * FrameLayout: two buttons, a divider, a shaped header and three text views. The inflate overloads
 * inflate the layout, optionally attach it to the parent, and delegate to bind. bind resolves the
 * ids one after another and stops at the first one that is absent, throwing a NullPointerException
 * with that resource's name. A binding therefore never holds a null field.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class UserLicenseDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ShapeTextView btnOk;

  /**
   * Kept as a plain View because the lookup below does no cast, so any view type under this id is
   * accepted.
   */
  @NonNull
  public final View middleHorizontalLine;

  @NonNull
  public final ShapeTextView slTopBg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private UserLicenseDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull ShapeTextView btnOk,
      @NonNull View middleHorizontalLine, @NonNull ShapeTextView slTopBg,
      @NonNull TextView tvContent, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.middleHorizontalLine = middleHorizontalLine;
    this.slTopBg = slTopBg;
    this.tvContent = tvContent;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLicenseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the dialog root is created detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLicenseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the view is added to parent
    // afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.user_license_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLicenseDialogLayoutBinding bind(@NonNull View rootView) {
    // The id of the first view that is not found is reported in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first id that returns null is the one reported.
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ShapeTextView btnOk = (ShapeTextView) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.middle_horizontal_line;
      // Unlike the other lookups there is no cast, so only a missing view, not a wrong type, can
      // fail here.
      View middleHorizontalLine = rootView.findViewById(id);
      if (middleHorizontalLine == null) {
        break missingId;
      }

      id = R.id.sl_top_bg;
      ShapeTextView slTopBg = (ShapeTextView) rootView.findViewById(id);
      if (slTopBg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven views were found by this point. The cast requires the layout root to be a
      // FrameLayout.
      return new UserLicenseDialogLayoutBinding((FrameLayout) rootView, btnCancel, btnOk,
          middleHorizontalLine, slTopBg, tvContent, tvSubtitle, tvTitle);
    }
    // The reported name comes from the id of the lookup that just returned null.
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
