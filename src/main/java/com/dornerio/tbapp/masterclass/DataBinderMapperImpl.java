/*
 * Maps the 22 layouts of the masterclass module to their binding classes for the data-binding
 * library. An inflated view arrives with its layout resource id, and layoutIds turns that id into
 * a local index from 1 to 22. The switch in getDataBinder then checks that the root view's tag
 * names the same layout and builds the matching binding. getLayoutId works the other way, from a
 * tag string to a resource id, through the map in TagLayoutIds. collectDependencies names the four
 * other mappers this module relies on. Both tables must list the same layouts with matching tags,
 * so that the two directions agree.
 */
package com.dornerio.tbapp.masterclass;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.BaseProductStatusBinding;
import app.masterclass.databinding.CategoryLessonListBinding;
import databinding.ChapterStudyNotesFragment;
import databinding.ClassSummaryDaoImpl;
import databinding.HeadingBinding;
import databinding.CoursePassViewModel;
import databinding.CoursePracticeViewModel;
import app.masterclass.databinding.CustomToastBinding;
import app.masterclass.databinding.DateCardItemBinding;
import app.masterclass.databinding.LiveClassItemBinding;
import databinding.LivePollDaoImpl;
import databinding.CategoryFilterBinding;
import app.masterclass.databinding.LoadStateViewBinding;
import app.masterclass.databinding.MasterclassDashboardBinding;
import app.masterclass.databinding.MasterclassDetailBinding;
import app.masterclass.databinding.MasterclassHeaderBinding;
import app.masterclass.databinding.TitleCardBinding;
import app.masterclass.databinding.ViewMoreBinding;
import databinding.AttributeResolver;
import databinding.RowLiveClassesBinding;
import databinding.RowSeriesDashboardBinding;
import databinding.ShimmerRowSeriesDashboardBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a local switch index from 1 to 22, and the capacity equals the
   * number of entries. A layout that is not listed reads as 0 and is not bound by this mapper.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(22);
  static {
    // The indexes are dense and follow the order of the cases in getDataBinder. Adding a layout
    // therefore needs a put here, a new case in the switch and a tag entry in TagLayoutIds.
    layoutIds.put(R.layout.activity_all_series_actitivty, 1);
    layoutIds.put(R.layout.activity_all_series_actitivty_2, 2);
    layoutIds.put(R.layout.activity_series_details_tab, 3);
    layoutIds.put(R.layout.activity_series_details_tab_motion, 4);
    layoutIds.put(R.layout.custom_toast_layout, 5);
    layoutIds.put(R.layout.fragment_series_details_tab, 6);
    layoutIds.put(R.layout.item_category_filter_dashboard, 7);
    layoutIds.put(R.layout.item_empty_recycler, 8);
    layoutIds.put(R.layout.item_heading_holder, 9);
    layoutIds.put(R.layout.item_horizontal_recycler, 10);
    layoutIds.put(R.layout.item_live_view_all_for_dashboard, 11);
    layoutIds.put(R.layout.item_ongoing_series, 12);
    layoutIds.put(R.layout.item_past_classes, 13);
    layoutIds.put(R.layout.item_series_dashboard, 14);
    layoutIds.put(R.layout.item_upcoming_classes, 15);
    layoutIds.put(R.layout.item_view_more_for_mc, 16);
    layoutIds.put(R.layout.layout_no_classes, 17);
    layoutIds.put(R.layout.load_state_view, 18);
    layoutIds.put(R.layout.row_live_classes, 19);
    layoutIds.put(R.layout.row_series_dashboard, 20);
    layoutIds.put(R.layout.shimmer_row_ongoing_series, 21);
    layoutIds.put(R.layout.shimmer_row_series_dashboard, 22);
  }

  /**
   * Returns the mappers of the library base adapters and of the referral, repo and ui modules,
   * whose layouts this module's bindings may reach. The capacity of 4 matches the four adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. For example,
   * R.layout.custom_toast_layout maps to index 5; if the view's tag is
   * "layout/custom_toast_layout_0" a CustomToastBinding wrapping the view is returned, and any
   * other tag throws an IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an id that is not in the table. That is how layouts of
    // other modules skip the block and reach the final null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this module, so views of other
      // modules are never inspected.
      final Object tag = view.getTag();
      // A layout owned here must have been inflated with its tag set, so an untagged view fails at
      // once instead of yielding null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name with "layout/" in front and "_0" after
      // it. The binding class chosen is fixed per case and its name need not match the layout
      // name; for example, index 6 builds LivePollDaoImpl.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the string constant, so a tag of some other type simply fails the
          // match instead of throwing.
          if("layout/activity_all_series_actitivty_0".equals(tag)) {
            return new MasterclassDashboardBinding(bindingComponent, view);
          }
          // A known layout id with a different tag is an error, not a fall-through to null. The
          // message carries both the layout name and the tag received.
          throw new IllegalArgumentException("The tag for activity_all_series_actitivty is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_all_series_actitivty_2_0".equals(tag)) {
            return new CategoryLessonListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_series_actitivty_2 is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_series_details_tab_0".equals(tag)) {
            return new MasterclassDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_series_details_tab is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_series_details_tab_motion_0".equals(tag)) {
            return new MasterclassHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_series_details_tab_motion is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/custom_toast_layout_0".equals(tag)) {
            return new CustomToastBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_toast_layout is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/fragment_series_details_tab_0".equals(tag)) {
            return new LivePollDaoImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series_details_tab is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/item_category_filter_dashboard_0".equals(tag)) {
            return new CategoryFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_category_filter_dashboard is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/item_empty_recycler_0".equals(tag)) {
            return new CoursePassViewModel(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_recycler is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/item_heading_holder_0".equals(tag)) {
            return new HeadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_heading_holder is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/item_horizontal_recycler_0".equals(tag)) {
            return new CoursePracticeViewModel(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_horizontal_recycler is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/item_live_view_all_for_dashboard_0".equals(tag)) {
            return new ChapterStudyNotesFragment(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_live_view_all_for_dashboard is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/item_ongoing_series_0".equals(tag)) {
            return new AttributeResolver(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ongoing_series is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/item_past_classes_0".equals(tag)) {
            return new ClassSummaryDaoImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_past_classes is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/item_series_dashboard_0".equals(tag)) {
            return new LiveClassItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_series_dashboard is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/item_upcoming_classes_0".equals(tag)) {
            return new DateCardItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_upcoming_classes is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/item_view_more_for_mc_0".equals(tag)) {
            return new ViewMoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_view_more_for_mc is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/layout_no_classes_0".equals(tag)) {
            return new TitleCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_classes is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/load_state_view_0".equals(tag)) {
            return new LoadStateViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for load_state_view is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/row_live_classes_0".equals(tag)) {
            return new RowLiveClassesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_live_classes is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/row_series_dashboard_0".equals(tag)) {
            return new RowSeriesDashboardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_series_dashboard is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/shimmer_row_ongoing_series_0".equals(tag)) {
            return new BaseProductStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_row_ongoing_series is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/shimmer_row_series_dashboard_0".equals(tag)) {
            return new ShimmerRowSeriesDashboardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_row_series_dashboard is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is missing from layoutIds. Every index from 1 to 22 has a
    // case that either returns or throws.
    return null;
  }

  /**
   * Handles layouts with several root views. No case is defined here, so after the tag check it
   * returns null even for a layout this module owns.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array yields null before views[0] is read, so no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // The tag requirement is checked only on the first view, and only for layouts listed in
    // layoutIds.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns null for any id, because no variable names are registered in this module.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder, returning the resource id for a known tag and 0 for a
   * null or unlisted tag. For example, "layout/load_state_view_0" gives R.layout.load_state_view.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the map is read means a null tag never triggers the initialisation of
    // TagLayoutIds.
    if (tag == null) {
      return 0;
    }
    // A missing key gives null, which is turned into 0 here rather than unboxed, since unboxing
    // null would throw.
    Integer tmpVal = TagLayoutIds.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The holder's static map is filled on its first use from getLayoutId, so its 22 entries are
   * built only once a tag lookup happens.
   */
  private static class TagLayoutIds {
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(22);
    static {
      // Each key must match, character for character, the tag string tested in the corresponding
      // case of getDataBinder, because both lookup directions rely on the same tags.
      layoutIdsByTag.put("layout/activity_all_series_actitivty_0", R.layout.activity_all_series_actitivty);
      layoutIdsByTag.put("layout/activity_all_series_actitivty_2_0", R.layout.activity_all_series_actitivty_2);
      layoutIdsByTag.put("layout/activity_series_details_tab_0", R.layout.activity_series_details_tab);
      layoutIdsByTag.put("layout/activity_series_details_tab_motion_0", R.layout.activity_series_details_tab_motion);
      layoutIdsByTag.put("layout/custom_toast_layout_0", R.layout.custom_toast_layout);
      layoutIdsByTag.put("layout/fragment_series_details_tab_0", R.layout.fragment_series_details_tab);
      layoutIdsByTag.put("layout/item_category_filter_dashboard_0", R.layout.item_category_filter_dashboard);
      layoutIdsByTag.put("layout/item_empty_recycler_0", R.layout.item_empty_recycler);
      layoutIdsByTag.put("layout/item_heading_holder_0", R.layout.item_heading_holder);
      layoutIdsByTag.put("layout/item_horizontal_recycler_0", R.layout.item_horizontal_recycler);
      layoutIdsByTag.put("layout/item_live_view_all_for_dashboard_0", R.layout.item_live_view_all_for_dashboard);
      layoutIdsByTag.put("layout/item_ongoing_series_0", R.layout.item_ongoing_series);
      layoutIdsByTag.put("layout/item_past_classes_0", R.layout.item_past_classes);
      layoutIdsByTag.put("layout/item_series_dashboard_0", R.layout.item_series_dashboard);
      layoutIdsByTag.put("layout/item_upcoming_classes_0", R.layout.item_upcoming_classes);
      layoutIdsByTag.put("layout/item_view_more_for_mc_0", R.layout.item_view_more_for_mc);
      layoutIdsByTag.put("layout/layout_no_classes_0", R.layout.layout_no_classes);
      layoutIdsByTag.put("layout/load_state_view_0", R.layout.load_state_view);
      layoutIdsByTag.put("layout/row_live_classes_0", R.layout.row_live_classes);
      layoutIdsByTag.put("layout/row_series_dashboard_0", R.layout.row_series_dashboard);
      layoutIdsByTag.put("layout/shimmer_row_ongoing_series_0", R.layout.shimmer_row_ongoing_series);
      layoutIdsByTag.put("layout/shimmer_row_series_dashboard_0", R.layout.shimmer_row_series_dashboard);
    }
  }
}
