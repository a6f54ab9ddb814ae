/*
 * Binds the largest of these widget layouts: a background image, three image backgrounds, four
 * notice items, the fourth item's own image and three text views, three more content text views
 * and a title row. Inflate builds the tree and passes it to bind. Bind resolves each id in field
 * order and stops at the first view that is absent. rootLayout is not a separate child but the
 * root itself, so rootView and rootLayout always refer to the same object.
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

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class CustomDeskWidgetLayoutTypeOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImg;

  /**
   * The same object as the root, taken from a cast in bind rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView imageBg1;

  @NonNull
  public final ImageView imageBg2;

  @NonNull
  public final ImageView imageBg3;

  @NonNull
  public final RelativeLayout noticeItem1;

  @NonNull
  public final RelativeLayout noticeItem2;

  @NonNull
  public final RelativeLayout noticeItem3;

  @NonNull
  public final RelativeLayout noticeItem4;

  @NonNull
  public final ImageView noticeItem4Bg4;

  @NonNull
  public final TextView noticeItem4Content1;

  @NonNull
  public final TextView noticeItem4Content2;

  @NonNull
  public final TextView noticeItem4Content3;

  @NonNull
  public final TextView textContent1;

  @NonNull
  public final TextView textContent2;

  @NonNull
  public final TextView textContent3;

  @NonNull
  public final LinearLayout titleItem;

  private CustomDeskWidgetLayoutTypeOneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgImg, @NonNull RelativeLayout rootLayout, @NonNull ImageView imageBg1,
      @NonNull ImageView imageBg2, @NonNull ImageView imageBg3,
      @NonNull RelativeLayout noticeItem1, @NonNull RelativeLayout noticeItem2,
      @NonNull RelativeLayout noticeItem3, @NonNull RelativeLayout noticeItem4,
      @NonNull ImageView noticeItem4Bg4, @NonNull TextView noticeItem4Content1,
      @NonNull TextView noticeItem4Content2, @NonNull TextView noticeItem4Content3,
      @NonNull TextView textContent1, @NonNull TextView textContent2,
      @NonNull TextView textContent3, @NonNull LinearLayout titleItem) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.rootLayout = rootLayout;
    this.imageBg1 = imageBg1;
    this.imageBg2 = imageBg2;
    this.imageBg3 = imageBg3;
    this.noticeItem1 = noticeItem1;
    this.noticeItem2 = noticeItem2;
    this.noticeItem3 = noticeItem3;
    this.noticeItem4 = noticeItem4;
    this.noticeItem4Bg4 = noticeItem4Bg4;
    this.noticeItem4Content1 = noticeItem4Content1;
    this.noticeItem4Content2 = noticeItem4Content2;
    this.noticeItem4Content3 = noticeItem4Content3;
    this.textContent1 = textContent1;
    this.textContent2 = textContent2;
    this.textContent3 = textContent3;
    this.titleItem = titleItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDeskWidgetLayoutTypeOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDeskWidgetLayoutTypeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the root get layout params suited to it, while false leaves
    // attaching to the check below.
    View root = inflater.inflate(R.layout.custom_desk_widget_layout_type_one, parent, false);
    // addView is called on parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDeskWidgetLayoutTypeOneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bg_img;
      ImageView bgImg = rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      // No id is looked up for this step, so id still holds bg_img, and a root that is not a
      // RelativeLayout throws ClassCastException here instead of reaching the missing-id message.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The lookups run in field order, and that order decides which id is reported when several
      // are absent; reordering them changes the message but not which layouts succeed.
      id = R.id.image_bg1;
      ImageView imageBg1 = rootView.findViewById(id);
      if (imageBg1 == null) {
        break missingId;
      }

      id = R.id.image_bg2;
      ImageView imageBg2 = rootView.findViewById(id);
      if (imageBg2 == null) {
        break missingId;
      }

      id = R.id.image_bg3;
      ImageView imageBg3 = rootView.findViewById(id);
      if (imageBg3 == null) {
        break missingId;
      }

      id = R.id.notice_item1;
      RelativeLayout noticeItem1 = rootView.findViewById(id);
      if (noticeItem1 == null) {
        break missingId;
      }

      id = R.id.notice_item2;
      RelativeLayout noticeItem2 = rootView.findViewById(id);
      if (noticeItem2 == null) {
        break missingId;
      }

      id = R.id.notice_item3;
      RelativeLayout noticeItem3 = rootView.findViewById(id);
      if (noticeItem3 == null) {
        break missingId;
      }

      id = R.id.notice_item4;
      RelativeLayout noticeItem4 = rootView.findViewById(id);
      if (noticeItem4 == null) {
        break missingId;
      }

      // The notice_item4 ids are searched from the root, not from inside noticeItem4, so a view
      // with one of these ids anywhere in the tree satisfies the lookup.
      id = R.id.notice_item4_bg4;
      ImageView noticeItem4Bg4 = rootView.findViewById(id);
      if (noticeItem4Bg4 == null) {
        break missingId;
      }

      id = R.id.notice_item4_content1;
      TextView noticeItem4Content1 = rootView.findViewById(id);
      if (noticeItem4Content1 == null) {
        break missingId;
      }

      id = R.id.notice_item4_content2;
      TextView noticeItem4Content2 = rootView.findViewById(id);
      if (noticeItem4Content2 == null) {
        break missingId;
      }

      id = R.id.notice_item4_content3;
      TextView noticeItem4Content3 = rootView.findViewById(id);
      if (noticeItem4Content3 == null) {
        break missingId;
      }

      id = R.id.text_content1;
      TextView textContent1 = rootView.findViewById(id);
      if (textContent1 == null) {
        break missingId;
      }

      id = R.id.text_content2;
      TextView textContent2 = rootView.findViewById(id);
      if (textContent2 == null) {
        break missingId;
      }

      id = R.id.text_content3;
      TextView textContent3 = rootView.findViewById(id);
      if (textContent3 == null) {
        break missingId;
      }

      id = R.id.title_item;
      LinearLayout titleItem = rootView.findViewById(id);
      if (titleItem == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once earlier for rootLayout, and both casts
      // yield the same object.
      return new CustomDeskWidgetLayoutTypeOneBinding((RelativeLayout) rootView, bgImg, rootLayout,
          imageBg1, imageBg2, imageBg3, noticeItem1, noticeItem2, noticeItem3, noticeItem4,
          noticeItem4Bg4, noticeItem4Content1, noticeItem4Content2, noticeItem4Content3,
          textContent1, textContent2, textContent3, titleItem);
    }
    // For example, if every view up to text_content1 is found but text_content2 is not, the
    // message names text_content2, and text_content3 and title_item are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
