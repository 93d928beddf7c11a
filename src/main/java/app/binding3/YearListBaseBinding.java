/*
 * Binds the year_list_base layout: a year label, an arrow image, a RecyclerView of tests, and a
 * load-more row with its button. Each view is taken from the slot that mapBindings fills for its
 * id. A protected constructor lets subclasses supply their own views under the same five public
 * fields without the root mapping. The layout has no variables, so rebinding reduces to a dirty
 * flag that invalidateAll sets and executeBindings clears. The static inflate and bind helpers
 * return instances for year_list_base.
 */
package app.binding3;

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
 * Binding of the layout year_list_base: its views found by id. Also the base of the expanded year
 * row's binding (YearListBaseBinding2), which hands its own views in.
 */
public class YearListBaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids take slots 1 to 5 in this order, and the private constructor reads the same
        // indexes. Adding or reordering an id here has to be matched there and in the size 6
        // passed to mapBindings.
        sViewsWithIds.put(R.id.loadMoreLayout, 1);
        sViewsWithIds.put(R.id.testsRecyclerView, 2);
        sViewsWithIds.put(R.id.loadMoreButton, 3);
        sViewsWithIds.put(R.id.arrowImage, 4);
        sViewsWithIds.put(R.id.yearText, 5);
    }

    @NonNull
    public final android.view.View loadMoreLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView testsRecyclerView;
    @NonNull
    public final android.widget.TextView loadMoreButton;
    @NonNull
    public final android.widget.ImageView arrowImage;
    @NonNull
    public final android.widget.TextView yearText;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public YearListBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    protected YearListBaseBinding(Object bindingComponent, View root, int localFieldCount, View loadMoreLayout,
            androidx.recyclerview.widget.RecyclerView testsRecyclerView, android.widget.TextView loadMoreButton,
            android.widget.ImageView arrowImage, android.widget.TextView yearText) {
        // This constructor sets mboundView0 to null and does not run setRootTag or invalidateAll,
        // leaving the root setup and the first dirty mark to the subclass. The @NonNull fields
        // store whatever is passed, including null.
        super(bindingComponent, root, localFieldCount);
        this.loadMoreLayout = loadMoreLayout;
        this.testsRecyclerView = testsRecyclerView;
        this.loadMoreButton = loadMoreButton;
        this.arrowImage = arrowImage;
        this.yearText = yearText;
        this.mboundView0 = null;
    }

    private YearListBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts are narrower than the field types. In this layout, loadMoreLayout has to be a
        // LinearLayout and loadMoreButton a MaterialButton, or the cast throws ClassCastException.
        // Subclasses can pass any View or TextView through the protected constructor.
        this.loadMoreLayout = (android.widget.LinearLayout) bindings[1];
        this.testsRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.loadMoreButton = (com.google.android.material.button.MaterialButton) bindings[3];
        this.arrowImage = (android.widget.ImageView) bindings[4];
        this.yearText = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag. setRootTag then stores this binding on the root, and
        // invalidateAll schedules the first rebind.
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, because no observables are registered with a local field
        // count of 0.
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
            // Returns true for any variable id without storing anything, because the layout has no
            // variables.
            return variableSet;
    }

    @NonNull
    public static YearListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static YearListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<YearListBaseBinding>inflateInternal(inflater, R.layout.year_list_base, root, attachToRoot, component);
    }

    @NonNull
    public static YearListBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static YearListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the inflated root has no parent, and LayoutInflater does not apply
        // its layout_ attributes.
        return ViewDataBinding.<YearListBaseBinding>inflateInternal(inflater, R.layout.year_list_base, null, false, component);
    }

    public static YearListBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static YearListBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (YearListBaseBinding)bind(component, view, R.layout.year_list_base);
    }
}
