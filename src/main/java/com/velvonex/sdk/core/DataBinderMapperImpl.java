/*
 * Lets the data binding runtime turn this module's layout resource ids into their generated
 * binding classes, and tags back into ids. getDataBinder translates a layout id through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local constant. It then checks the root view's tag
 * against the expected "layout/<name>_0" string and constructs the matching binding, returning
 * null for ids it does not hold. getLayoutId goes the other way, from tag to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString names variable ids through InnerBrLookup. The
 * lookup table, the switch and the tag map must list the same 18 layouts, and collectDependencies
 * returns five library mappers alongside this one.
 */
package com.velvonex.sdk.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.databinding.JhEmailRegisterActivityBindingImpl;
import com.velvonex.sdk.core.databinding.JhEmailResetPasswordActivityBindingImpl;
import com.velvonex.sdk.core.databinding.JhGuestScreenshotActivityBindingImpl;
import com.velvonex.sdk.core.databinding.JhHeadViewBindingImpl;
import com.velvonex.sdk.core.databinding.JhLoginActivityBindingImpl;
import com.velvonex.sdk.core.databinding.JhLoginGirdviewItemsBindingImpl;
import com.velvonex.sdk.core.databinding.JhLoginListviewItemsBindingImpl;
import com.velvonex.sdk.core.databinding.JhOfficialLoginActivityBindingImpl;
import com.velvonex.sdk.core.databinding.JhOldOfficialItemBindingImpl;
import com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBindingImpl;
import com.velvonex.sdk.core.databinding.JhPhoneLoginActivityBindingImpl;
import com.velvonex.sdk.core.databinding.JhPhoneRegisterActivityBindingImpl;
import com.velvonex.sdk.core.databinding.JhPhoneResetPasswordActivityBindingImpl;
import com.velvonex.sdk.core.databinding.JhPolicyActivityBindingImpl;
import com.velvonex.sdk.core.databinding.JhPolicyDetailFragmentBindingImpl;
import com.velvonex.sdk.core.databinding.JhWaitViewBindingImpl;
import com.velvonex.sdk.core.databinding.JhWebPaymentActivityBindingImpl;
import com.velvonex.sdk.core.databinding.JhWebViewFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 in
   * getDataBinder means the layout is not one of this module's.
   */
  private static final int LAYOUT_JHEMAILREGISTERACTIVITY = 1;

  private static final int LAYOUT_JHEMAILRESETPASSWORDACTIVITY = 2;

  private static final int LAYOUT_JHGUESTSCREENSHOTACTIVITY = 3;

  private static final int LAYOUT_JHHEADVIEW = 4;

  private static final int LAYOUT_JHLOGINACTIVITY = 5;

  private static final int LAYOUT_JHLOGINGIRDVIEWITEMS = 6;

  private static final int LAYOUT_JHLOGINLISTVIEWITEMS = 7;

  private static final int LAYOUT_JHOFFICIALLOGINACTIVITY = 8;

  private static final int LAYOUT_JHOLDOFFICIALITEM = 9;

  private static final int LAYOUT_JHPERSONALCENTERHEADVIEW = 10;

  private static final int LAYOUT_JHPHONELOGINACTIVITY = 11;

  private static final int LAYOUT_JHPHONEREGISTERACTIVITY = 12;

  private static final int LAYOUT_JHPHONERESETPASSWORDACTIVITY = 13;

  private static final int LAYOUT_JHPOLICYACTIVITY = 14;

  private static final int LAYOUT_JHPOLICYDETAILFRAGMENT = 15;

  private static final int LAYOUT_JHWAITVIEW = 16;

  private static final int LAYOUT_JHWEBPAYMENTACTIVITY = 17;

  private static final int LAYOUT_JHWEBVIEWFRAGMENT = 18;

  /**
   * Sized for the 18 layouts it holds; a resource id absent from it is treated as foreign.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Adding a layout takes three matching edits: a put here with a new local constant, a case in
    // getDataBinder, and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_email_register_activity, LAYOUT_JHEMAILREGISTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_email_reset_password_activity, LAYOUT_JHEMAILRESETPASSWORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_guest_screenshot_activity, LAYOUT_JHGUESTSCREENSHOTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_head_view, LAYOUT_JHHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_login_activity, LAYOUT_JHLOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_login_girdview_items, LAYOUT_JHLOGINGIRDVIEWITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_login_listview_items, LAYOUT_JHLOGINLISTVIEWITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_official_login_activity, LAYOUT_JHOFFICIALLOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_old_official_item, LAYOUT_JHOLDOFFICIALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_personal_center_head_view, LAYOUT_JHPERSONALCENTERHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_phone_login_activity, LAYOUT_JHPHONELOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_phone_register_activity, LAYOUT_JHPHONEREGISTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_phone_reset_password_activity, LAYOUT_JHPHONERESETPASSWORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_policy_activity, LAYOUT_JHPOLICYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_policy_detail_fragment, LAYOUT_JHPOLICYDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_wait_view, LAYOUT_JHWAITVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_web_payment_activity, LAYOUT_JHWEBPAYMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jh_web_view_fragment, LAYOUT_JHWEBVIEWFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.jh_wait_view maps to 16, so the switch reaches the jh_wait_view case; an
    // id from another module maps to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the inflated root identifies which layout file produced the view, so it must be
      // present before any binding class is chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch, but every value stored in the lookup has a case, so a positive
      // id always returns a binding or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_JHEMAILREGISTERACTIVITY: {
          // The _0 suffix is the only variant this mapper accepts; a tag from another layout or
          // variant fails equals and throws instead of binding the wrong class to the view.
          if ("layout/jh_email_register_activity_0".equals(tag)) {
            return new JhEmailRegisterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_email_register_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_JHEMAILRESETPASSWORDACTIVITY: {
          if ("layout/jh_email_reset_password_activity_0".equals(tag)) {
            return new JhEmailResetPasswordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_email_reset_password_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_JHGUESTSCREENSHOTACTIVITY: {
          if ("layout/jh_guest_screenshot_activity_0".equals(tag)) {
            return new JhGuestScreenshotActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_guest_screenshot_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_JHHEADVIEW: {
          if ("layout/jh_head_view_0".equals(tag)) {
            return new JhHeadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_head_view is invalid. Received: " + tag);
        }
        case  LAYOUT_JHLOGINACTIVITY: {
          if ("layout/jh_login_activity_0".equals(tag)) {
            return new JhLoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_JHLOGINGIRDVIEWITEMS: {
          if ("layout/jh_login_girdview_items_0".equals(tag)) {
            return new JhLoginGirdviewItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_login_girdview_items is invalid. Received: " + tag);
        }
        case  LAYOUT_JHLOGINLISTVIEWITEMS: {
          if ("layout/jh_login_listview_items_0".equals(tag)) {
            return new JhLoginListviewItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_login_listview_items is invalid. Received: " + tag);
        }
        case  LAYOUT_JHOFFICIALLOGINACTIVITY: {
          if ("layout/jh_official_login_activity_0".equals(tag)) {
            return new JhOfficialLoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_official_login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_JHOLDOFFICIALITEM: {
          if ("layout/jh_old_official_item_0".equals(tag)) {
            return new JhOldOfficialItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_old_official_item is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPERSONALCENTERHEADVIEW: {
          if ("layout/jh_personal_center_head_view_0".equals(tag)) {
            return new JhPersonalCenterHeadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_personal_center_head_view is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPHONELOGINACTIVITY: {
          if ("layout/jh_phone_login_activity_0".equals(tag)) {
            return new JhPhoneLoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_phone_login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPHONEREGISTERACTIVITY: {
          if ("layout/jh_phone_register_activity_0".equals(tag)) {
            return new JhPhoneRegisterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_phone_register_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPHONERESETPASSWORDACTIVITY: {
          if ("layout/jh_phone_reset_password_activity_0".equals(tag)) {
            return new JhPhoneResetPasswordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_phone_reset_password_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPOLICYACTIVITY: {
          if ("layout/jh_policy_activity_0".equals(tag)) {
            return new JhPolicyActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_policy_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_JHPOLICYDETAILFRAGMENT: {
          if ("layout/jh_policy_detail_fragment_0".equals(tag)) {
            return new JhPolicyDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_policy_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_JHWAITVIEW: {
          if ("layout/jh_wait_view_0".equals(tag)) {
            return new JhWaitViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_wait_view is invalid. Received: " + tag);
        }
        case  LAYOUT_JHWEBPAYMENTACTIVITY: {
          if ("layout/jh_web_payment_activity_0".equals(tag)) {
            return new JhWebPaymentActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_web_payment_activity is invalid. Received: " + tag);
        }
        // Its tag string must stay identical to the jh_web_view_fragment key in
        // InnerLayoutIdLookup, or getLayoutId and this method would disagree.
        case  LAYOUT_JHWEBVIEWFRAGMENT: {
          if ("layout/jh_web_view_fragment_0".equals(tag)) {
            return new JhWebViewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jh_web_view_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper has no binding for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Overload for layouts whose root is several views, such as merge layouts; a null or empty
    // array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For one of this module's ids only the first view's tag is checked, and no case builds a
    // binding from a view array, so a tagged array still ends in null.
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
    // A null tag returns 0, the same value as an unknown tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/jh_login_activity_0" returns R.layout.jh_login_activity; an unknown tag
    // gives null, turned into 0 before unboxing, so no NullPointerException occurs.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not stored, so only 0 ("_all") and 1 ("viewModel")
    // convert to a name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added, and a new instance of each is made on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // Each is the generated mapper of a library package, returned so the data binding runtime can
    // also consult it for layout ids this class maps to 0.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its table is built only when convertBrIdToString first touches it,
   * through Java's lazy class initialization.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is the catch-all entry and 1 is the only named variable; these two entries are the
      // whole table.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * The inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag and built lazily on first use by
   * getLayoutId; its 18 keys are the same strings getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/jh_email_register_activity_0", R.layout.jh_email_register_activity);
      sKeys.put("layout/jh_email_reset_password_activity_0", R.layout.jh_email_reset_password_activity);
      sKeys.put("layout/jh_guest_screenshot_activity_0", R.layout.jh_guest_screenshot_activity);
      sKeys.put("layout/jh_head_view_0", R.layout.jh_head_view);
      sKeys.put("layout/jh_login_activity_0", R.layout.jh_login_activity);
      sKeys.put("layout/jh_login_girdview_items_0", R.layout.jh_login_girdview_items);
      sKeys.put("layout/jh_login_listview_items_0", R.layout.jh_login_listview_items);
      sKeys.put("layout/jh_official_login_activity_0", R.layout.jh_official_login_activity);
      sKeys.put("layout/jh_old_official_item_0", R.layout.jh_old_official_item);
      sKeys.put("layout/jh_personal_center_head_view_0", R.layout.jh_personal_center_head_view);
      sKeys.put("layout/jh_phone_login_activity_0", R.layout.jh_phone_login_activity);
      sKeys.put("layout/jh_phone_register_activity_0", R.layout.jh_phone_register_activity);
      sKeys.put("layout/jh_phone_reset_password_activity_0", R.layout.jh_phone_reset_password_activity);
      sKeys.put("layout/jh_policy_activity_0", R.layout.jh_policy_activity);
      sKeys.put("layout/jh_policy_detail_fragment_0", R.layout.jh_policy_detail_fragment);
      sKeys.put("layout/jh_wait_view_0", R.layout.jh_wait_view);
      sKeys.put("layout/jh_web_payment_activity_0", R.layout.jh_web_payment_activity);
      sKeys.put("layout/jh_web_view_fragment_0", R.layout.jh_web_view_fragment);
    }
  }
}
