/*
 * Lets Android data binding create a binding object for four of this module's layout resources. A
 * static SparseIntArray maps a resource id to a small local constant. getDataBinder switches on
 * that constant and checks that the root view's tag is the one tag expected for the layout before
 * constructing the binding. getLayoutId runs the reverse lookup, from tag to resource id, through
 * a nested HashMap. Layouts this class does not know give null or 0, so the data-binding runtime
 * can ask the mappers returned by collectDependencies instead.
 */
package com.dornerio.tbapp.base_select_module;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.databinding6.ShimmerLayoutBinding;
import selectbindings.TitleBinding;
import app.databinding6.TitleDescriptionBinding;
import app.databinding6.TitleLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * leaves 0 free to mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ITEMEMPTYSTATE = 1;

  private static final int LAYOUT_ITEMLOADINGSTATE = 2;

  private static final int LAYOUT_ITEMPASSCOURSEOVERVIEWTITLE = 3;

  private static final int LAYOUT_ITEMSKILLLANDINGSCREENTITLE = 4;

  /**
   * The capacity of 4 matches the four entries put in the static block below. The table is filled
   * once at class load and the shown code only reads it afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_state, LAYOUT_ITEMEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loading_state, LAYOUT_ITEMLOADINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pass_course_overview_title, LAYOUT_ITEMPASSCOURSEOVERVIEWTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_skill_landing_screen_title, LAYOUT_ITEMSKILLLANDINGSCREENTITLE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each entry is another mapper that the data-binding runtime can query for layouts this class
    // does not list. The capacity of 4 equals the number of mappers added.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_course.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A resource id that is absent from the table reads as 0, so the switch is skipped and the
    // method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view that was not inflated from a data-binding layout carries no tag, so a known layout
      // id with a null tag fails fast instead of producing a half-built binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMEMPTYSTATE: {
          // The tag is compared by String equality, so a tag of any other text or type falls to
          // the throw below rather than returning null.
          if ("layout/item_empty_state_0".equals(tag)) {
            return new TitleLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADINGSTATE: {
          if ("layout/item_loading_state_0".equals(tag)) {
            return new ShimmerLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_loading_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASSCOURSEOVERVIEWTITLE: {
          if ("layout/item_pass_course_overview_title_0".equals(tag)) {
            return new TitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_pass_course_overview_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSKILLLANDINGSCREENTITLE: {
          if ("layout/item_skill_landing_screen_title_0".equals(tag)) {
            return new TitleDescriptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_skill_landing_screen_title is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only for layout ids the table does not hold, because every listed case
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns early, which keeps views[0] below in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout without a tag throws, and in every
      // other case this overload returns null without building a binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returning null means this mapper supplies no name for any binding-resource id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from the map both give 0, the same "unknown" value used by the
    // lookup table above.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagLayoutLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeping the map in a nested class means it is built only when getLayoutId first touches it,
   * since a nested class is initialised on first use.
   */
  private static class TagLayoutLookup {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(4);

    static {
      tagToLayoutId.put("layout/item_empty_state_0", R.layout.item_empty_state);
      tagToLayoutId.put("layout/item_loading_state_0", R.layout.item_loading_state);
      tagToLayoutId.put("layout/item_pass_course_overview_title_0", R.layout.item_pass_course_overview_title);
      tagToLayoutId.put("layout/item_skill_landing_screen_title_0", R.layout.item_skill_landing_screen_title);
    }
  }
}
