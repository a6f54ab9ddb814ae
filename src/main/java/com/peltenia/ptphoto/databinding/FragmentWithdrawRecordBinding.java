/*
 * Binds the views of fragment_withdraw_record and sends a tap on the customer-service entry to the
 * view model's customServiceDialogEvent. setVariable stores the view model under id 1 as a plain
 * Object. Any other id sets extractRecordShow from null or an Integer, and the entry is visible
 * only while that value is 1. inflate and bind build the tree and wrap it in
 * FragmentWithdrawRecordBindingImpl, whose construction runs the lookups and the listener setup
 * below.
 */
package com.peltenia.ptphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peltenia.ptphoto.viewmodel.state.ComplaintViewModel;
import com.tjym.cmsrbfq.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Data binding of fragment_withdraw_record: its views, the view model (variable 1), whose customer-service
 * event the customer-service entry fires, and extractRecordShow (1 shows that entry).
 */
public abstract class FragmentWithdrawRecordBinding extends ViewDataBinding {
  public final TextView backButton;
  public final TextView complaintButton;
  public final View customServiceView;
  public final View emptyView;
  public final TextView helpButton;
  public final SwipeRecyclerView recyclerView;
  public final SwipeRefreshLayout swipeRefresh;
  protected Object mViewModel;
  protected Integer mExtractRecordShow;

  protected FragmentWithdrawRecordBinding(View root) {
    super(root);
    backButton = root.findViewById(R.id.back_button);
    complaintButton = root.findViewById(R.id.complaint_button);
    customServiceView = root.findViewById(R.id.custom_service_view);
    emptyView = root.findViewById(R.id.empty_view);
    helpButton = root.findViewById(R.id.help_button);
    recyclerView = root.findViewById(R.id.recycler_view);
    swipeRefresh = root.findViewById(R.id.swipe_refresh);
    // The listener checks mViewModel at tap time, so a tap is ignored until a ComplaintViewModel
    // has been set.
    customServiceView.setOnClickListener(v -> {
      if (mViewModel instanceof ComplaintViewModel) ((ComplaintViewModel) mViewModel).getCustomServiceDialogEvent().setValue(true);
    });
    // The entry starts hidden, because null is not 1.
    setExtractRecordShow(null);
  }

  public boolean setVariable(int variableId, Object value) {
    // Id 1 stores the view model. Any other id takes null or an Integer, for example
    // setVariable(3, null), which hides the entry. Other values return false without changing
    // anything.
    if (variableId == 1) {
      mViewModel = value;
    } else if (value == null || value instanceof Integer) {
      setExtractRecordShow((Integer) value);
    } else {
      return false;
    }
    return true;
  }

  public Integer getExtractRecordShow() {
    return mExtractRecordShow;
  }

  public void setExtractRecordShow(Integer extractRecordShow) {
    mExtractRecordShow = extractRecordShow;
    // The null check stops a null from being unboxed. Every value except 1 gives GONE.
    customServiceView.setVisibility(extractRecordShow != null && extractRecordShow == 1 ? View.VISIBLE : View.GONE);
  }

  public static FragmentWithdrawRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWithdrawRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.fragment_withdraw_record, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }

  public static FragmentWithdrawRecordBinding bind(View view) {
    return new FragmentWithdrawRecordBindingImpl(null, view);
  }
}
