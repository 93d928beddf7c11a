/*
 * Abstract data-binding base for the live chat screen: the constructor receives all 25 views and
 * child bindings from a subclass in a fixed parameter order and keeps 15 of them as public final
 * fields for callers. Three of those fields, typeChatLayout, handshakeRetryLayout and
 * pinnedMessageLayout, are bindings of included layouts rather than views.
 */
package app.livechat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class LiveChatBaseBinding extends ViewDataBinding {
  public final ConstraintLayout bannedCL;

  public final View blockedChatUI;

  public final ConstraintLayout blurLayout;

  public final RealtimeBlurView blurView;

  /**
   * The ConstraintLayout in slot 1, which hosts the pinned message and type chat includes.
   */
  public final ConstraintLayout chatRoot;

  public final RecyclerView chatMessagesRv;

  public final CoordinatorLayout coordinatorLayout;

  public final LayoutTypeChatBinding typeChatLayout;

  /**
   * Filled from the view with id dim_view.
   */
  public final View dimView;

  /**
   * Filled from the view with id fabScrollDown in both subclasses.
   */
  public final ExtendedFloatingActionButton scrollDownFab;

  public final LayoutFirebaseHandshakeRetryBinding handshakeRetryLayout;

  /**
   * Filled from the view with id liveChatEmptyStateCl.
   */
  public final ConstraintLayout liveChatEmptyLayout;

  public final ConstraintLayout liveChatEndLayout;

  /**
   * Filled from the view with id pbLoading, which the two subclasses place in different slots.
   */
  public final ProgressBar loadingBar;

  public final ItemChatPinnedTextMessageBinding pinnedMessageLayout;

  /**
   * Subclasses must pass arguments in exactly this order; a mismatched slot index in a subclass
   * either fails its cast or binds a field to another view of the same type.
   */
  protected LiveChatBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout adminBlockedCL, AppCompatImageView appCompatImageView4,
      AppCompatImageView appCompatImageView5, ConstraintLayout bannedCL, View bannedShadowView,
      View blockedChatUI, ImageView blockedIV, TextView blockedSupportTV, TextView blockedTV,
      ConstraintLayout blurLayout, RealtimeBlurView blurView, ConstraintLayout chatRoot,
      RecyclerView chatMessagesRv, CoordinatorLayout coordinatorLayout,
      LayoutTypeChatBinding typeChatLayout, View dimView,
      ExtendedFloatingActionButton scrollDownFab, LayoutFirebaseHandshakeRetryBinding handshakeRetryLayout,
      ConstraintLayout liveChatEmptyLayout, ConstraintLayout liveChatEndLayout,
      ProgressBar loadingBar, ItemChatPinnedTextMessageBinding pinnedMessageLayout, TextView textView14,
      TextView textView15, TextView textView23) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannedCL = bannedCL;
    this.blockedChatUI = blockedChatUI;
    this.blurLayout = blurLayout;
    this.blurView = blurView;
    this.chatRoot = chatRoot;
    this.chatMessagesRv = chatMessagesRv;
    this.coordinatorLayout = coordinatorLayout;
    this.typeChatLayout = typeChatLayout;
    this.dimView = dimView;
    this.scrollDownFab = scrollDownFab;
    this.handshakeRetryLayout = handshakeRetryLayout;
    this.liveChatEmptyLayout = liveChatEmptyLayout;
    this.liveChatEndLayout = liveChatEndLayout;
    this.loadingBar = loadingBar;
    this.pinnedMessageLayout = pinnedMessageLayout;
  }
}
