/*
 * Resolves this module's layouts to their binding classes for the data binding framework, and
 * resolves its binding variable ids to names. A static table turns each R.layout id into a local
 * number from 1 to 18. getDataBinder switches on that number, checks that the root view's tag
 * equals the expected "layout/<name>_0" string, and then builds the matching binding. getLayoutId
 * goes the other way, from a tag string back to its R.layout id. convertBrIdToString maps variable
 * ids to names, and collectDependencies names the mappers of the libraries this module builds on.
 * All tables are static, filled once when their class loads, and only read after that.
 */
package com.velvonex.sdk.usercenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.usercenter.databinding.JhGiftCodeItemLayoutBindingImpl;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterActivityBindingImpl;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterBindEmailFragmentBindingImpl;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterBindFragmentBindingImpl;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterBindItemViewBindingImpl;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterBindPhoneFragmentBindingImpl;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterBindThirdSuccessFragmentBindingImpl;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterDeleteAccountFragmentBindingImpl;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterExchangeCodeFragmentBindingImpl;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterGiftCodeFragmentBindingImpl;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterItemViewBindingImpl;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterPasswordFragmentBindingImpl;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterPaymentRecordFragmentBindingImpl;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterPhysicalCodeFragmentBindingImpl;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterPolicyFragmentBindingImpl;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterPolicyItemViewBindingImpl;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterPolicyListFragmentBindingImpl;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterWebActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state of their own, so any number of them behave the same; every lookup reads
 * the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run densely from 1 to 18. Each is greater than zero, so a result of 0 from
   * INTERNAL_LAYOUT_ID_LOOKUP can only mean that the layout does not belong to this module.
   */
  private static final int LAYOUT_JHGIFTCODEITEMLAYOUT = 1;

  private static final int LAYOUT_JHPERSONALCENTERACTIVITY = 2;

  private static final int LAYOUT_JHPERSONALCENTERBINDEMAILFRAGMENT = 3;

  private static final int LAYOUT_JHPERSONALCENTERBINDFRAGMENT = 4;

  private static final int LAYOUT_JHPERSONALCENTERBINDITEMVIEW = 5;

  private static final int LAYOUT_JHPERSONALCENTERBINDPHONEFRAGMENT = 6;

  private static final int LAYOUT_JHPERSONALCENTERBINDTHIRDSUCCESSFRAGMENT = 7;

  private static final int LAYOUT_JHPERSONALCENTERDELETEACCOUNTFRAGMENT = 8;

  private static final int LAYOUT_JHPERSONALCENTEREXCHANGECODEFRAGMENT = 9;

  private static final int LAYOUT_JHPERSONALCENTERGIFTCODEFRAGMENT = 10;

  private static final int LAYOUT_JHPERSONALCENTERITEMVIEW = 11;

  private static final int LAYOUT_JHPERSONALCENTERPASSWORDFRAGMENT = 12;

  private static final int LAYOUT_JHPERSONALCENTERPAYMENTRECORDFRAGMENT = 13;

  private static final int LAYOUT_JHPERSONALCENTERPHYSICALCODEFRAGMENT = 14;

  private static final int LAYOUT_JHPERSONALCENTERPOLICYFRAGMENT = 15;

  private static final int LAYOUT_JHPERSONALCENTERPOLICYITEMVIEW = 16;

  private static final int LAYOUT_JHPERSONALCENTERPOLICYLISTFRAGMENT = 17;

  private static final int LAYOUT_JHPERSONALCENTERWEBACTIVITY = 18;

  /**
   * Keyed by R.layout id, with the local constant as the value. The capacity of 18 matches the
   * number of entries put into it in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Each layout must appear in three places that stay in step: here, as a case in getDataBinder,
    // and in InnerLayoutIdLookup. If it is added here but not to the switch, getDataBinder falls
    // through and returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvonex.sdk.usercenter.R.layout.jh_gift_code_item_layout, LAYOUT_JHGIFTCODEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvonex.sdk.usercenter.R.layout.jh_personal_center_activity, LAYOUT_JHPERSONALCENTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvonex.sdk.usercenter.R.layout.jh_personal_center_bind_email_fragment, LAYOUT_JHPERSONALCENTERBINDEMAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvonex.sdk.usercenter.R.layout.jh_personal_center_bind_fragment, LAYOUT_JHPERSONALCENTERBINDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvonex.sdk.usercenter.R.layout.jh_personal_center_bind_item_view, LAYOUT_JHPERSONALCENTERBINDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvonex.sdk.usercenter.R.layout.jh_personal_center_bind_phone_fragment, LAYOUT_JHPERSONALCENTERBINDPHONEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvonex.sdk.usercenter.R.layout.jh_personal_center_bind_third_success_fragment, LAYOUT_JHPERSONALCENTERBINDTHIRDSUCCESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvonex.sdk.usercenter.R.layout.jh_personal_center_delete_account_fragment, LAYOUT_JHPERSONALCENTERDELETEACCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvonex.sdk.usercenter.R.layout.jh_personal_center_exchange_code_fragment, LAYOUT_JHPERSONALCENTEREXCHANGECODEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvonex.sdk.usercenter.R.layout.jh_personal_center_gift_code_fragment, LAYOUT_JHPERSONALCENTERGIFTCODEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvonex.sdk.usercenter.R.layout.jh_personal_center_item_view, LAYOUT_JHPERSONALCENTERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvonex.sdk.usercenter.R.layout.jh_personal_center_password_fragment, LAYOUT_JHPERSONALCENTERPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvonex.sdk.usercenter.R.layout.jh_personal_center_payment_record_fragment, LAYOUT_JHPERSONALCENTERPAYMENTRECORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvonex.sdk.usercenter.R.layout.jh_personal_center_physical_code_fragment, LAYOUT_JHPERSONALCENTERPHYSICALCODEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvonex.sdk.usercenter.R.layout.jh_personal_center_policy_fragment, LAYOUT_JHPERSONALCENTERPOLICYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvonex.sdk.usercenter.R.layout.jh_personal_center_policy_item_view, LAYOUT_JHPERSONALCENTERPOLICYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvonex.sdk.usercenter.R.layout.jh_personal_center_policy_list_fragment, LAYOUT_JHPERSONALCENTERPOLICYLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvonex.sdk.usercenter.R.layout.jh_personal_center_web_activity, LAYOUT_JHPERSONALCENTERWEBACTIVITY);
  }

  /**
   * Returns the mappers of the libraries this module depends on, so the data binding framework can
   * also ask them about layouts and variable ids that this class does not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 6 equals the number of mappers added below. A new list is built on
    // every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velvonex.sdk.core.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Translates a binding variable id into its name using the lazily built InnerBrLookup table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. So 1 gives "viewModel", while an id such as
    // 2 gives null, and that null is passed straight back to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds the binding for a layout whose single root view has already been inflated. It returns
   * null when the layout is not one of this module's, and throws when the layout is known but the
   * tag is missing or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, which is the "not ours" value that the
    // next check relies on.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout from another module gives 0 and goes straight to the final return null, so the
    // framework can try another mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error rather than a miss, so it throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, R.layout.jh_personal_center_item_view maps to 11. Case 11 then requires the
      // tag "layout/jh_personal_center_item_view_0" and constructs
      // JhPersonalCenterItemViewBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_JHGIFTCODEITEMLAYOUT: {
          // The literal is the receiver of equals, so a tag that is not a String, or that has a
          // different suffix, fails the match. The following throw then reports the tag it
          // actually received.
          if ("layout/jh_gift_code_item_layout_0".equals(tag)) {
            return new JhGiftCodeItemLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jh_gift_code_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPERSONALCENTERACTIVITY: {
          if ("layout/jh_personal_center_activity_0".equals(tag)) {
            return new JhPersonalCenterActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jh_personal_center_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPERSONALCENTERBINDEMAILFRAGMENT: {
          if ("layout/jh_personal_center_bind_email_fragment_0".equals(tag)) {
            return new JhPersonalCenterBindEmailFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jh_personal_center_bind_email_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPERSONALCENTERBINDFRAGMENT: {
          if ("layout/jh_personal_center_bind_fragment_0".equals(tag)) {
            return new JhPersonalCenterBindFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jh_personal_center_bind_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPERSONALCENTERBINDITEMVIEW: {
          if ("layout/jh_personal_center_bind_item_view_0".equals(tag)) {
            return new JhPersonalCenterBindItemViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jh_personal_center_bind_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPERSONALCENTERBINDPHONEFRAGMENT: {
          if ("layout/jh_personal_center_bind_phone_fragment_0".equals(tag)) {
            return new JhPersonalCenterBindPhoneFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jh_personal_center_bind_phone_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPERSONALCENTERBINDTHIRDSUCCESSFRAGMENT: {
          if ("layout/jh_personal_center_bind_third_success_fragment_0".equals(tag)) {
            return new JhPersonalCenterBindThirdSuccessFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jh_personal_center_bind_third_success_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPERSONALCENTERDELETEACCOUNTFRAGMENT: {
          if ("layout/jh_personal_center_delete_account_fragment_0".equals(tag)) {
            return new JhPersonalCenterDeleteAccountFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jh_personal_center_delete_account_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPERSONALCENTEREXCHANGECODEFRAGMENT: {
          if ("layout/jh_personal_center_exchange_code_fragment_0".equals(tag)) {
            return new JhPersonalCenterExchangeCodeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jh_personal_center_exchange_code_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPERSONALCENTERGIFTCODEFRAGMENT: {
          if ("layout/jh_personal_center_gift_code_fragment_0".equals(tag)) {
            return new JhPersonalCenterGiftCodeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jh_personal_center_gift_code_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPERSONALCENTERITEMVIEW: {
          if ("layout/jh_personal_center_item_view_0".equals(tag)) {
            return new JhPersonalCenterItemViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jh_personal_center_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPERSONALCENTERPASSWORDFRAGMENT: {
          if ("layout/jh_personal_center_password_fragment_0".equals(tag)) {
            return new JhPersonalCenterPasswordFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jh_personal_center_password_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPERSONALCENTERPAYMENTRECORDFRAGMENT: {
          if ("layout/jh_personal_center_payment_record_fragment_0".equals(tag)) {
            return new JhPersonalCenterPaymentRecordFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jh_personal_center_payment_record_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPERSONALCENTERPHYSICALCODEFRAGMENT: {
          if ("layout/jh_personal_center_physical_code_fragment_0".equals(tag)) {
            return new JhPersonalCenterPhysicalCodeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jh_personal_center_physical_code_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPERSONALCENTERPOLICYFRAGMENT: {
          if ("layout/jh_personal_center_policy_fragment_0".equals(tag)) {
            return new JhPersonalCenterPolicyFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jh_personal_center_policy_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPERSONALCENTERPOLICYITEMVIEW: {
          if ("layout/jh_personal_center_policy_item_view_0".equals(tag)) {
            return new JhPersonalCenterPolicyItemViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jh_personal_center_policy_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPERSONALCENTERPOLICYLISTFRAGMENT: {
          if ("layout/jh_personal_center_policy_list_fragment_0".equals(tag)) {
            return new JhPersonalCenterPolicyListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jh_personal_center_policy_list_fragment is invalid. Received: " + tag);
        }
        // The last case uses the same pattern. Any new layout needs its own case with its own tag
        // string and binding class.
        case  LAYOUT_JHPERSONALCENTERWEBACTIVITY: {
          if ("layout/jh_personal_center_web_activity_0".equals(tag)) {
            return new JhPersonalCenterWebActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jh_personal_center_web_activity is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every
    // matched case either returns or throws.
    return null;
  }

  /**
   * This variant is for a layout whose inflation yields several root views, given as an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which also makes the views[0] access
    // below safe.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not examined.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for any layout of this module the method goes on after the tag
      // check and returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder: it turns a root view tag back into its R.layout
   * id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, before the map is touched.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gets null from the HashMap, which is turned into 0, the same "not found"
    // value the other lookups use. A known tag is unboxed to its R.layout id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The holder class is initialized by the JVM on first use, so this table is only built when
   * convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * Holds two entries. Ids 0 and 1 are the only ones that resolve to a name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * This second holder is likewise built only on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 18 matches the number of entries. Each key is exactly the string that
     * getDataBinder compares the root view tag against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Every key here has the same "_0" suffix as the matching literal in getDataBinder. A tag
      // that resolves here will therefore also pass that method's equals check for the same
      // layout.
      sKeys.put("layout/jh_gift_code_item_layout_0", com.velvonex.sdk.usercenter.R.layout.jh_gift_code_item_layout);
      sKeys.put("layout/jh_personal_center_activity_0", com.velvonex.sdk.usercenter.R.layout.jh_personal_center_activity);
      sKeys.put("layout/jh_personal_center_bind_email_fragment_0", com.velvonex.sdk.usercenter.R.layout.jh_personal_center_bind_email_fragment);
      sKeys.put("layout/jh_personal_center_bind_fragment_0", com.velvonex.sdk.usercenter.R.layout.jh_personal_center_bind_fragment);
      sKeys.put("layout/jh_personal_center_bind_item_view_0", com.velvonex.sdk.usercenter.R.layout.jh_personal_center_bind_item_view);
      sKeys.put("layout/jh_personal_center_bind_phone_fragment_0", com.velvonex.sdk.usercenter.R.layout.jh_personal_center_bind_phone_fragment);
      sKeys.put("layout/jh_personal_center_bind_third_success_fragment_0", com.velvonex.sdk.usercenter.R.layout.jh_personal_center_bind_third_success_fragment);
      sKeys.put("layout/jh_personal_center_delete_account_fragment_0", com.velvonex.sdk.usercenter.R.layout.jh_personal_center_delete_account_fragment);
      sKeys.put("layout/jh_personal_center_exchange_code_fragment_0", com.velvonex.sdk.usercenter.R.layout.jh_personal_center_exchange_code_fragment);
      sKeys.put("layout/jh_personal_center_gift_code_fragment_0", com.velvonex.sdk.usercenter.R.layout.jh_personal_center_gift_code_fragment);
      sKeys.put("layout/jh_personal_center_item_view_0", com.velvonex.sdk.usercenter.R.layout.jh_personal_center_item_view);
      sKeys.put("layout/jh_personal_center_password_fragment_0", com.velvonex.sdk.usercenter.R.layout.jh_personal_center_password_fragment);
      sKeys.put("layout/jh_personal_center_payment_record_fragment_0", com.velvonex.sdk.usercenter.R.layout.jh_personal_center_payment_record_fragment);
      sKeys.put("layout/jh_personal_center_physical_code_fragment_0", com.velvonex.sdk.usercenter.R.layout.jh_personal_center_physical_code_fragment);
      sKeys.put("layout/jh_personal_center_policy_fragment_0", com.velvonex.sdk.usercenter.R.layout.jh_personal_center_policy_fragment);
      sKeys.put("layout/jh_personal_center_policy_item_view_0", com.velvonex.sdk.usercenter.R.layout.jh_personal_center_policy_item_view);
      sKeys.put("layout/jh_personal_center_policy_list_fragment_0", com.velvonex.sdk.usercenter.R.layout.jh_personal_center_policy_list_fragment);
      sKeys.put("layout/jh_personal_center_web_activity_0", com.velvonex.sdk.usercenter.R.layout.jh_personal_center_web_activity);
    }
  }
}
