/*
 * Maps this module's seven layouts to their binding classes for the data binding library.
 * getLayoutId turns a root view tag into a layout resource id through LayoutTagLookup, and
 * getDataBinder turns a layout id into a small internal constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the view's tag is that layout's "layout/<name>_0" tag,
 * and builds the matching binding. For layouts not listed here the lookups return 0 or null, and
 * collectDependencies names three further mappers, for the base adapters and two other modules.
 */
package com.dornerio.tbapp.userprofile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.AddEducationBottomSheetBinding;
import databinding.CategorySelectBottomSheetBinding;
import databinding.ItemCategorySingleLineBinding;
import databinding.ItemLayoutSingleEducationBinding;
import databinding.LeaveWithoutSavingBottomSheetBinding;
import databinding.LocationPermissionLayoutBinding;
import databinding.VerifyOtpBottomSheetBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of these seven.
   */
  private static final int LAYOUT_ADDEDUCATIONBOTTOMSHEET = 1;

  private static final int LAYOUT_CATEGORYSELECTBOTTOMSHEET = 2;

  private static final int LAYOUT_ITEMCATEGORYSINGLELINE = 3;

  private static final int LAYOUT_ITEMLAYOUTSINGLEEDUCATION = 4;

  private static final int LAYOUT_LEAVEWITHOUTSAVINGBOTTOMSHEET = 5;

  private static final int LAYOUT_LOCATIONPERMISSIONLAYOUT = 6;

  private static final int LAYOUT_VERIFYOTPBOTTOMSHEET = 7;

  /**
   * Sized for exactly the seven entries added in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_education_bottom_sheet, LAYOUT_ADDEDUCATIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_select_bottom_sheet, LAYOUT_CATEGORYSELECTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_single_line, LAYOUT_ITEMCATEGORYSINGLELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_single_education, LAYOUT_ITEMLAYOUTSINGLEEDUCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leave_without_saving_bottom_sheet, LAYOUT_LEAVEWITHOUTSAVINGBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_permission_layout, LAYOUT_LOCATIONPERMISSIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verify_otp_bottom_sheet, LAYOUT_VERIFYOTPBOTTOMSHEET);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.verify_otp_bottom_sheet maps to 7, while an id from another module maps
    // to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag throws RuntimeException, while a tag of the wrong value throws
      // IllegalArgumentException in the matching case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADDEDUCATIONBOTTOMSHEET: {
          // Only the "_0" tag of this exact layout is accepted; a tag of any other layout or
          // variant throws.
          if ("layout/add_education_bottom_sheet_0".equals(tag)) {
            return new AddEducationBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for add_education_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYSELECTBOTTOMSHEET: {
          if ("layout/category_select_bottom_sheet_0".equals(tag)) {
            return new CategorySelectBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for category_select_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYSINGLELINE: {
          if ("layout/item_category_single_line_0".equals(tag)) {
            return new ItemCategorySingleLineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_single_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAYOUTSINGLEEDUCATION: {
          if ("layout/item_layout_single_education_0".equals(tag)) {
            return new ItemLayoutSingleEducationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_single_education is invalid. Received: " + tag);
        }
        case  LAYOUT_LEAVEWITHOUTSAVINGBOTTOMSHEET: {
          if ("layout/leave_without_saving_bottom_sheet_0".equals(tag)) {
            return new LeaveWithoutSavingBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for leave_without_saving_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONPERMISSIONLAYOUT: {
          if ("layout/location_permission_layout_0".equals(tag)) {
            return new LocationPermissionLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for location_permission_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VERIFYOTPBOTTOMSHEET: {
          if ("layout/verify_otp_bottom_sheet_0".equals(tag)) {
            return new VerifyOtpBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for verify_otp_bottom_sheet is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // None of the seven layouts has a case in the switch below, so this overload returns null for
    // every layout, or throws when the first view has no tag; a null or empty array returns null
    // before views[0] is read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      if (views == null || views.length == 0) {
        return null;
      }
      int index = 0;
      final Object tag = views[index].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both yield 0, the same value used for "no layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested holder, so the tag map is built by class initialization only on the first getLayoutId
   * call that reaches it.
   */
  private static class LayoutTagLookup {
    /**
     * Keys are the same "_0" tag strings that getDataBinder compares against, one per layout.
     */
    static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(7);

    static {
      layoutIdByTag.put("layout/add_education_bottom_sheet_0", R.layout.add_education_bottom_sheet);
      layoutIdByTag.put("layout/category_select_bottom_sheet_0", R.layout.category_select_bottom_sheet);
      layoutIdByTag.put("layout/item_category_single_line_0", R.layout.item_category_single_line);
      layoutIdByTag.put("layout/item_layout_single_education_0", R.layout.item_layout_single_education);
      layoutIdByTag.put("layout/leave_without_saving_bottom_sheet_0", R.layout.leave_without_saving_bottom_sheet);
      layoutIdByTag.put("layout/location_permission_layout_0", R.layout.location_permission_layout);
      layoutIdByTag.put("layout/verify_otp_bottom_sheet_0", R.layout.verify_otp_bottom_sheet);
    }
  }
}
