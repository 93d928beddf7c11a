/*
 * Builds the binding for the trending exam card layout. mapBindings walks the inflated tree into a
 * four-slot array. The private constructor passes the name text, the exam image and the card view
 * to CardTextBinding2, then keeps the FrameLayout root. invalidateAll schedules a pass that only
 * clears mDirtyFlags. Instances come from the inflate overloads for item_trending_exams or from
 * bind on a view already inflated from that layout.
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
 * Binding of the layout item_trending_exams: its views found by id.
 */
public class IconCardBinding extends CardTextBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers run card 1, image 2, name 3, but the constructor passes them to super
        // as 3, 2, 1. It is the super call's argument order, not this map, that decides which
        // parameter each view fills.
        sViewsWithIds.put(R.id.card_cv, 1);
        sViewsWithIds.put(R.id.exam_iv, 2);
        sViewsWithIds.put(R.id.exam_name, 3);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public IconCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IconCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (com.google.android.material.card.MaterialCardView) bindings[1]
        );
        // Slot 0 holds the inflated root. Its mapping tag is cleared next so setRootTag can record
        // this binding on it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty so that its first pass is scheduled.
        invalidateAll();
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
        // Super was given 0 local fields, so nothing is observed and there is no change to report.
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
    public static IconCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IconCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IconCardBinding>inflateInternal(inflater, R.layout.item_trending_exams, root, attachToRoot, component);
    }

    @NonNull
    public static IconCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IconCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates item_trending_exams with no parent and without attaching.
        return ViewDataBinding.<IconCardBinding>inflateInternal(inflater, R.layout.item_trending_exams, null, false, component);
    }

    public static IconCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IconCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from item_trending_exams and casts the result to this
        // type.
        return (IconCardBinding)bind(component, view, R.layout.item_trending_exams);
    }
}
