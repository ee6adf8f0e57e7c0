/*
 * Maps this module's layouts to data binding classes. A layout resource id is first turned into a
 * local constant through INTERNAL_LAYOUT_ID_LOOKUP, and the root view's tag then picks the binding
 * class. getLayoutId and convertBrIdToString do the reverse lookups through the two nested tables.
 * collectDependencies lists the other mappers, including the Calldorado one, that data binding
 * asks about layouts this module does not own.
 */
package com.selnotor.easyblacklist.block;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnotor.easyblacklist.block.databinding.FragmentCallLogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTCALLLOG = 1;

  /**
   * SparseIntArray returns 0 for unknown layout ids, which getDataBinder takes to mean the layout
   * is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnotor.easyblacklist.block.R.layout.fragment_call_log, LAYOUT_FRAGMENTCALLLOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout variant. Only "layout/fragment_call_log_0" is known, so any other
      // tag on this layout throws instead of binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCALLLOG: {
          if ("layout/fragment_call_log_0".equals(tag)) {
            return new FragmentCallLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_log is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * No layout here is bound from several root views, so after the null, empty and tag checks the
   * empty switch falls through to null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 3 return null, as SparseArray.get does for missing keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calldorado.android.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "includingz");
      sKeys.put(2, "includus");
      sKeys.put(3, "onClickClass");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_call_log_0", com.selnotor.easyblacklist.block.R.layout.fragment_call_log);
    }
  }
}
