/*
 * Binds the card_text layout and exposes four of its views by id, plus a private root FrameLayout.
 * The static sViewsWithIds table tells mapBindings which array slot each id goes to. The private
 * constructor reads slots 1 to 4 into the public fields through the protected constructor, then
 * takes the root from slot 0, tags it and invalidates. There are no variables or observed fields,
 * so the dirty flag is the only state the bind methods share, and a bind only clears it.
 */
package app.databinding5;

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
 * Binding of the layout card_text: its views found by id.
 */
public class CardTextBinding4 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot, from actionButton at 1 up to remarkTv at 4. Slot 0 is kept for
        // the root, which is why five slots are asked for below.
        sViewsWithIds.put(R.id.actionButton, 1);
        sViewsWithIds.put(R.id.fallbackButton, 2);
        sViewsWithIds.put(R.id.retryButton, 3);
        sViewsWithIds.put(R.id.remarkTv, 4);
    }

    @NonNull
    public final android.widget.TextView actionButton;
    /**
     * Typed as MaterialButton, so the view with id fallbackButton must be one, or the cast in the
     * private constructor throws ClassCastException.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton fallbackButton;
    @NonNull
    public final android.widget.TextView retryButton;
    @NonNull
    public final android.widget.TextView remarkTv;
    /**
     * Not final, and set only on the private constructor path; a subclass built through the
     * protected constructor leaves it null.
     */
    private android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public CardTextBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root plus the four ids in sViewsWithIds. For example, the view with
        // id R.id.retryButton ends up in bindings[3].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CardTextBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Calling the protected constructor first sets super and the four final fields before the
        // root is touched. The local field count of 0 means nothing is observed.
        this(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so the new binding reports a pending bind
        // until executeBindings runs.
        invalidateAll();
    }

    /** For the bindings of layouts that hold these views. */
    protected CardTextBinding4(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView actionButton
            , com.google.android.material.button.MaterialButton fallbackButton
            , android.widget.TextView retryButton
            , android.widget.TextView remarkTv
            ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.fallbackButton = fallbackButton;
        this.retryButton = retryButton;
        this.remarkTv = remarkTv;
    }

    @Override
    public void invalidateAll() {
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
    public static CardTextBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardTextBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CardTextBinding4>inflateInternal(inflater, R.layout.card_text, root, attachToRoot, component);
    }

    @NonNull
    public static CardTextBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardTextBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CardTextBinding4>inflateInternal(inflater, R.layout.card_text, null, false, component);
    }

    public static CardTextBinding4 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardTextBinding4 bind(@NonNull View view, @Nullable Object component) {
        return (CardTextBinding4)bind(component, view, R.layout.card_text);
    }
}
