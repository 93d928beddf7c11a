/*
 * Binds the doubt chat row's layout to typed fields. The static table gives six view ids slots 1
 * to 6 in the array that mapBindings fills from the inflated tree, and the root frame takes slot
 * 0. The private constructor casts each slot into the field for the same view. The layout has no
 * variables or observed fields, so the binding's only state is its dirty flag: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it. Every static inflate and bind
 * method passes this layout's id to the library.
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
 * Binding of the layout item_chat_doubt_view: its views found by id.
 */
public class ItemChatDoubtViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The values are slots in the bindings array; mapBindings is given 7, one past the highest
        // value, so the root can sit at slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgDoubtPreview, 1);
        sViewsWithIds.put(R.id.doubtPreviewLayout, 2);
        sViewsWithIds.put(R.id.doubtPreviewPlaceholder, 3);
        sViewsWithIds.put(R.id.userIV, 4);
        sViewsWithIds.put(R.id.doubtTextTV, 5);
        sViewsWithIds.put(R.id.doubtHeaderTV, 6);
    }

    @NonNull
    public final android.widget.ImageView imgDoubtPreview;
    @NonNull
    public final android.widget.LinearLayout doubtPreviewLayout;
    @NonNull
    public final android.view.View doubtPreviewPlaceholder;
    @NonNull
    public final android.widget.ImageView userIV;
    @NonNull
    public final android.widget.TextView doubtTextTV;
    @NonNull
    public final android.widget.TextView doubtHeaderTV;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 sets every bit, so the binding starts out dirty; the constructor's invalidateAll then
     * leaves only the single bit set.
     */
    private long mDirtyFlags = -1;

    public ItemChatDoubtViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemChatDoubtViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says the binding observes no fields, which is why onFieldChange below always
        // returns false.
        super(bindingComponent, root, 0);
        this.imgDoubtPreview = (android.widget.ImageView) bindings[1];
        this.doubtPreviewLayout = (android.widget.LinearLayout) bindings[2];
        this.doubtPreviewPlaceholder = (android.view.View) bindings[3];
        this.userIV = (android.widget.ImageView) bindings[4];
        this.doubtTextTV = (android.widget.TextView) bindings[5];
        this.doubtHeaderTV = (android.widget.TextView) bindings[6];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the layout tag that mapBindings used to find the root, and setRootTag records
        // this binding on the root view so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the lock because rebind requests and executeBindings can run
        // on different threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has run once.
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
        // No view here is bound to data, so running the bindings only clears the flag.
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
    public static ItemChatDoubtViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatDoubtViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemChatDoubtViewBinding>inflateInternal(inflater, R.layout.item_chat_doubt_view, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChatDoubtViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatDoubtViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the caller adds the returned root to a
        // parent itself.
        return ViewDataBinding.<ItemChatDoubtViewBinding>inflateInternal(inflater, R.layout.item_chat_doubt_view, null, false, component);
    }

    public static ItemChatDoubtViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatDoubtViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemChatDoubtViewBinding)bind(component, view, R.layout.item_chat_doubt_view);
    }
}
