/*
 * Binds the dialog_rp_shake_rule layout, resolving an ImageView, a ScrollView and a TextView by id
 * under a ConstraintLayout root. inflate creates the tree and hands it to bind. bind either
 * returns all three views with the root or throws for the first one that is missing.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class DialogRpShakeRuleBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way out, satisfying ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSure;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvRuleContent;

  private DialogRpShakeRuleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgSure,
      @NonNull ScrollView svContent, @NonNull TextView tvRuleContent) {
    this.rootView = rootView;
    this.imgSure = imgSure;
    this.svContent = svContent;
    this.tvRuleContent = tvRuleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRpShakeRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRpShakeRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true; the manual addView below attaches
    // the view instead. That requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_rp_shake_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRpShakeRuleBinding bind(@NonNull View rootView) {
    int id;
    // Checks run as img_sure, sv_content, tv_rule_content. Each failed check breaks out with id
    // pointing at the view that was not found.
    missingId: {
      id = R.id.img_sure;
      ImageView imgSure = rootView.findViewById(id);
      if (imgSure == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_rule_content;
      TextView tvRuleContent = rootView.findViewById(id);
      if (tvRuleContent == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root must be a ConstraintLayout or the
      // cast throws.
      return new DialogRpShakeRuleBinding((ConstraintLayout) rootView, imgSure, svContent,
          tvRuleContent);
    }
    // The message prefix comes from StringDecoder.decode; the failing view's resource name is
    // appended to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
                                                                           "").concat(missingId));
  }
}
