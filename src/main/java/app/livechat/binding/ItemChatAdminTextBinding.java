/*
 * Binds the admin text chat row's layout to typed fields. The static table gives three view ids
 * their slots in the array that mapBindings fills, slot 0 being the root frame, and the private
 * constructor casts the text and image slots into fields. setViewModel keeps a view model and
 * getViewModel returns it. executeBindings writes nothing to the views, so the dirty flag that
 * invalidateAll sets and executeBindings clears is the binding's only state. Every inflate and
 * bind method passes this layout's id to the library.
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
 * Binding of the layout item_chat_admin_text: its views found by id.
 */
public class ItemChatAdminTextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is the view's index in the bindings array; the 4 passed to mapBindings covers
        // these three ids plus the root at index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chatTV, 1);
        sViewsWithIds.put(R.id.viewModel, 2);
        sViewsWithIds.put(R.id.userIV, 3);
    }

    @NonNull
    public final android.widget.TextView chatTV;
    /**
     * It is protected, so subclasses can read it, and it stays null until setViewModel is called.
     */
    @Nullable
    protected app.livechat.ChatItemViewModel mViewModel;
    @NonNull
    public final android.widget.ImageView userIV;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * All bits are set at first, so the binding reads as dirty until the constructor's
     * invalidateAll sets the single bit and a later executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public ItemChatAdminTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemChatAdminTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.chatTV = (android.widget.TextView) bindings[1];
        this.userIV = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag is cleared after mapBindings has read it; setRootTag then stores
        // this binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Taken under the lock because other threads may set or read the flag while a
                // rebind is being scheduled.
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
        synchronized(this) {
            // No view reads the view model, so running the bindings only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    public void setViewModel(@Nullable app.livechat.ChatItemViewModel viewModel) {
        // This only stores the reference: it neither marks the binding dirty nor requests a
        // rebind, so no view changes.
        this.mViewModel = viewModel;
    }

    @Nullable
    public app.livechat.ChatItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemChatAdminTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatAdminTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemChatAdminTextBinding>inflateInternal(inflater, R.layout.item_chat_admin_text, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChatAdminTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatAdminTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller places the returned root
        // itself.
        return ViewDataBinding.<ItemChatAdminTextBinding>inflateInternal(inflater, R.layout.item_chat_admin_text, null, false, component);
    }

    public static ItemChatAdminTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatAdminTextBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemChatAdminTextBinding)bind(component, view, R.layout.item_chat_admin_text);
    }
}
