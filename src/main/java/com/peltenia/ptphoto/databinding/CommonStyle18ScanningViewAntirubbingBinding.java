/*
 * Binds the scanning-progress layout: a ShapeConstraintLayout root with a PAGView animation, a
 * ProgressBar and two TextViews. bind checks the four children in order and returns a binding only
 * when all exist; otherwise it throws a NullPointerException naming the first missing id. The
 * inflate overloads inflate the layout and hand its root to bind, so they fail the same way.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

import org.libpag.PAGView;

/**
 * A view binding class for the layout {@code common_style18_scanning_view_antirubbing.xml}.
 * This class implements {@link androidx.viewbinding.ViewBinding}.
 */
public final class CommonStyle18ScanningViewAntirubbingBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout root;

  @NonNull
  public final PAGView pagScanning;

  @NonNull
  public final ProgressBar pbScanning;

  @NonNull
  public final TextView tvScanningDesc;

  @NonNull
  public final TextView tvScanningProgress;

  /**
   * tvScanningDesc and tvScanningProgress share a type, so passing them in the wrong order would
   * still compile; bind supplies them in field order.
   */
  private CommonStyle18ScanningViewAntirubbingBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull PAGView pagScanning, @NonNull ProgressBar pbScanning,
      @NonNull TextView tvScanningDesc, @NonNull TextView tvScanningProgress) {
    this.root = rootView;
    this.pagScanning = pagScanning;
    this.pbScanning = pbScanning;
    this.tvScanningDesc = tvScanningDesc;
    this.tvScanningProgress = tvScanningProgress;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonStyle18ScanningViewAntirubbingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonStyle18ScanningViewAntirubbingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives layout params from parent without being attached; the addView below
    // attaches it and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_style18_scanning_view_antirubbing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonStyle18ScanningViewAntirubbingBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pag_scanning;
      PAGView pagScanning = rootView.findViewById(id);
      if (pagScanning == null) {
        break missingId;
      }

      id = R.id.pb_scanning;
      // The result is cast to ProgressBar at this assignment, so a view of another class under
      // pb_scanning throws ClassCastException instead of the missing-view message.
      ProgressBar pbScanning = rootView.findViewById(id);
      if (pbScanning == null) {
        break missingId;
      }

      id = R.id.tv_scanning_desc;
      TextView tvScanningDesc = rootView.findViewById(id);
      if (tvScanningDesc == null) {
        break missingId;
      }

      id = R.id.tv_scanning_progress;
      TextView tvScanningProgress = rootView.findViewById(id);
      if (tvScanningProgress == null) {
        break missingId;
      }

      // The root must be a ShapeConstraintLayout or a subclass for this cast, or bind throws
      // ClassCastException after all four children were found.
      return new CommonStyle18ScanningViewAntirubbingBinding((ShapeConstraintLayout) rootView,
          pagScanning, pbScanning, tvScanningDesc, tvScanningProgress);
    }
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
