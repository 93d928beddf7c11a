/*
 * Creates the login module's binding classes for data binding from an inflated root view. An
 * R.layout id is first turned into a local code through INTERNAL_LAYOUT_ID_LOOKUP. The switch in
 * getDataBinder then checks the root tag against the one expected string and builds that layout's
 * class, or throws. getLayoutId runs the other way, from tag string to R.layout id, through
 * InnerLayoutIdLookup. The two tables list the same ten layouts.
 */
package com.dornerio.tbapp.login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper of this module: the binding layouts whose bindings the module's code inflates. A view's
 * root tag must be exactly "layout/<name>_0" for its binding class to be created.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes run from 1 to 10 and never 0, because SparseIntArray.get returns 0 for an absent key,
   * which getDataBinder treats as not this module's layout.
   */
  private static final int LAYOUT_APILISTSHEET = 1;

  private static final int LAYOUT_LANGUAGESELECTION = 2;

  private static final int LAYOUT_MOBILELOGIN = 3;

  private static final int LAYOUT_SELECTLANGITEM = 4;

  private static final int LAYOUT_FRAGMENTSIGNUPPERSONALDETAILS = 5;

  private static final int LAYOUT_SIGNUPUSERINFO = 6;

  private static final int LAYOUT_FRAGMENTSIGNUPOTP = 7;

  private static final int LAYOUT_SOCIALLANDING = 8;

  private static final int LAYOUT_PROFILEUSERINFO = 9;

  private static final int LAYOUT_ITEMAPIDOMAIN = 10;

  /**
   * 8 is only a starting size. The ten puts below make the array grow, just as the HashMap sized 8
   * grows for its ten keys.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.api_list_sheet, LAYOUT_APILISTSHEET);
    // Two codes follow their binding names rather than their layouts: LANGUAGESELECTION is for
    // fragment_select_lang and MOBILELOGIN is for fragment_signup_first. Their tag strings still
    // use the layout names.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_lang, LAYOUT_LANGUAGESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_first, LAYOUT_MOBILELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_lang_item, LAYOUT_SELECTLANGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_personal_details, LAYOUT_FRAGMENTSIGNUPPERSONALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signup_user_info, LAYOUT_SIGNUPUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_otp, LAYOUT_FRAGMENTSIGNUPOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_landing, LAYOUT_SOCIALLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_user_info, LAYOUT_PROFILEUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_api_domain, LAYOUT_ITEMAPIDOMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_api_domain gives 10 and reaches the first case. An id from another
    // module gives 0 and goes straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Checked before the switch, so any known layout whose root has no tag fails with this
        // message rather than a tag mismatch.
        throw new RuntimeException("view must have a tag");
      }
      // The cases are not in code order. Only the values matter, since each case either returns or
      // throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMAPIDOMAIN: {
          if ("layout/item_api_domain_0".equals(tag)) {
            // Some layouts build classes with unrelated names, such as item_api_domain building
            // EnvironmentBindingBase and profile_user_info building ProfileBindingBase. The exact
            // tag string is what ties a view to its class.
            return new app.login.binding.EnvironmentBindingBase(component, view);
          }
          throw new IllegalArgumentException("The tag for item_api_domain is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEUSERINFO: {
          if ("layout/profile_user_info_0".equals(tag)) {
            return new app.login.binding.ProfileBindingBase(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SOCIALLANDING: {
          if ("layout/social_landing_0".equals(tag)) {
            return new app.login.binding.SocialLandingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for social_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPOTP: {
          if ("layout/fragment_signup_otp_0".equals(tag)) {
            return new app.login.binding.OtpBindingBase(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNUPUSERINFO: {
          if ("layout/signup_user_info_0".equals(tag)) {
            return new app.login.binding.SignupUserInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for signup_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPPERSONALDETAILS: {
          if ("layout/fragment_signup_personal_details_0".equals(tag)) {
            return new app.login.binding.SignUpDetailsBindingBase(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_personal_details is invalid. Received: " + tag);
        }
        case  LAYOUT_APILISTSHEET: {
          if ("layout/api_list_sheet_0".equals(tag)) {
            return new app.login.binding.ApiListSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for api_list_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LANGUAGESELECTION: {
          if ("layout/fragment_select_lang_0".equals(tag)) {
            return new app.login.binding.LanguageSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_lang is invalid. Received: " + tag);
        }
        case  LAYOUT_MOBILELOGIN: {
          if ("layout/fragment_signup_first_0".equals(tag)) {
            return new app.login.binding.MobileLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_first is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTLANGITEM: {
          if ("layout/select_lang_item_0".equals(tag)) {
            return new app.login.binding.SelectLangBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for select_lang_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in the table; all ten known codes end inside their case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In the multi-root form, a null or empty array gives null. For a known layout, only
    // views[0]'s tag is required; with no cases in this form, a tagged view still gives null.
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
    // An unknown tag gives 0, the same not-found answer as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No variable ids are named here, so every id gives null.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed so the library consults it after this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys must match the literals in getDataBinder's cases. A layout listed in only one table
     * can be bound but not looked up by tag, or the other way round.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/api_list_sheet_0", R.layout.api_list_sheet);
      sKeys.put("layout/fragment_select_lang_0", R.layout.fragment_select_lang);
      sKeys.put("layout/fragment_signup_first_0", R.layout.fragment_signup_first);
      sKeys.put("layout/select_lang_item_0", R.layout.select_lang_item);
      sKeys.put("layout/fragment_signup_personal_details_0", R.layout.fragment_signup_personal_details);
      sKeys.put("layout/signup_user_info_0", R.layout.signup_user_info);
      sKeys.put("layout/fragment_signup_otp_0", R.layout.fragment_signup_otp);
      sKeys.put("layout/social_landing_0", R.layout.social_landing);
      sKeys.put("layout/profile_user_info_0", R.layout.profile_user_info);
      sKeys.put("layout/item_api_domain_0", R.layout.item_api_domain);
    }
  }
}
