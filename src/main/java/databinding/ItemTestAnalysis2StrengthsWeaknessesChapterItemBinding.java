/*
 * Wraps a layout whose root FrameLayout holds two TextViews and an ImageView found by id, and
 * exposes them as public final fields. No variables or expressions are bound. The constructor
 * assigns the fields from the mapped array, tags the root and marks the binding dirty. A later
 * executeBindings pass only clears that flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout item_test_analysis2_strengths_weaknesses_chapter_item: its views found by id.
 */
public class ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are the positions the constructor reads, so the slot given to an id here
        // must equal the index cast to its field.
        sViewsWithIds.put(R.id.chapterNameTv, 1);
        sViewsWithIds.put(R.id.correctPercentageTv, 2);
        sViewsWithIds.put(R.id.expandIv, 3);
    }

    @NonNull
    public final android.widget.TextView chapterNameTv;
    @NonNull
    public final android.widget.TextView correctPercentageTv;
    @NonNull
    public final android.widget.ImageView expandIv;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Holds -1 at construction and 0x1 after invalidateAll. Any nonzero value is what
     * hasPendingBindings reports as pending.
     */
    private long mDirtyFlags = -1;

    public ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.chapterNameTv = (android.widget.TextView) bindings[1];
        this.correctPercentageTv = (android.widget.TextView) bindings[2];
        // Each cast must match the view's type in the layout, or construction throws
        // ClassCastException.
        this.expandIv = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag so that the binding can be looked up from the view
        // later.
        setRootTag(root);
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
            // Read under the same lock that invalidateAll and executeBindings write under, so a
            // flag set on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to the base constructor means no observed fields, so no change can request
        // a rebind.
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
            // Returns true for any id even though nothing is stored, because the layout declares
            // no variables.
            return variableSet;
    }

    @NonNull
    public static ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding>inflateInternal(inflater, R.layout.item_test_analysis2_strengths_weaknesses_chapter_item, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding>inflateInternal(inflater, R.layout.item_test_analysis2_strengths_weaknesses_chapter_item, null, false, component);
    }

    public static ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base result. For a view inflated from this layout, the binding created for it
        // is this class.
        return (ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding)bind(component, view, R.layout.item_test_analysis2_strengths_weaknesses_chapter_item);
    }
}
