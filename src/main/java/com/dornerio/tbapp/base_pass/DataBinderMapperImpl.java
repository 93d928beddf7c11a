/*
 * Links five pass-related layouts to their generated binding classes, by layout id in
 * getDataBinder and by root-view tag in getLayoutId. A layout id is first turned into a local
 * number from 1 to 5 through INTERNAL_LAYOUT_ID_LOOKUP, and the switch on that number then checks
 * the view's tag before building the binding. Unknown ids and tags give null or 0, and
 * collectDependencies names five further mappers.
 */
package com.dornerio.tbapp.base_pass;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import passbinding.BuyPassBinding;
import passbinding.ComposeBinding;
import passbinding.ComposeScreenBinding;
import passbinding.ContainerBinding;
import passbinding.CouponBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_COURSEPASSITEMBUYBUTTON = 1;

  private static final int LAYOUT_COURSEPASSITEMCOUPONCODE = 2;

  private static final int LAYOUT_ITEMSUPERTBPASSPLANS = 3;

  private static final int LAYOUT_TBPASSBOTTOMSHEET = 4;

  private static final int LAYOUT_TBPASSSUPERITEM = 5;

  /**
   * 0 is never used as a local number, so the default 0 from get marks an id outside these five
   * layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_pass_item_buy_button, LAYOUT_COURSEPASSITEMBUYBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_pass_item_couponcode, LAYOUT_COURSEPASSITEMCOUPONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_super_tbpass_plans, LAYOUT_ITEMSUPERTBPASSPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tb_pass_bottomsheet, LAYOUT_TBPASSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tb_pass_super_item, LAYOUT_TBPASSSUPERITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Five mappers are listed: the base adapters one plus those of base_tb_super, payment, repo
    // and ui, each created fresh on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_tb_super.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view from one of these layouts must carry a tag. A null tag throws RuntimeException
      // before the switch, and a wrong tag throws IllegalArgumentException inside it.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COURSEPASSITEMBUYBUTTON: {
          if("layout/course_pass_item_buy_button_0".equals(tag)) {
            return new BuyPassBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for course_pass_item_buy_button is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEPASSITEMCOUPONCODE: {
          if("layout/course_pass_item_couponcode_0".equals(tag)) {
            return new CouponBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for course_pass_item_couponcode is invalid. Received: " + tag);
        }
        // item_super_tbpass_plans builds ComposeBinding and tb_pass_super_item builds
        // ComposeScreenBinding, and this pairing comes only from these cases.
        case  LAYOUT_ITEMSUPERTBPASSPLANS: {
          if("layout/item_super_tbpass_plans_0".equals(tag)) {
            return new ComposeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_super_tbpass_plans is invalid. Received: " + tag);
        }
        case  LAYOUT_TBPASSBOTTOMSHEET: {
          if("layout/tb_pass_bottomsheet_0".equals(tag)) {
            return new ContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tb_pass_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_TBPASSSUPERITEM: {
          if("layout/tb_pass_super_item_0".equals(tag)) {
            return new ComposeScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tb_pass_super_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id that is not in the lookup.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty input returns null. Otherwise the result is still null, after the tag check on
    // views[0] for a known layout.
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
  public String convertBrIdToString(int localId) {
    // Returns null whatever the id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0, the same value that marks an absent layout elsewhere in this
    // mapper.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = PassLayoutIds.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class whose map is filled only when getLayoutId first reads it.
   */
  private static class PassLayoutIds {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(5);

    static {
      tagToLayoutId.put("layout/course_pass_item_buy_button_0", R.layout.course_pass_item_buy_button);
      tagToLayoutId.put("layout/course_pass_item_couponcode_0", R.layout.course_pass_item_couponcode);
      tagToLayoutId.put("layout/item_super_tbpass_plans_0", R.layout.item_super_tbpass_plans);
      tagToLayoutId.put("layout/tb_pass_bottomsheet_0", R.layout.tb_pass_bottomsheet);
      tagToLayoutId.put("layout/tb_pass_super_item_0", R.layout.tb_pass_super_item);
    }
  }
}
