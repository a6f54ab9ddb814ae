/*
 * Resolves Android layout resource ids to the data binding classes generated for them, and answers
 * the framework's reverse lookups. getDataBinder maps a layout id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a private code from 1 to 10. It checks the root view's tag against
 * a string from StringDecoder and then builds the matching binding. getLayoutId and
 * convertBrIdToString read two lazily built holder maps. collectDependencies hands the framework
 * three further mappers to consult as well.
 */
package com.peltenia.ptphoto;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.databinding.ActivityMainBindingImpl;
import com.peltenia.ptphoto.databinding.ActivitySplashBindingImpl;
import com.peltenia.ptphoto.databinding.DialogCustomServiceBindingImpl;
import com.peltenia.ptphoto.databinding.FragmentComplaintBindingImpl;
import com.peltenia.ptphoto.databinding.FragmentMainBindingImpl;
import com.peltenia.ptphoto.databinding.FragmentWifiBindingImpl;
import com.peltenia.ptphoto.databinding.FragmentWifiConnectionHomeBindingImpl;
import com.peltenia.ptphoto.databinding.FragmentWithdrawRecordBindingImpl;
import com.peltenia.ptphoto.databinding.IncludeListBindingImpl;
import com.peltenia.ptphoto.databinding.IncludeRecyclerviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as an unknown layout; a code of 0 would make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSPLASH = 2;

  private static final int LAYOUT_DIALOGCUSTOMSERVICE = 3;

  private static final int LAYOUT_FRAGMENTCOMPLAINT = 4;

  private static final int LAYOUT_FRAGMENTMAIN = 5;

  private static final int LAYOUT_FRAGMENTWIFI = 6;

  private static final int LAYOUT_FRAGMENTWIFICONNECTIONHOME = 7;

  private static final int LAYOUT_FRAGMENTWITHDRAWRECORD = 8;

  private static final int LAYOUT_INCLUDELIST = 9;

  private static final int LAYOUT_INCLUDERECYCLERVIEW = 10;

  /**
   * The capacity of 10 matches the ten layouts registered in the static block below, so the array
   * does not need to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_service, LAYOUT_DIALOGCUSTOMSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_complaint, LAYOUT_FRAGMENTCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wifi, LAYOUT_FRAGMENTWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wifi_connection_home, LAYOUT_FRAGMENTWIFICONNECTIONHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw_record, LAYOUT_FRAGMENTWITHDRAWRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_list, LAYOUT_INCLUDELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_recyclerview, LAYOUT_INCLUDERECYCLERVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id that is not in the table yields 0, the test below fails, and the method
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be checked against the expected string, so this throws
      // rather than building a binding for the wrong view.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode("", ""));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must equal the decoded string exactly. Any other tag throws
          // IllegalArgumentException, whose message ends with the tag that was found.
          if(StringDecoder.decode("", "").equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if(StringDecoder.decode("", "").equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_DIALOGCUSTOMSERVICE: {
          if(StringDecoder.decode("", "").equals(tag)) {
            return new DialogCustomServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_FRAGMENTCOMPLAINT: {
          if(StringDecoder.decode("", "").equals(tag)) {
            return new FragmentComplaintBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if(StringDecoder.decode("", "").equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_FRAGMENTWIFI: {
          if(StringDecoder.decode("", "").equals(tag)) {
            return new FragmentWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_FRAGMENTWIFICONNECTIONHOME: {
          if(StringDecoder.decode("", "").equals(tag)) {
            return new FragmentWifiConnectionHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWRECORD: {
          if(StringDecoder.decode("", "").equals(tag)) {
            return new FragmentWithdrawRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_INCLUDELIST: {
          if(StringDecoder.decode("", "").equals(tag)) {
            return new IncludeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_INCLUDERECYCLERVIEW: {
          if(StringDecoder.decode("", "").equals(tag)) {
            // This binding's constructor takes a View array, so the single root view is wrapped in
            // an array of length one, the same form the multi-view overload passes.
            return new IncludeRecyclerviewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are passed to the binding
      // unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode("", ""));
      }
      // Only include_recyclerview is handled for several root views. Any other known layout has no
      // case here, so it falls through to null.
      switch(localizedLayoutId) {
        case  LAYOUT_INCLUDERECYCLERVIEW: {
          if(StringDecoder.decode("", "").equals(tag)) {
            return new IncludeRecyclerviewBindingImpl(component, views);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag that is not in the map.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutNameMap.nameToLayoutId.get(tag);
    // The null check stops a missing key from being unboxed into a NullPointerException and maps
    // it to 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 5 gives null.
    String tmpVal = BrIdNameMap.brIdToName.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds three new mapper instances; the capacity of 3 matches the three adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, this class and its map are only initialized on first use, which is the
   * first call to convertBrIdToString.
   */
  private static class BrIdNameMap {
    static final SparseArray<String> brIdToName = new SparseArray<String>(6);

    static {
      // The keys 0 to 5 fill the six slots the array was sized for; each name comes from
      // StringDecoder when the holder is initialized.
      brIdToName.put(0, StringDecoder.decode("", ""));
      brIdToName.put(1, StringDecoder.decode("", ""));
      brIdToName.put(2, StringDecoder.decode("", ""));
      brIdToName.put(3, StringDecoder.decode("", ""));
      brIdToName.put(4, StringDecoder.decode("", ""));
      brIdToName.put(5, StringDecoder.decode("", ""));
    }
  }

  /**
   * Like BrIdNameMap, this map is built on first access, which is the first getLayoutId call with
   * a non-null tag.
   */
  private static class LayoutNameMap {
    static final HashMap<String, Integer> nameToLayoutId = new HashMap<String, Integer>(10);

    static {
      // Each decoded string is a key and its R.layout id is the value that getLayoutId returns. If
      // two keys were equal, the later put would replace the earlier entry.
      nameToLayoutId.put(StringDecoder.decode("", ""), R.layout.activity_main);
      nameToLayoutId.put(StringDecoder.decode("", ""), R.layout.activity_splash);
      nameToLayoutId.put(StringDecoder.decode("", ""), R.layout.dialog_custom_service);
      nameToLayoutId.put(StringDecoder.decode("", ""), R.layout.fragment_complaint);
      nameToLayoutId.put(StringDecoder.decode("", ""), R.layout.fragment_main);
      nameToLayoutId.put(StringDecoder.decode("", ""), R.layout.fragment_wifi);
      nameToLayoutId.put(StringDecoder.decode("", ""), R.layout.fragment_wifi_connection_home);
      nameToLayoutId.put(StringDecoder.decode("", ""), R.layout.fragment_withdraw_record);
      nameToLayoutId.put(StringDecoder.decode("", ""), R.layout.include_list);
      nameToLayoutId.put(StringDecoder.decode("", ""), R.layout.include_recyclerview);
    }
  }
}
