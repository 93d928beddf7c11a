/*
 * Maps the six filter dialog layouts to their binding classes. getDataBinder turns a layout
 * resource id into a local number through INTERNAL_LAYOUT_ID_LOOKUP, requires the root view's tag
 * to be that layout's "layout/<name>_0" string and builds the matching binding. getLayoutId goes
 * the other way, from a tag string to a layout id, through InnerLayoutIdLookup. A new layout needs
 * a constant, an entry in both tables and a case in the switch: a layout missing from the lookup
 * gets null at once, and one that is in the lookup but has no case falls through to null.
 */
package com.example.filter_dialog;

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
   * Numbering from 1 keeps 0 free to mean "not found", the value SparseIntArray.get gives for an
   * absent key.
   */
  private static final int LAYOUT_CATEGORYFILTER = 1;

  private static final int LAYOUT_CATEGORYSELECTEDITEM = 2;

  private static final int LAYOUT_SEARCHITEM = 3;

  private static final int LAYOUT_SUBJECTFILTERITEMBINDING = 4;

  private static final int LAYOUT_CATEGORYITEM = 5;

  private static final int LAYOUT_FILTERDIALOGFRAGMENT = 6;

  /**
   * Capacity 6, one entry for each layout put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_filter, LAYOUT_CATEGORYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_selected_item, LAYOUT_CATEGORYSELECTEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item, LAYOUT_SEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subject_filter_item_binding, LAYOUT_SUBJECTFILTERITEMBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_item, LAYOUT_CATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_dialog_fragment, LAYOUT_FILTERDIALOGFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.search_item gives 3 and reaches the search item case; a layout id from
    // outside this table gives 0 and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws before any case is tried, since no case could match without it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CATEGORYFILTER: {
          // The string is compared with equals, so the tag must match exactly, including the "_0"
          // suffix.
          if ("layout/category_filter_0".equals(tag)) {
            return new databinding.CategoryFilterBinding(component, view);
          }
          // Reached when the layout id and the view's tag disagree, so no binding is built over
          // views of another layout.
          throw new IllegalArgumentException("The tag for category_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYSELECTEDITEM: {
          if ("layout/category_selected_item_0".equals(tag)) {
            return new filterbinding.CategorySelectedItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for category_selected_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHITEM: {
          if ("layout/search_item_0".equals(tag)) {
            return new filterbinding.SearchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBJECTFILTERITEMBINDING: {
          if ("layout/subject_filter_item_binding_0".equals(tag)) {
            return new itembinding.SubjectFilterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subject_filter_item_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYITEM: {
          if ("layout/category_item_0".equals(tag)) {
            return new filterbinding.CategoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERDIALOGFRAGMENT: {
          if ("layout/filter_dialog_fragment_0".equals(tag)) {
            return new filterbinding.FilterDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_dialog_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays give null before the lookup; otherwise only the first view's tag is
    // checked, and the result is still null.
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
    // A null tag goes straight to 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives a null Integer, which is returned as 0 instead of being unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper from the data binding library is the only dependency reported.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    /**
     * The map is filled only when the nested class is first loaded, which is on the first
     * getLayoutId call with a non-null tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/category_filter_0", R.layout.category_filter);
      sKeys.put("layout/category_selected_item_0", R.layout.category_selected_item);
      sKeys.put("layout/search_item_0", R.layout.search_item);
      sKeys.put("layout/subject_filter_item_binding_0", R.layout.subject_filter_item_binding);
      sKeys.put("layout/category_item_0", R.layout.category_item);
      sKeys.put("layout/filter_dialog_fragment_0", R.layout.filter_dialog_fragment);
    }
  }
}
