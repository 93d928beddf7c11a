/*
 * Binds select_lang_item, a FrameLayout root with five views reached by id: two text views, two
 * image views and a Material card view. The views come from one pass over the inflated tree and
 * are cast into public final fields, while the root is kept privately. There are no includes,
 * variables or observed fields. The only state is a dirty flag that invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears, each under the instance lock.
 */
package app.login.binding;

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
 * Binding of the layout select_lang_item: its views found by id.
 */
public class SelectLangBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings needs only the id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 match the field order in the constructor; for example, the id cardView
        // lands in slot 4. Slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.langName, 1);
        sViewsWithIds.put(R.id.altText, 2);
        sViewsWithIds.put(R.id.langIcon, 3);
        sViewsWithIds.put(R.id.cardView, 4);
        sViewsWithIds.put(R.id.tickIcon, 5);
    }

    @NonNull
    public final android.widget.TextView langName;
    @NonNull
    public final android.widget.TextView altText;
    @NonNull
    public final android.widget.ImageView langIcon;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final android.widget.ImageView tickIcon;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The initial -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public SelectLangBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 is the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SelectLangBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.langName = (android.widget.TextView) bindings[1];
        this.altText = (android.widget.TextView) bindings[2];
        this.langIcon = (android.widget.ImageView) bindings[3];
        // The layout's cardView must be a MaterialCardView or a subclass, or this cast throws.
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[4];
        this.tickIcon = (android.widget.ImageView) bindings[5];
        // The cast requires a FrameLayout at the top of select_lang_item.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removing the marker tag before setRootTag frees the root's tag and ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write from interleaving with the reset in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means invalidateAll has run since the last executeBindings.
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
            // Resetting to 0 is all a rebind does here; nothing is written into the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, and the object is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static SelectLangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectLangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates select_lang_item into root when attachToRoot is true; when it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.<SelectLangBinding>inflateInternal(inflater, R.layout.select_lang_item, root, attachToRoot, component);
    }

    @NonNull
    public static SelectLangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectLangBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SelectLangBinding>inflateInternal(inflater, R.layout.select_lang_item, null, false, component);
    }

    public static SelectLangBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectLangBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a select_lang_item layout.
        return (SelectLangBinding)bind(component, view, R.layout.select_lang_item);
    }
}
