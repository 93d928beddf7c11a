/*
 * Creates the live chat module's binding classes for data binding from an inflated root view and
 * its tag. Two tables work together. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a small
 * local code that getDataBinder switches on. InnerLayoutIdLookup turns a tag string back into an
 * R.layout id for getLayoutId. A layout missing from the tables gets null or 0, which the data
 * binding library reads as not handled here, and the base adapters mapper is listed as a
 * dependency.
 */
package com.dornerio.tbapp.livechat_module;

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
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means not
   * one of this module's layouts. Each code must be unique and must appear both in the lookup and
   * as a switch case.
   */
  private static final int LAYOUT_ITEMCHATADMINTEXT = 1;

  private static final int LAYOUT_ITEMCHATDOUBTVIEW = 2;

  private static final int LAYOUT_ITEMCHATEMOJI = 3;

  private static final int LAYOUT_ITEMCHATPINNEDTEXTMESSAGE = 4;

  private static final int LAYOUT_ITEMCHATTEXT = 5;

  private static final int LAYOUT_ITEMEMOJI = 6;

  private static final int LAYOUT_LAYOUTFIREBASEHANDSHAKERETRY = 7;

  private static final int LAYOUT_LAYOUTTYPECHAT = 8;

  private static final int LAYOUT_REPORTCHATDIALOG = 9;

  private static final int LAYOUT_CHATITEM = 10;

  private static final int LAYOUT_LIVECHATTROUBLESHOOTDIALOG = 11;

  /**
   * 11 is only the starting capacity, which matches the eleven puts below; the array grows if more
   * are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_admin_text, LAYOUT_ITEMCHATADMINTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_doubt_view, LAYOUT_ITEMCHATDOUBTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_emoji, LAYOUT_ITEMCHATEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_pinned_text_message, LAYOUT_ITEMCHATPINNEDTEXTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_text, LAYOUT_ITEMCHATTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emoji, LAYOUT_ITEMEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_firebase_handshake_retry, LAYOUT_LAYOUTFIREBASEHANDSHAKERETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_type_chat, LAYOUT_LAYOUTTYPECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_chat_dialog_fragment, LAYOUT_REPORTCHATDIALOG);
    // The layout is chat_item but the class created for it is ProfileItemBinding. The code name
    // follows the layout, and the tag check uses the layout name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item, LAYOUT_CHATITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_chat_troubleshoot_dialog, LAYOUT_LIVECHATTROUBLESHOOTDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_emoji gives 6 and reaches the item_emoji case. Any id not put above
    // gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag is rejected before the switch, so a known layout inflated without binding tags
      // fails here rather than in its case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMCHATADMINTEXT: {
          // Calling equals on the literal also copes with a tag of another type: a non-String tag
          // simply fails to match and reaches the throw.
          if ("layout/item_chat_admin_text_0".equals(tag)) {
            return new app.livechat.binding.ItemChatAdminTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_admin_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATDOUBTVIEW: {
          if ("layout/item_chat_doubt_view_0".equals(tag)) {
            return new app.livechat.binding.ItemChatDoubtViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_doubt_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATEMOJI: {
          if ("layout/item_chat_emoji_0".equals(tag)) {
            return new app.livechat.binding.ItemChatEmojiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_emoji is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATPINNEDTEXTMESSAGE: {
          if ("layout/item_chat_pinned_text_message_0".equals(tag)) {
            return new app.livechat.binding.ItemChatPinnedTextMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_pinned_text_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATTEXT: {
          if ("layout/item_chat_text_0".equals(tag)) {
            return new app.livechat.binding.ItemChatTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMOJI: {
          if ("layout/item_emoji_0".equals(tag)) {
            return new app.livechat.binding.ItemEmojiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_emoji is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFIREBASEHANDSHAKERETRY: {
          if ("layout/layout_firebase_handshake_retry_0".equals(tag)) {
            return new app.livechat.binding.LayoutFirebaseHandshakeRetryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_firebase_handshake_retry is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTYPECHAT: {
          if ("layout/layout_type_chat_0".equals(tag)) {
            return new app.livechat.binding.LayoutTypeChatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_type_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTCHATDIALOG: {
          if ("layout/report_chat_dialog_fragment_0".equals(tag)) {
            return new app.livechat.binding.ReportChatDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for report_chat_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEM: {
          if ("layout/chat_item_0".equals(tag)) {
            return new app.livechat.binding.ProfileItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVECHATTROUBLESHOOTDIALOG: {
          if ("layout/live_chat_troubleshoot_dialog_0".equals(tag)) {
            return new app.livechat.binding.LiveChatTroubleshootDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_chat_troubleshoot_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts outside the table; each of the eleven known codes returns or throws
    // inside its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In the multi-root form, a null or empty array gives null. For a known layout, only the first
    // view's tag is checked for null; there are no cases here, so even a tagged match gives null.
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
    if (tag == null) {
      return 0;
    }
    // The reverse of the tag check above. An unknown tag gives 0, the same not-found value as a
    // null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding variable ids are named here, so every id gives null.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper is listed so the library also consults it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Its keys are the same tag strings getDataBinder checks. A layout added to one table has to
     * be added to the other, or tag lookups and binding creation disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/item_chat_admin_text_0", R.layout.item_chat_admin_text);
      sKeys.put("layout/item_chat_doubt_view_0", R.layout.item_chat_doubt_view);
      sKeys.put("layout/item_chat_emoji_0", R.layout.item_chat_emoji);
      sKeys.put("layout/item_chat_pinned_text_message_0", R.layout.item_chat_pinned_text_message);
      sKeys.put("layout/item_chat_text_0", R.layout.item_chat_text);
      sKeys.put("layout/item_emoji_0", R.layout.item_emoji);
      sKeys.put("layout/layout_firebase_handshake_retry_0", R.layout.layout_firebase_handshake_retry);
      sKeys.put("layout/layout_type_chat_0", R.layout.layout_type_chat);
      sKeys.put("layout/report_chat_dialog_fragment_0", R.layout.report_chat_dialog_fragment);
      sKeys.put("layout/chat_item_0", R.layout.chat_item);
      sKeys.put("layout/live_chat_troubleshoot_dialog_0", R.layout.live_chat_troubleshoot_dialog);
    }
  }
}
