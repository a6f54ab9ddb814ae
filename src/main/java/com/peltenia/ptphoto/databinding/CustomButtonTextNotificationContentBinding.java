/*
 * Wraps a view tree that has already been inflated and exposes six of its children as typed final
 * fields. bind looks up each child by id in a fixed order. It calls the private constructor only
 * if every lookup succeeds, so a built binding holds no null view. This class has no inflate
 * method, and getRoot returns exactly the view that was given to bind.
 */
package com.peltenia.ptphoto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class CustomButtonTextNotificationContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvBtn2;

  @NonNull
  public final TextView tvBtn3;

  private CustomButtonTextNotificationContentBinding(@NonNull View rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llOperate, @NonNull TextView title,
      @NonNull TextView tvBtn, @NonNull TextView tvBtn2, @NonNull TextView tvBtn3) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llOperate = llOperate;
    this.title = title;
    this.tvBtn = tvBtn;
    this.tvBtn2 = tvBtn2;
    this.tvBtn3 = tvBtn3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Before each findViewById call, the id being sought is stored in id. When a lookup returns
   * null, the break leaves the block with id still naming that view. For example, if iv_icon and
   * ll_operate are found but title is not, id holds the title id when the error is raised.
   */
  @NonNull
  public static CustomButtonTextNotificationContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_operate;
      LinearLayout llOperate = rootView.findViewById(R.id.ll_operate);
      if (llOperate == null) {
        break missingId;
      }

      // This id comes from com.kwad.sdk's R class rather than the app's R class, so the layout
      // must tag its title view with that id for the lookup to succeed.
      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(com.kwad.sdk.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(R.id.tv_btn);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_btn2;
      TextView tvBtn2 = rootView.findViewById(R.id.tv_btn2);
      if (tvBtn2 == null) {
        break missingId;
      }

      id = R.id.tv_btn3;
      TextView tvBtn3 = rootView.findViewById(R.id.tv_btn3);
      if (tvBtn3 == null) {
        break missingId;
      }

      return new CustomButtonTextNotificationContentBinding(rootView, ivIcon, llOperate, title,
          tvBtn, tvBtn2, tvBtn3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
