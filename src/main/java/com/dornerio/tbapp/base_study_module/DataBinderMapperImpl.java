/*
 * Connects six layout resources of this module to their generated binding classes for Android data
 * binding. A resource id is first turned into a local constant through a static SparseIntArray.
 * getDataBinder then requires the root view's tag to equal that layout's single expected tag
 * before it constructs the matching binding, and throws if the tag is wrong or absent. getLayoutId
 * maps a tag back to its resource id through a lazily built HashMap. Unknown ids give null or 0,
 * which leaves room for the mappers from collectDependencies to handle them.
 */
package com.dornerio.tbapp.base_study_module;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.binding2.ChapterCardBindingImpl;
import app.binding2.GroupHeaderBindingImpl;
import app.binding2.ProgressCardBinding;
import app.binding2.ProgressItemBindingImpl;
import app.binding2.SingleCardBindingImpl;
import app.binding2.TopicCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants run from 1 to 6 because 0 is what SparseIntArray.get returns for an absent key,
   * and the code below treats that value as "not handled here".
   */
  private static final int LAYOUT_ITEMCONTINUEPRACTICE = 1;

  private static final int LAYOUT_ITEMNODATACOMPONENT = 2;

  private static final int LAYOUT_ITEMPRACTICECHAPTERLEVEL = 3;

  private static final int LAYOUT_ITEMSIMPLECARD = 4;

  private static final int LAYOUT_ITEMSIMPLECARDWITHPROGRESS = 5;

  private static final int LAYOUT_ITEMSTUDYNOTESCARD = 6;

  /**
   * The capacity of 6 covers exactly the six puts below. Each resource id appears once as a key,
   * so no entry overwrites another.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_continue_practice, LAYOUT_ITEMCONTINUEPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_no_data_component, LAYOUT_ITEMNODATACOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_practice_chapter_level, LAYOUT_ITEMPRACTICECHAPTERLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_card, LAYOUT_ITEMSIMPLECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_card_with_progress, LAYOUT_ITEMSIMPLECARDWITHPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_study_notes_card, LAYOUT_ITEMSTUDYNOTESCARD);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Four mappers are added, matching the capacity. This module lists a referral mapper where the
    // other modules list different ones, which widens the set of layouts the runtime can resolve
    // through this mapper's dependencies.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, passing R.layout.item_simple_card yields 4 and selects the case that expects
    // "layout/item_simple_card_0", while an id from another module yields 0 and the method returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The null check comes before the switch, so a missing tag throws a RuntimeException even
      // when the tag text would not have mattered for that layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMCONTINUEPRACTICE: {
          // A matching tag returns at once. Any other tag, including a tag for a different layout,
          // reaches the IllegalArgumentException, whose message names the expected layout and
          // includes the tag it received.
          if ("layout/item_continue_practice_0".equals(tag)) {
            return new TopicCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_continue_practice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNODATACOMPONENT: {
          if ("layout/item_no_data_component_0".equals(tag)) {
            return new SingleCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_no_data_component is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRACTICECHAPTERLEVEL: {
          if ("layout/item_practice_chapter_level_0".equals(tag)) {
            return new ChapterCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_practice_chapter_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLECARD: {
          if ("layout/item_simple_card_0".equals(tag)) {
            return new GroupHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLECARDWITHPROGRESS: {
          if ("layout/item_simple_card_with_progress_0".equals(tag)) {
            return new ProgressItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_card_with_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTUDYNOTESCARD: {
          if ("layout/item_study_notes_card_0".equals(tag)) {
            return new ProgressCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_study_notes_card is invalid. Received: " + tag);
        }
      }
    }
    // Only unknown layout ids get here, since every case of the switch returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The early return protects the views[0] access below from a null array and from index 0 being
    // out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, only a missing tag on the first view is an error. Otherwise this
      // method always returns null and never builds a multi-view binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Always null, so this mapper provides no textual names for binding-resource ids.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map, and that is the same result an unknown tag gets
    // below.
    if (tag == null) {
      return 0;
    }
    // Unboxing is guarded by the null test, so an absent key returns 0 instead of throwing a
    // NullPointerException.
    Integer tmpVal = TagLayoutLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class TagLayoutLookup {
    /**
     * Each of the six tags maps to the resource id used as a key in the SparseIntArray above, so
     * getLayoutId and getDataBinder agree on which layouts this module owns.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(6);

    static {
      tagToLayoutId.put("layout/item_continue_practice_0", R.layout.item_continue_practice);
      tagToLayoutId.put("layout/item_no_data_component_0", R.layout.item_no_data_component);
      tagToLayoutId.put("layout/item_practice_chapter_level_0", R.layout.item_practice_chapter_level);
      tagToLayoutId.put("layout/item_simple_card_0", R.layout.item_simple_card);
      tagToLayoutId.put("layout/item_simple_card_with_progress_0", R.layout.item_simple_card_with_progress);
      tagToLayoutId.put("layout/item_study_notes_card_0", R.layout.item_study_notes_card);
    }
  }
}
