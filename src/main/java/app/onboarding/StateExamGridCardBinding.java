/*
 * Gives typed access to the views of the state_exam_grid_card layout: a selected indicator, a card
 * container, an icon and two texts (title and exam count) under a FrameLayout root. The public
 * constructor lets mapBindings collect the views into six slots, and the private constructor casts
 * each slot into a public final field. No variables or observed fields are bound. A dirty flag
 * records whether the rebind scheduled by invalidateAll has run, and executeBindings clears it.
 */
package app.onboarding;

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
 * Binding of the layout state_exam_grid_card: its views found by id.
 */
public class StateExamGridCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Numbers are array slots, 1 to 5, matching the indexes read in the private constructor;
        // slot 0 belongs to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectedIndicator, 1);
        sViewsWithIds.put(R.id.cardContainer, 2);
        sViewsWithIds.put(R.id.iconIv, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.examCountTv, 5);
    }

    @NonNull
    public final android.view.View selectedIndicator;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardContainer;
    @NonNull
    public final android.widget.ImageView iconIv;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView examCountTv;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 at creation, 0x1 once the constructor calls invalidateAll, and 0 after executeBindings.
     */
    private long mDirtyFlags = -1;

    public StateExamGridCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StateExamGridCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // selectedIndicator is cast only to View, so any view type in the layout fits; the card
        // container must be a MaterialCardView, or the cast throws.
        this.selectedIndicator = (android.view.View) bindings[1];
        this.cardContainer = (com.google.android.material.card.MaterialCardView) bindings[2];
        this.iconIv = (android.widget.ImageView) bindings[3];
        this.titleText = (android.widget.TextView) bindings[4];
        this.examCountTv = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag and attaches this binding to the root for later lookup from
        // the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Set under this object's lock because invalidation can come from another thread while
        // executeBindings resets the flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Pending from construction until the first executeBindings, then again after each
     * invalidateAll.
     */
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

    /**
     * No expressions exist, so executing the bindings only clears the pending flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every variableId yields true; the value is not kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * attachToRoot true adds the card to root; false only uses root for layout parameters.
     */
    @NonNull
    public static StateExamGridCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StateExamGridCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StateExamGridCardBinding>inflateInternal(inflater, R.layout.state_exam_grid_card, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root's layout parameters are not resolved against any
     * container.
     */
    @NonNull
    public static StateExamGridCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StateExamGridCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<StateExamGridCardBinding>inflateInternal(inflater, R.layout.state_exam_grid_card, null, false, component);
    }

    /**
     * Binds a view already inflated from state_exam_grid_card, using the default component.
     */
    public static StateExamGridCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StateExamGridCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (StateExamGridCardBinding)bind(component, view, R.layout.state_exam_grid_card);
    }
}
