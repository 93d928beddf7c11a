/*
 * Provides Android data binding with binding objects for fifteen layout resources of this module.
 * A static SparseIntArray translates a resource id into a local constant from 1 to 15, and
 * getDataBinder switches on it. Each case checks the root view's tag against the expected tag and
 * constructs the binding, or throws. One layout has a landscape variant, so it accepts two tags
 * and can return two different binding classes. getLayoutId resolves tags, including that
 * landscape tag, back to resource ids through a HashMap in a nested class. Ids that are not listed
 * give null or 0, so the runtime can fall back to the mappers from collectDependencies.
 */
package com.dornerio.tbapp.base_tb_super;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.databinding3.ComposeHostBinding;
import app.databinding3.ComposeSlotBinding;
import app.databinding3.ComposeViewBinding;
import app.databinding3.GoalHeadingBinding;
import app.databinding3.GoalOptionBinding;
import app.databinding3.LessonItemBinding;
import app.databinding3.OfferSheetBinding;
import app.databinding3.RecentlyViewedBinding;
import app.databinding3.RecentlyViewedCourseItemBinding;
import app.databinding3.RecentlyViewedFacultyItemBinding;
import app.databinding3.SyriLinFacultyListBinding;
import app.databinding3.SyriLinFacultyListLandBinding;
import app.databinding3.SyriLinPitchesBinding;
import superbinding.SummaryItemLayoutBinding;
import app.databinding3.ViewAllTvBinding;
import app.databinding3.ViewMoreBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 so that the 0 returned by SparseIntArray.get for a missing id never
   * collides with a real case.
   */
  private static final int LAYOUT_FRAGMENTSUPERCOUPONS = 1;

  private static final int LAYOUT_ITEMPRELANDINGENROLLEDGOAL = 2;

  private static final int LAYOUT_ITEMSUPERBOTTOMSHEETHEADING = 3;

  private static final int LAYOUT_ITEMVIEWALLFULLWIDTH = 4;

  private static final int LAYOUT_LAYOUTDOWNLOADCURRICULUM = 5;

  private static final int LAYOUT_LAYOUTGOALSBOTTOMSHEETITEM = 6;

  private static final int LAYOUT_LAYOUTIMPROVEYOURSCOREBANNER = 7;

  private static final int LAYOUT_LAYOUTSUPERLANDINGCOURSECARD = 8;

  private static final int LAYOUT_LAYOUTSUPERLANDINGFACULTYLIST = 9;

  private static final int LAYOUT_LAYOUTSUPERLANDINGPITCHES = 10;

  private static final int LAYOUT_LAYOUTSUPERRECENTLYVIEWEDCOURSEITEM = 11;

  private static final int LAYOUT_LAYOUTSUPERRECENTLYVIEWEDFACULTYITEM = 12;

  private static final int LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONHEADING = 13;

  private static final int LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONITEM = 14;

  private static final int LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLIST = 15;

  /**
   * The capacity of 15 equals the fifteen distinct resource ids put below. The landscape variant
   * shares its resource id with the default layout, so it needs no extra slot here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // The keys are resource ids and the values are the local constants declared above. The switch
    // in getDataBinder depends on every value here having a matching case label.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_coupons, LAYOUT_FRAGMENTSUPERCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pre_landing_enrolled_goal, LAYOUT_ITEMPRELANDINGENROLLEDGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_super_bottom_sheet_heading, LAYOUT_ITEMSUPERBOTTOMSHEETHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_all_full_width, LAYOUT_ITEMVIEWALLFULLWIDTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_download_curriculum, LAYOUT_LAYOUTDOWNLOADCURRICULUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goals_bottom_sheet_item, LAYOUT_LAYOUTGOALSBOTTOMSHEETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_improve_your_score_banner, LAYOUT_LAYOUTIMPROVEYOURSCOREBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_course_card, LAYOUT_LAYOUTSUPERLANDINGCOURSECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_faculty_list, LAYOUT_LAYOUTSUPERLANDINGFACULTYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_pitches, LAYOUT_LAYOUTSUPERLANDINGPITCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_recently_viewed_course_item, LAYOUT_LAYOUTSUPERRECENTLYVIEWEDCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_recently_viewed_faculty_item, LAYOUT_LAYOUTSUPERRECENTLYVIEWEDFACULTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_recently_viewed_lesson_heading, LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_recently_viewed_lesson_item, LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_recently_viewed_list, LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLIST);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Four dependency mappers are added, matching the initial capacity. Here the second mapper
    // comes from the payment module.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unlisted resource id gives 0, skips the tag check entirely, and ends with a null return
    // at the bottom of the method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag means the view did not come from a data-binding layout. It is rejected for
      // every known layout before any case runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSUPERCOUPONS: {
          // By this point the resource id has matched, so a different tag means the view and the
          // layoutId disagree. That mismatch is reported by throwing, not by returning null.
          if ("layout/fragment_super_coupons_0".equals(tag)) {
            return new OfferSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_coupons is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRELANDINGENROLLEDGOAL: {
          // Each case accepts exactly one String, so a tag that differs only in its directory
          // prefix is still rejected.
          if ("layout/item_pre_landing_enrolled_goal_0".equals(tag)) {
            return new GoalOptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_pre_landing_enrolled_goal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUPERBOTTOMSHEETHEADING: {
          if ("layout/item_super_bottom_sheet_heading_0".equals(tag)) {
            return new SummaryItemLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_super_bottom_sheet_heading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWALLFULLWIDTH: {
          if ("layout/item_view_all_full_width_0".equals(tag)) {
            return new ViewMoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_view_all_full_width is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDOWNLOADCURRICULUM: {
          if ("layout/layout_download_curriculum_0".equals(tag)) {
            return new ComposeViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_download_curriculum is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOALSBOTTOMSHEETITEM: {
          if ("layout/layout_goals_bottom_sheet_item_0".equals(tag)) {
            return new GoalHeadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_goals_bottom_sheet_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMPROVEYOURSCOREBANNER: {
          if ("layout/layout_improve_your_score_banner_0".equals(tag)) {
            return new ComposeHostBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_improve_your_score_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERLANDINGCOURSECARD: {
          if ("layout/layout_super_landing_course_card_0".equals(tag)) {
            return new ComposeSlotBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_course_card is invalid. Received: " + tag);
        }
        // This is the only case with two accepted tags. Both tags come from the same resource id,
        // so the tag alone decides which binding class is built.
        case  LAYOUT_LAYOUTSUPERLANDINGFACULTYLIST: {
          // The landscape variant of this layout has its own binding class.
          if ("layout-land/layout_super_landing_faculty_list_0".equals(tag)) {
            return new SyriLinFacultyListLandBinding(bindingComponent, view);
          }
          // The two literals differ, so at most one of the two checks can succeed, and the order
          // of the checks does not change the result.
          if ("layout/layout_super_landing_faculty_list_0".equals(tag)) {
            return new SyriLinFacultyListBinding(bindingComponent, view);
          }
          // A tag matching neither the landscape nor the default form, or any non-String tag, ends
          // here.
          throw new IllegalArgumentException("The tag for layout_super_landing_faculty_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERLANDINGPITCHES: {
          if ("layout/layout_super_landing_pitches_0".equals(tag)) {
            return new SyriLinPitchesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_pitches is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERRECENTLYVIEWEDCOURSEITEM: {
          if ("layout/layout_super_recently_viewed_course_item_0".equals(tag)) {
            return new RecentlyViewedCourseItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_recently_viewed_course_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERRECENTLYVIEWEDFACULTYITEM: {
          if ("layout/layout_super_recently_viewed_faculty_item_0".equals(tag)) {
            return new RecentlyViewedFacultyItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_recently_viewed_faculty_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONHEADING: {
          if ("layout/layout_super_recently_viewed_lesson_heading_0".equals(tag)) {
            return new ViewAllTvBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_recently_viewed_lesson_heading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONITEM: {
          if ("layout/layout_super_recently_viewed_lesson_item_0".equals(tag)) {
            return new LessonItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_recently_viewed_lesson_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLIST: {
          if ("layout/layout_super_recently_viewed_list_0".equals(tag)) {
            return new RecentlyViewedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_recently_viewed_list is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when the lookup returned 0, because each of the fifteen cases
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. A known layout with a missing tag throws, and every
      // other path through this method returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returning null means this mapper provides no names for binding-resource ids.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null is handled before the map lookup, and it gives 0 just as an unknown tag does.
    if (tag == null) {
      return 0;
    }
    // For example, "layout-land/layout_super_landing_faculty_list_0" and
    // "layout/layout_super_landing_faculty_list_0" both return
    // R.layout.layout_super_landing_faculty_list, while any unlisted tag returns 0.
    Integer tmpVal = TagLayoutLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class TagLayoutLookup {
    /**
     * The capacity of 16 matches the sixteen puts below: one tag for each of the fifteen layouts
     * plus the extra landscape tag.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(16);

    static {
      tagToLayoutId.put("layout/fragment_super_coupons_0", R.layout.fragment_super_coupons);
      tagToLayoutId.put("layout/item_pre_landing_enrolled_goal_0", R.layout.item_pre_landing_enrolled_goal);
      tagToLayoutId.put("layout/item_super_bottom_sheet_heading_0", R.layout.item_super_bottom_sheet_heading);
      tagToLayoutId.put("layout/item_view_all_full_width_0", R.layout.item_view_all_full_width);
      tagToLayoutId.put("layout/layout_download_curriculum_0", R.layout.layout_download_curriculum);
      tagToLayoutId.put("layout/layout_goals_bottom_sheet_item_0", R.layout.layout_goals_bottom_sheet_item);
      tagToLayoutId.put("layout/layout_improve_your_score_banner_0", R.layout.layout_improve_your_score_banner);
      tagToLayoutId.put("layout/layout_super_landing_course_card_0", R.layout.layout_super_landing_course_card);
      // The resource id is read once into a local and stored under both tags, so the landscape and
      // default tags resolve to the same id.
      int tmpLayoutId = R.layout.layout_super_landing_faculty_list;
      tagToLayoutId.put("layout-land/layout_super_landing_faculty_list_0", tmpLayoutId);
      tagToLayoutId.put("layout/layout_super_landing_faculty_list_0", tmpLayoutId);
      tagToLayoutId.put("layout/layout_super_landing_pitches_0", R.layout.layout_super_landing_pitches);
      tagToLayoutId.put("layout/layout_super_recently_viewed_course_item_0", R.layout.layout_super_recently_viewed_course_item);
      tagToLayoutId.put("layout/layout_super_recently_viewed_faculty_item_0", R.layout.layout_super_recently_viewed_faculty_item);
      tagToLayoutId.put("layout/layout_super_recently_viewed_lesson_heading_0", R.layout.layout_super_recently_viewed_lesson_heading);
      tagToLayoutId.put("layout/layout_super_recently_viewed_lesson_item_0", R.layout.layout_super_recently_viewed_lesson_item);
      tagToLayoutId.put("layout/layout_super_recently_viewed_list_0", R.layout.layout_super_recently_viewed_list);
    }
  }
}
