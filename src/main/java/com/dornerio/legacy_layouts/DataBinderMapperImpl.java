/*
 * Builds the binding object for an inflated view of three layouts, and maps tag strings back to
 * layout ids. getDataBinder turns the layout id into a local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number then requires the view's tag to equal one
 * exact string before it constructs the binding. getLayoutId goes the other way through
 * InnerLayoutIdLookup.sKeys, so both tables must list the same layouts.
 */
package com.dornerio.legacy_layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bindings.ItemSelectDashboardCourseResourcesBinding;
import bindings.StudyplanSubjectwiseItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get yields 0 for a missing key, and
   * getDataBinder reads 0 as a layout not handled here.
   */
  private static final int LAYOUT_ITEMSELECTDASHBOARDCOURSERESOURCES = 1;

  private static final int LAYOUT_STUDYPLANSUBJECTWISEITEM = 2;

  private static final int LAYOUT_SUBJECTWISESUBJECTFILTERITEM = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_dashboard_course_resources, LAYOUT_ITEMSELECTDASHBOARDCOURSERESOURCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.studyplan_subjectwise_item, LAYOUT_STUDYPLANSUBJECTWISEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subjectwise_subjectfilter_item, LAYOUT_SUBJECTWISESUBJECTFILTERITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.studyplan_subjectwise_item yields 2 and reaches the second case, while any
    // id not put above yields 0, so the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A null tag fails before any case is tried, with RuntimeException instead of the
      // IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMSELECTDASHBOARDCOURSERESOURCES: {
          if ("layout/item_select_dashboard_course_resources_0".equals(tag)) {
            return new ItemSelectDashboardCourseResourcesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_dashboard_course_resources is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYPLANSUBJECTWISEITEM: {
          if ("layout/studyplan_subjectwise_item_0".equals(tag)) {
            return new StudyplanSubjectwiseItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for studyplan_subjectwise_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBJECTWISESUBJECTFILTERITEM: {
          if ("layout/subjectwise_subjectfilter_item_0".equals(tag)) {
            return new itembinding.SubjectFilterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subjectwise_subjectfilter_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] is read only when at least
    // one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This holder's static block runs only when sKeys is first read, so the tag table is built on
   * the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/item_select_dashboard_course_resources_0", R.layout.item_select_dashboard_course_resources);
      sKeys.put("layout/studyplan_subjectwise_item_0", R.layout.studyplan_subjectwise_item);
      sKeys.put("layout/subjectwise_subjectfilter_item_0", R.layout.subjectwise_subjectfilter_item);
    }
  }
}
