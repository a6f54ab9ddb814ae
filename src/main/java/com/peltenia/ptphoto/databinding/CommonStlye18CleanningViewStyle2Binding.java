/*
 * Binds a cleaning-progress layout with a ShapeConstraintLayout root, two PAGView animation views
 * and two TextViews. Whether the layout is inflated here or passed in, its root goes through bind,
 * which checks the four children in field order and stops at the first one it cannot find. The
 * resulting object only holds references to those views and adds no behaviour of its own.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

import org.libpag.PAGView;

/**
 * A view binding class for the layout {@code common_stlye18_cleanning_view_style2.xml}.
 * This class implements {@link androidx.viewbinding.ViewBinding}.
 */
public final class CommonStlye18CleanningViewStyle2Binding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout root;

  @NonNull
  public final PAGView pagCleaning;

  @NonNull
  public final PAGView pagCleaning2;

  @NonNull
  public final TextView tvCleaningDesc;

  @NonNull
  public final TextView tvCleaningProgress;

  /**
   * Both PAGView parameters and both TextView parameters share a type, so either pair could be
   * swapped without a compile error; the call in bind passes them in declaration order.
   */
  private CommonStlye18CleanningViewStyle2Binding(@NonNull ShapeConstraintLayout rootView,
      @NonNull PAGView pagCleaning, @NonNull PAGView pagCleaning2,
      @NonNull TextView tvCleaningDesc, @NonNull TextView tvCleaningProgress) {
    this.root = rootView;
    this.pagCleaning = pagCleaning;
    this.pagCleaning2 = pagCleaning2;
    this.tvCleaningDesc = tvCleaningDesc;
    this.tvCleaningProgress = tvCleaningProgress;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonStlye18CleanningViewStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonStlye18CleanningViewStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from the
    // parent; attachment, if requested, happens in the next step and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.common_stlye18_cleanning_view_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonStlye18CleanningViewStyle2Binding bind(@NonNull View rootView) {
    // Throws with the resource name of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pag_cleaning;
      PAGView pagCleaning = rootView.findViewById(id);
      if (pagCleaning == null) {
        break missingId;
      }

      // Checked separately from pag_cleaning, so the exception message shows which of the two
      // animation views is absent.
      id = R.id.pag_cleaning2;
      PAGView pagCleaning2 = rootView.findViewById(id);
      if (pagCleaning2 == null) {
        break missingId;
      }

      id = R.id.tv_cleaning_desc;
      TextView tvCleaningDesc = rootView.findViewById(id);
      if (tvCleaningDesc == null) {
        break missingId;
      }

      id = R.id.tv_cleaning_progress;
      TextView tvCleaningProgress = rootView.findViewById(id);
      if (tvCleaningProgress == null) {
        break missingId;
      }

      // The root must be a ShapeConstraintLayout or a subclass of it for this cast to succeed;
      // otherwise ClassCastException is thrown after all four children were found.
      return new CommonStlye18CleanningViewStyle2Binding((ShapeConstraintLayout) rootView, pagCleaning, pagCleaning2,
          tvCleaningDesc, tvCleaningProgress);
    }
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
