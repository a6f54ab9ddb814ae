/*
 * Binds a widget layout with a background image, a notification layout and one content text view,
 * and exposes the root again as rootLayout. Inflate builds the tree and passes it to bind. Bind
 * casts the root first and then resolves the three ids in order, throwing with the first missing
 * one.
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

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class CustomDeskWidgetLayoutTypeSixBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final RelativeLayout notificationLayout;

  @NonNull
  public final TextView textContent;

  private CustomDeskWidgetLayoutTypeSixBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView imageBg,
      @NonNull RelativeLayout notificationLayout, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.imageBg = imageBg;
    this.notificationLayout = notificationLayout;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDeskWidgetLayoutTypeSixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDeskWidgetLayoutTypeSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides the root's layout params, while false defers attaching to the flag
    // check.
    View root = inflater.inflate(R.layout.custom_desk_widget_layout_type_six, parent, false);
    // A true flag with a null parent fails on addView, so the one-argument overload passes null
    // and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDeskWidgetLayoutTypeSixBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Before any lookup, the root is cast to RelativeLayout; a root of another type throws
      // ClassCastException before id is assigned, so the catch-all message below can never see an
      // unset id.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.image_bg;
      ImageView imageBg = rootView.findViewById(id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      RelativeLayout notificationLayout = rootView.findViewById(id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      // rootView and rootLayout are the same object, produced by two casts of the same view.
      return new CustomDeskWidgetLayoutTypeSixBinding((RelativeLayout) rootView, rootLayout,
          imageBg, notificationLayout, textContent);
    }
    // For example, if image_bg and notification_layout are found but text_content is not, id was
    // last set to text_content, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
