/*
 * Binds a scan-result layout whose ConstraintLayout root contains an ad container, a RecyclerView,
 * two PAGViews, a ShapeView, a ShapeConstraintLayout and two ShapeTextViews. bind resolves eight
 * children by id in a fixed sequence; the first null result abandons the sequence and produces a
 * NullPointerException naming that id, and only a complete run yields a binding. Both inflate
 * overloads route through bind, so no caller receives a partly filled object.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

import org.libpag.PAGView;

/**
 * A view binding class for the layout {@code common_stlye18_scanned_view_style2.xml}.
 * This class implements {@link androidx.viewbinding.ViewBinding}.
 */
public final class CommonStlye18ScannedViewStyle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * Named after its id, imageView51, although the view type is ShapeView.
   */
  @NonNull
  public final ShapeView imageView51;

  @NonNull
  public final ShapeConstraintLayout llTipContent;

  @NonNull
  public final PAGView pagScanned;

  @NonNull
  public final PAGView pagViewHand;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeTextView scannedButton;

  @NonNull
  public final ShapeTextView tvScannedDesc;

  /**
   * The two PAGView and two ShapeTextView parameters sit side by side, so their order must match
   * the constructor call in bind or the fields will point at the wrong views.
   */
  private CommonStlye18ScannedViewStyle2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull ShapeView imageView51,
      @NonNull ShapeConstraintLayout llTipContent, @NonNull PAGView pagScanned,
      @NonNull PAGView pagViewHand, @NonNull RecyclerView recyclerView,
      @NonNull ShapeTextView scannedButton, @NonNull ShapeTextView tvScannedDesc) {
    this.root = rootView;
    this.adContainer = adContainer;
    this.imageView51 = imageView51;
    this.llTipContent = llTipContent;
    this.pagScanned = pagScanned;
    this.pagViewHand = pagViewHand;
    this.recyclerView = recyclerView;
    this.scannedButton = scannedButton;
    this.tvScannedDesc = tvScannedDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonStlye18ScannedViewStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonStlye18ScannedViewStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params here; attaching is done by the
    // explicit addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_stlye18_scanned_view_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonStlye18ScannedViewStyle2Binding bind(@NonNull View rootView) {
    // Throws with the resource name of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ad_container;
      LinearLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.imageView51;
      // The generic findViewById casts at this assignment, so a view of another class under
      // imageView51 throws ClassCastException rather than reaching the missing-view message.
      ShapeView imageView51 = rootView.findViewById(id);
      if (imageView51 == null) {
        break missingId;
      }

      id = R.id.ll_tip_content;
      ShapeConstraintLayout llTipContent = rootView.findViewById(id);
      if (llTipContent == null) {
        break missingId;
      }

      id = R.id.pag_scanned;
      PAGView pagScanned = rootView.findViewById(id);
      if (pagScanned == null) {
        break missingId;
      }

      id = R.id.pag_view_hand;
      PAGView pagViewHand = rootView.findViewById(id);
      if (pagViewHand == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scanned_button;
      ShapeTextView scannedButton = rootView.findViewById(id);
      if (scannedButton == null) {
        break missingId;
      }

      id = R.id.tv_scanned_desc;
      ShapeTextView tvScannedDesc = rootView.findViewById(id);
      if (tvScannedDesc == null) {
        break missingId;
      }

      // Only the root's class matters for this cast: it must be a ConstraintLayout or a subclass,
      // or ClassCastException is thrown after all eight lookups succeeded.
      return new CommonStlye18ScannedViewStyle2Binding((ConstraintLayout) rootView, adContainer,
          imageView51, llTipContent, pagScanned, pagViewHand, recyclerView, scannedButton,
          tvScannedDesc);
    }
    // Reached through a break, with id set to the first missing view; for example, if
    // recycler_view is absent, the ad container, ShapeView, tip content and both animation views
    // were found, id is R.id.recycler_view, and the two text views after it are never looked up.
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
