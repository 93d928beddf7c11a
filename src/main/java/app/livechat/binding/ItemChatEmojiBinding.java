/*
 * Binds the emoji chat row's layout to typed fields. The static table gives four view ids slots 1
 * to 4 in the array that mapBindings fills, the root frame takes slot 0, and the private
 * constructor casts each slot into its view's field. With no variables or observed fields, the
 * dirty flag is all the binding tracks: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports it. Every inflate and bind method hands this layout's id to the
 * library.
 */
package app.livechat.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout item_chat_emoji: its views found by id.
 */
public class ItemChatEmojiBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is the view's index in the array that mapBindings fills; the 5 passed to it
        // covers these four plus the root at index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chatEmojiIv, 1);
        sViewsWithIds.put(R.id.chatTV, 2);
        sViewsWithIds.put(R.id.userIV, 3);
        sViewsWithIds.put(R.id.emojiViewRoot, 4);
    }

    @NonNull
    public final android.widget.ImageView chatEmojiIv;
    @NonNull
    public final android.widget.TextView chatTV;
    @NonNull
    public final android.widget.ImageView userIV;
    @NonNull
    public final android.widget.LinearLayout emojiViewRoot;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so the binding is dirty before the constructor's
     * invalidateAll sets the single bit.
     */
    private long mDirtyFlags = -1;

    public ItemChatEmojiBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemChatEmojiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields, matching an onFieldChange that has nothing to
        // react to.
        super(bindingComponent, root, 0);
        this.chatEmojiIv = (android.widget.ImageView) bindings[1];
        this.chatTV = (android.widget.TextView) bindings[2];
        this.userIV = (android.widget.ImageView) bindings[3];
        this.emojiViewRoot = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has read it; setRootTag then stores this
        // binding on the root so the view leads back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because the flag may be written from another thread than the one that executes
        // the bindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing in this layout is bound to data, so executing only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemChatEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemChatEmojiBinding>inflateInternal(inflater, R.layout.item_chat_emoji, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChatEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root is detached, and the caller
        // must add it to a view.
        return ViewDataBinding.<ItemChatEmojiBinding>inflateInternal(inflater, R.layout.item_chat_emoji, null, false, component);
    }

    public static ItemChatEmojiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatEmojiBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemChatEmojiBinding)bind(component, view, R.layout.item_chat_emoji);
    }
}
