/*
 * Resolves layout resource ids and binding tags to the generated binding classes for this module's
 * two data-bound layouts, and leaves everything else to the mapper modules listed in
 * collectDependencies. getDataBinder first turns a layout id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag then picks the concrete binding, and the customer
 * activity layout has a separate landscape variant. The two nested lookup classes hold the reverse
 * tables: tag to layout id, and binding-variable id to name.
 */
package com.velvonex.customer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvonex.customer.databinding.JhCustomerActivityBindingImpl;
import com.velvonex.customer.databinding.JhCustomerActivityBindingLandImpl;
import com.velvonex.customer.databinding.JhPicPreFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl
  extends DataBinderMapper {
  private static final int LAYOUT_JHCUSTOMERACTIVITY = 1;
  private static final int LAYOUT_JHPICPREFRAGMENT = 2;
  /**
   * Keys are R.layout ids and values are the local constants above; SparseIntArray.get returns 0
   * for an absent key, which is why the lookups test for a value above zero.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_customer_activity, LAYOUT_JHCUSTOMERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_pic_pre_fragment, LAYOUT_JHPICPREFRAGMENT);
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each mapper added here serves the layouts of one dependency module, and the capacity of 6
    // matches the six adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velvonex.sdk.core.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id other than 0 or 1, so an unknown id maps to null
    // instead of throwing.
    String localizedName = InnerBrLookup.sKeys.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from outside this module gives 0 here and falls through to the final return
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // The tag encodes the resource folder, so the same layout id inflated from layout-land
        // gets the Land binding class; a tag that matches neither folder raises
        // IllegalArgumentException.
        case  LAYOUT_JHCUSTOMERACTIVITY: {
          if("layout/jh_customer_activity_0".equals(tag)) {
            return new JhCustomerActivityBindingImpl(component, view);
          }
          if("layout-land/jh_customer_activity_0".equals(tag)) {
            return new JhCustomerActivityBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_customer_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPICPREFRAGMENT: {
          if("layout/jh_pic_pre_fragment_0".equals(tag)) {
            return new JhPicPreFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_pic_pre_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup; otherwise only the tag of views[0] is
    // checked, and every path ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: both "layout/jh_customer_activity_0" and "layout-land/jh_customer_activity_0" map
    // to R.layout.jh_customer_activity, and any unlisted tag returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class: by Java class-initialization rules, its table is built on the first access to
   * sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/jh_customer_activity_0", R.layout.jh_customer_activity);
      sKeys.put("layout-land/jh_customer_activity_0", R.layout.jh_customer_activity);
      sKeys.put("layout/jh_pic_pre_fragment_0", R.layout.jh_pic_pre_fragment);
    }
  }

  private static class InnerBrLookup {
    /**
     * Index 0 holds the catch-all "_all" name and index 1 holds "viewModel".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

}
