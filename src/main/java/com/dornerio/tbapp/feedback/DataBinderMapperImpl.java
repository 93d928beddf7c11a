/*
 * Connects the three feedback layouts to their generated binding classes for the data binding
 * runtime. getLayoutId looks a view tag string up in InnerLayoutIdLookup to get the layout
 * resource id. getDataBinder then maps that resource id to a local case number through layoutIds,
 * and builds the binding only when the view's tag is the exact expected string.
 * collectDependencies hands back three other mappers, and convertBrIdToString knows no ids.
 */
package com.dornerio.tbapp.feedback;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import feedbackbinding.CommonFeedbackBottomsheetBinding;
import feedbackbinding.CommonFeedbackDialogBinding;
import feedbackbinding.CommonFeedbackListItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a resource id to a local case number from 1 to 3. SparseIntArray.get returns 0 for an id
   * it does not hold, so 0 means the layout is not one of these three.
   */
  private static final SparseIntArray layoutIds;

  static {
    layoutIds = new SparseIntArray(3);
    layoutIds.put(com.dornerio.tbapp.feedback.R.layout.common_feedback_bottomsheet, 1);
    layoutIds.put(com.dornerio.tbapp.feedback.R.layout.common_feedback_dialog, 2);
    layoutIds.put(com.dornerio.tbapp.feedback.R.layout.common_feedback_list_item, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Ids of layouts not held here get 0 and fall through to the null at the end instead of
    // throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly; for example, a view tagged
          // "layout/common_feedback_dialog_0" that reaches case 1 throws instead of binding.
          if("layout/common_feedback_bottomsheet_0".equals(tag)) {
            return new CommonFeedbackBottomsheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_feedback_bottomsheet is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/common_feedback_dialog_0".equals(tag)) {
            return new CommonFeedbackDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_feedback_dialog is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/common_feedback_list_item_0".equals(tag)) {
            return new CommonFeedbackListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_feedback_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup. The switch below has no cases, so a
    // known layout with a tag also ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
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
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags and unknown tags both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class whose map is filled when getLayoutId first touches it, not when the outer class
   * loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/common_feedback_bottomsheet_0", com.dornerio.tbapp.feedback.R.layout.common_feedback_bottomsheet);
      sKeys.put("layout/common_feedback_dialog_0", com.dornerio.tbapp.feedback.R.layout.common_feedback_dialog);
      sKeys.put("layout/common_feedback_list_item_0", com.dornerio.tbapp.feedback.R.layout.common_feedback_list_item);
    }
  }
}
