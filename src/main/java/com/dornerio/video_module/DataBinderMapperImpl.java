/*
 * Turns a layout resource id and an inflated view into that layout's binding object.
 * INTERNAL_LAYOUT_ID_LOOKUP maps the five layout ids to local numbers; getDataBinder switches on
 * that number and checks the root view's tag before constructing the binding. getLayoutId maps a
 * tag string back to the layout id through InnerLayoutIdLookup, so both tables list the same five
 * layouts and must be kept in step. collectDependencies adds the library's base adapters mapper
 * next to this one.
 */
package com.dornerio.video_module;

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
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 then
   * means "not one of these layouts".
   */
  private static final int LAYOUT_ALLVIDEOFRAGMENT = 1;

  private static final int LAYOUT_SIMPLEEXODIALOG = 2;

  private static final int LAYOUT_VIDEONOTESFRAGMENTLAND = 3;

  private static final int LAYOUT_YOUTUBEPLAYERDIALOG = 4;

  private static final int LAYOUT_SIMPLEEXOPLAYERFRAGMENT = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_video_fragment, LAYOUT_ALLVIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_exo_dialog, LAYOUT_SIMPLEEXODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_notes_fragment_land, LAYOUT_VIDEONOTESFRAGMENTLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.youtubeplayer_dialog_fragment, LAYOUT_YOUTUBEPLAYERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_exo_player_fragment, LAYOUT_SIMPLEEXOPLAYERFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.simple_exo_dialog gives 2 and reaches the dialog case, while a layout
    // id not in the table gives 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without the root tag the layout cannot be confirmed, so this throws at once instead of
      // building a binding or returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals, so it must match exactly, including the "_0"
      // suffix.
      switch(localizedLayoutId) {
        case  LAYOUT_ALLVIDEOFRAGMENT: {
          if ("layout/all_video_fragment_0".equals(tag)) {
            return new app.databinding5.AllVideoFragmentBinding(component, view);
          }
          // A view whose tag names another layout, passed with this layout's id, fails here
          // instead of being bound to the wrong views.
          throw new IllegalArgumentException("The tag for all_video_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEEXODIALOG: {
          if ("layout/simple_exo_dialog_0".equals(tag)) {
            return new com.dornerio.video_module.databinding.SimpleExoDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_exo_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEONOTESFRAGMENTLAND: {
          if ("layout/video_notes_fragment_land_0".equals(tag)) {
            return new bindings.VideoNotesFragmentLandBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for video_notes_fragment_land is invalid. Received: " + tag);
        }
        case  LAYOUT_YOUTUBEPLAYERDIALOG: {
          if ("layout/youtubeplayer_dialog_fragment_0".equals(tag)) {
            return new videobinding.YoutubePlayerDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for youtubeplayer_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEEXOPLAYERFRAGMENT: {
          if ("layout/simple_exo_player_fragment_0".equals(tag)) {
            return new com.dornerio.video_module.databinding.SimpleExoPlayerFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_exo_player_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts is built from several root views here: after the tag check on the
    // first view the result is null.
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
    // A null tag and an unknown tag both give 0, the same "no layout" value the lookup above uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper is the single dependency reported.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a nested class, the string table is built only when getLayoutId first uses it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/all_video_fragment_0", R.layout.all_video_fragment);
      sKeys.put("layout/simple_exo_dialog_0", R.layout.simple_exo_dialog);
      sKeys.put("layout/video_notes_fragment_land_0", R.layout.video_notes_fragment_land);
      sKeys.put("layout/youtubeplayer_dialog_fragment_0", R.layout.youtubeplayer_dialog_fragment);
      sKeys.put("layout/simple_exo_player_fragment_0", R.layout.simple_exo_player_fragment);
    }
  }
}
