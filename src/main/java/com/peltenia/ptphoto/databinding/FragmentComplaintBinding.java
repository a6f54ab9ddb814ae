/*
 * Binds the views of fragment_complaint and sends a tap on the customer-service entry to the view
 * model's customServiceDialogEvent. The view model arrives through setVariable with id 1 and is
 * kept as a plain Object. Every other id takes null or an Integer as suggestionShow. The entry
 * shows only while suggestionShow equals 1. inflate and bind build the tree and wrap it in
 * FragmentComplaintBindingImpl, whose construction runs the lookups and the listener setup below.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltenia.ptphoto.ui.widget.StarRatingBar;
import com.peltenia.ptphoto.viewmodel.state.ComplaintViewModel;
import com.tjym.cmsrbfq.R;

/**
 * Data binding of fragment_complaint: its views, the view model (variable 1), whose customer-service
 * event the customer-service entry fires, and suggestionShow (1 shows that entry).
 */
public abstract class FragmentComplaintBinding extends ViewDataBinding {
  public final View backView;
  public final TextView closeButton;
  public final EditText contactEdit;
  public final EditText contactInput;
  public final EditText contentEdit;
  public final View customServiceView;
  public final EditText descriptionInput;
  public final TextView intentView;
  public final StarRatingBar ratingBar;
  public final TextView ratingText;
  public final RecyclerView recyclerView;
  public final TextView submitButton;
  protected Object mViewModel;
  protected Integer mSuggestionShow;

  protected FragmentComplaintBinding(View root) {
    super(root);
    backView = root.findViewById(R.id.back_view);
    closeButton = root.findViewById(R.id.close_button);
    contactEdit = root.findViewById(R.id.contact_edit);
    contactInput = root.findViewById(R.id.contact_input);
    contentEdit = root.findViewById(R.id.content_edit);
    customServiceView = root.findViewById(R.id.custom_service_view);
    descriptionInput = root.findViewById(R.id.description_input);
    intentView = root.findViewById(R.id.intent_view);
    ratingBar = root.findViewById(R.id.rating_bar);
    ratingText = root.findViewById(R.id.rating_text);
    recyclerView = root.findViewById(R.id.recycler_view);
    submitButton = root.findViewById(R.id.submit_button);
    // The listener reads mViewModel at tap time, so a view model set after construction still
    // works. Until mViewModel is a ComplaintViewModel, a tap does nothing.
    customServiceView.setOnClickListener(v -> {
      if (mViewModel instanceof ComplaintViewModel) ((ComplaintViewModel) mViewModel).getCustomServiceDialogEvent().setValue(true);
    });
    // Starts with suggestionShow null, which hides the entry until 1 is set.
    setSuggestionShow(null);
  }

  public boolean setVariable(int variableId, Object value) {
    if (variableId == 1) {
      mViewModel = value;
      return true;
    }
    // Any id other than 1 reaches this branch. null or an Integer is taken as suggestionShow
    // whatever the id, so setVariable(7, 1) shows the entry. Any other value returns false and
    // changes nothing.
    if (value == null || value instanceof Integer) {
      setSuggestionShow((Integer) value);
      return true;
    }
    return false;
  }

  public Integer getSuggestionShow() {
    return mSuggestionShow;
  }

  public void setSuggestionShow(Integer suggestionShow) {
    mSuggestionShow = suggestionShow;
    // The null check stops a null from being unboxed. null, 0 and 2 all give GONE, and only 1
    // gives VISIBLE.
    customServiceView.setVisibility(suggestionShow != null && suggestionShow == 1 ? View.VISIBLE : View.GONE);
  }

  public static FragmentComplaintBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentComplaintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.fragment_complaint, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }

  public static FragmentComplaintBinding bind(View view) {
    return new FragmentComplaintBindingImpl(null, view);
  }
}
