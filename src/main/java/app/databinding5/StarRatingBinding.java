/*
 * Binds the item_study_notes_rating layout: one scan of the inflated tree finds five star images
 * and the row that holds them and passes them to ImageIconsBinding. The root FrameLayout is kept
 * privately. The superclass constructor takes two further arguments, which this binding fills with
 * null. No variables are bound; a one-bit dirty flag tracks whether the rebind pass requested by
 * invalidateAll has run.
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
 * Binding of the layout item_study_notes_rating: its views found by id.
 */
public class StarRatingBinding extends ImageIconsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rating_star_1, 1);
        sViewsWithIds.put(R.id.rating_star_2, 2);
        sViewsWithIds.put(R.id.rating_star_3, 3);
        sViewsWithIds.put(R.id.rating_star_4, 4);
        sViewsWithIds.put(R.id.rating_star_5, 5);
        // The row takes slot 6 after stars 1 to 5, and slot 0 is the root, so mapBindings needs 7
        // slots.
        sViewsWithIds.put(R.id.layout_rating, 6);
    }

    /**
     * Final because both constructors lead into the mapping one that assigns it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 sets every bit, so a new binding reports pending bindings before invalidateAll narrows it
     * to 0x1.
     */
    private long mDirtyFlags = -1;

    public StarRatingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private StarRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Stars go in slot order 1 to 5, then the row. The two trailing nulls leave those
        // superclass views null for this layout, so code reaching them through ImageIconsBinding
        // must expect null.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , null
                , null
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the mapping tag on the root once the array has been read.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first rebind sees them all.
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
        // Nothing is observed, so no change ever schedules a rebind.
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
        // Returns true for any variableId and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static StarRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StarRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StarRatingBinding>inflateInternal(inflater, R.layout.item_study_notes_rating, root, attachToRoot, component);
    }

    @NonNull
    public static StarRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StarRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<StarRatingBinding>inflateInternal(inflater, R.layout.item_study_notes_rating, null, false, component);
    }

    public static StarRatingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StarRatingBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolved by layout id, so the cast holds only for a view inflated from
        // item_study_notes_rating.
        return (StarRatingBinding)bind(component, view, R.layout.item_study_notes_rating);
    }
}
