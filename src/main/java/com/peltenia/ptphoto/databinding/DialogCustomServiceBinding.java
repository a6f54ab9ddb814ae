/*
 * Gives a dialog typed references to the views of dialog_custom_service and keeps the qq and wx
 * strings in step with their text views. inflate builds the view tree unattached, adds it to the
 * parent only when asked, and then calls bind. bind wraps the tree in
 * DialogCustomServiceBindingImpl, whose construction runs the lookups below. setQq and setWx store
 * the value and show it at once, so the getters return what was last shown, or null before the
 * first set.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tjym.cmsrbfq.R;

/** Data binding of dialog_custom_service: its views and the qq and wx contacts they show. */
public abstract class DialogCustomServiceBinding extends ViewDataBinding {
  public final TextView closeButton;
  public final FrameLayout qqContactGroup;
  public final TextView qqCopyButton;
  public final TextView qqText;
  public final FrameLayout wxContactGroup;
  public final TextView wxCopyButton;
  public final TextView wxText;
  protected String mQq;
  protected String mWx;

  protected DialogCustomServiceBinding(View root) {
    super(root);
    // findViewById returns null for an id the layout lacks, so a later setText on such a field
    // would throw.
    closeButton = root.findViewById(R.id.close_button);
    qqContactGroup = root.findViewById(R.id.qq_contact_group);
    qqCopyButton = root.findViewById(R.id.qq_copy_button);
    qqText = root.findViewById(R.id.qq_text);
    wxContactGroup = root.findViewById(R.id.wx_contact_group);
    wxCopyButton = root.findViewById(R.id.wx_copy_button);
    wxText = root.findViewById(R.id.wx_text);
  }

  public String getQq() {
    return mQq;
  }

  public void setQq(String qq) {
    mQq = qq;
    qqText.setText(qq);
  }

  public String getWx() {
    return mWx;
  }

  public void setWx(String wx) {
    mWx = wx;
    wxText.setText(wx);
  }

  public static DialogCustomServiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCustomServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.dialog_custom_service, parent, false);
    // The tree is inflated with attach false so that it still gets the parent's layout params, and
    // it is added here only when asked. The one-argument inflate passes a null parent with attach
    // false, so addView is never reached.
    if (attach) parent.addView(root);
    return bind(root);
  }

  public static DialogCustomServiceBinding bind(View view) {
    return new DialogCustomServiceBindingImpl(null, view);
  }
}
