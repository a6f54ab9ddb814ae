/*
 * Wraps the dialog_new_first_guide_view layout so callers reach its eleven child views through
 * typed fields instead of repeated lookups. Callers either inflate, which builds the view tree and
 * hands it to bind, or call bind on a tree they already have. bind looks up each child id in a
 * fixed order and constructs the object only once every lookup has succeeded, so every public
 * field is non-null for the life of the binding. The root must be a RelativeLayout.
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

public final class DialogNewFirstGuideViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same view that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgReward;

  @NonNull
  public final TextView btOneText;

  @NonNull
  public final TextView btPartRecive;

  @NonNull
  public final LinearLayout btnRecive;

  @NonNull
  public final TextView countDownNumber;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final LinearLayout hbNumberItem;

  @NonNull
  public final ImageView iconShowVideo;

  @NonNull
  public final TextView textHbNumber;

  @NonNull
  public final TextView textYbNumber;

  @NonNull
  public final LinearLayout ybNumberItem;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null.
   */
  private DialogNewFirstGuideViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgReward, @NonNull TextView btOneText, @NonNull TextView btPartRecive,
      @NonNull LinearLayout btnRecive, @NonNull TextView countDownNumber,
      @NonNull ImageView dialogClose, @NonNull LinearLayout hbNumberItem,
      @NonNull ImageView iconShowVideo, @NonNull TextView textHbNumber,
      @NonNull TextView textYbNumber, @NonNull LinearLayout ybNumberItem) {
    this.rootView = rootView;
    this.bgReward = bgReward;
    this.btOneText = btOneText;
    this.btPartRecive = btPartRecive;
    this.btnRecive = btnRecive;
    this.countDownNumber = countDownNumber;
    this.dialogClose = dialogClose;
    this.hbNumberItem = hbNumberItem;
    this.iconShowVideo = iconShowVideo;
    this.textHbNumber = textHbNumber;
    this.textYbNumber = textYbNumber;
    this.ybNumberItem = ybNumberItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewFirstGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing; the caller must place it, for example as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewFirstGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, but attaching is always
    // refused here and done on the next lines instead.
    View root = inflater.inflate(R.layout.dialog_new_first_guide_view, parent, false);
    // With attachToParent true the parent must be non-null; otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewFirstGuideViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the failing id. For
    // example, if bg_reward is found but bt_one_text is not, id equals R.id.bt_one_text.
    missingId: {
      id = R.id.bg_reward;
      // The assignment to a typed local casts the result, so a view with this id but of another
      // type throws ClassCastException instead of breaking out.
      RelativeLayout bgReward = rootView.findViewById(id);
      if (bgReward == null) {
        break missingId;
      }

      id = R.id.bt_one_text;
      TextView btOneText = rootView.findViewById(id);
      if (btOneText == null) {
        break missingId;
      }

      id = R.id.bt_part_recive;
      TextView btPartRecive = rootView.findViewById(id);
      if (btPartRecive == null) {
        break missingId;
      }

      id = R.id.btn_recive;
      LinearLayout btnRecive = rootView.findViewById(id);
      if (btnRecive == null) {
        break missingId;
      }

      id = R.id.count_down_number;
      TextView countDownNumber = rootView.findViewById(id);
      if (countDownNumber == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.hb_number_item;
      LinearLayout hbNumberItem = rootView.findViewById(id);
      if (hbNumberItem == null) {
        break missingId;
      }

      id = R.id.icon_show_video;
      ImageView iconShowVideo = rootView.findViewById(id);
      if (iconShowVideo == null) {
        break missingId;
      }

      id = R.id.text_hb_number;
      TextView textHbNumber = rootView.findViewById(id);
      if (textHbNumber == null) {
        break missingId;
      }

      id = R.id.text_yb_number;
      TextView textYbNumber = rootView.findViewById(id);
      if (textYbNumber == null) {
        break missingId;
      }

      id = R.id.yb_number_item;
      LinearLayout ybNumberItem = rootView.findViewById(id);
      if (ybNumberItem == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new DialogNewFirstGuideViewBinding((RelativeLayout) rootView, bgReward, btOneText,
          btPartRecive, btnRecive, countDownNumber, dialogClose, hbNumberItem, iconShowVideo,
          textHbNumber, textYbNumber, ybNumberItem);
    }
    // Reached only through a break, so id is the first id in lookup order that had no matching
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // The decoded text is prefixed to the resource name, and a NullPointerException is thrown, so
    // a caller never receives a binding with null fields.
    throw new NullPointerException(StringDecoder.decode("",
            "").concat(missingId));
  }
}
