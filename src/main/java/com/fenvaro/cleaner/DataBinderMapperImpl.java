/*
 * Maps Android layout resource ids to generated data-binding classes for six layouts.
 * getDataBinder first turns a resource id into a small local number through a static lookup table,
 * then checks that the root view carries the tag expected for that layout before building the
 * matching binding. getLayoutId maps a root tag back to its resource id, and collectDependencies
 * returns one further mapper. The table is filled once in a static block, so it is complete before
 * any method reads it.
 */
package com.fenvaro.cleaner;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.CleanPageBindingImpl;
import app.ui.binding.FragmentContainerBindingImpl;
import app.ui.binding.MainTabBindingImpl;
import app.ui.binding.RelativeContainerBindingImpl;
import app.ui.binding.SettingsBindingImpl;
import app.ui.binding.WifiBindingImpl;

import clean.phonecleaner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * DataBinder mapper for the module
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because the lookup table returns 0 for an unknown key, so a 0 here
   * could not be told apart from a miss.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_FRAGMENTFUNCTION = 2;

  private static final int LAYOUT_FRAGMENTHOME = 3;

  private static final int LAYOUT_FRAGMENTHOMEVIEWPAGER = 4;

  private static final int LAYOUT_FRAGMENTME = 5;

  private static final int LAYOUT_FRAGMENTWIFI = 6;

  /**
   * Holds one entry per layout, added in the static block below; getDataBinder resolves only the
   * ids stored here.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_function, LAYOUT_FRAGMENTFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_view_pager, LAYOUT_FRAGMENTHOMEVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wifi, LAYOUT_FRAGMENTWIFI);
  }

  /**
   * Returns a binding for a single root view, or null when the layout id is not in the table.
   * Example: R.layout.fragment_home looks up to 3, and a root tagged "layout/fragment_home_0"
   * yields a CleanPageBindingImpl, while any other tag throws IllegalArgumentException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a missing key, which the positive check below relies on.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after a layout match, so a view is required to have a tag only when
      // its layout id is in the table.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so only unmapped ids reach the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new FragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUNCTION: {
          if("layout/fragment_function_0".equals(tag)) {
            return new RelativeContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_function is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new CleanPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEVIEWPAGER: {
          if("layout/fragment_home_view_pager_0".equals(tag)) {
            return new MainTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if("layout/fragment_me_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIFI: {
          if("layout/fragment_wifi_0".equals(tag)) {
            return new WifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wifi is invalid. Received: " + tag);
        }
      }
    }
    // Null signals that this mapper has no binding for the given id.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts has a merge root, so there is never more than one root view.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // The root tags getDataBinder accepts; 0 means the tag is not from one of these layouts.
    switch(tag == null ? "" : tag) {
      case "layout/activity_main_0": return R.layout.activity_main;
      case "layout/fragment_function_0": return R.layout.fragment_function;
      case "layout/fragment_home_0": return R.layout.fragment_home;
      case "layout/fragment_home_view_pager_0": return R.layout.fragment_home_view_pager;
      case "layout/fragment_me_0": return R.layout.fragment_me;
      case "layout/fragment_wifi_0": return R.layout.fragment_wifi;
      default: return 0;
    }
  }

  /**
   * No binding-variable names are kept here, so every id maps to null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Builds a new one-element list on each call, holding a new instance of the base adapters
   * library mapper.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
