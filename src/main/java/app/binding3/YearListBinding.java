/*
 * Binds a collapsible year row under a LinearLayout root. The row has a header with the year, a
 * total-tests label and an arrow, followed by a RecyclerView of tests and a load-more row with its
 * button. Each view comes from the slot that mapBindings fills for its id, in the order set by
 * sViewsWithIds. Although its fields share names with YearListBaseBinding's fields, this class
 * extends ViewDataBinding directly, so neither type can stand in for the other. The layout
 * declares no variables, so rebinding reduces to a dirty flag, and the static inflate and bind
 * helpers use this layout's id.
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

import com.dornerio.tbapp.ui.R;

/**
 * Binding of the layout item_pyp_individual_targets_collapsed_state (a year of previous year papers
 * that expands into its papers): its views found by id.
 */
public class YearListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The seven ids take slots 1 to 7, with slot 0 the root, which gives the size 8 passed to
        // mapBindings. The constructor reads the same indexes.
        sViewsWithIds.put(R.id.year_header_layout, 1);
        sViewsWithIds.put(R.id.year_text, 2);
        sViewsWithIds.put(R.id.total_tests_text, 3);
        sViewsWithIds.put(R.id.arrow_image, 4);
        sViewsWithIds.put(R.id.tests_recycler_view, 5);
        sViewsWithIds.put(R.id.load_more_layout, 6);
        sViewsWithIds.put(R.id.load_more_button, 7);
    }

    @NonNull
    public final android.widget.LinearLayout yearHeaderLayout;

    @NonNull
    public final android.widget.TextView yearText;

    @NonNull
    public final android.widget.TextView totalTestsText;

    @NonNull
    public final android.widget.ImageView arrowImage;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView testsRecyclerView;

    @NonNull
    public final android.widget.LinearLayout loadMoreLayout;

    @NonNull
    public final android.widget.TextView loadMoreButton;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Example: the flag is -1 at field initialization, 1 after the constructor, and 0 once
     * executeBindings runs. hasPendingBindings returns true exactly while the flag is nonzero.
     */
    private long mDirtyFlags = -1;

    public YearListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private YearListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root is cast to LinearLayout here, unlike YearListBaseBinding's FrameLayout root. A
        // root of any other class throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.yearHeaderLayout = (android.widget.LinearLayout) bindings[1];
        this.yearText = (android.widget.TextView) bindings[2];
        this.totalTestsText = (android.widget.TextView) bindings[3];
        this.arrowImage = (android.widget.ImageView) bindings[4];
        this.testsRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.loadMoreLayout = (android.widget.LinearLayout) bindings[6];
        // The cast is only to TextView, so any TextView subclass, including buttons, fits this
        // slot.
        this.loadMoreButton = (android.widget.TextView) bindings[7];
        // Clears the root's tag before setRootTag stores this binding on the root. invalidateAll
        // then sets the flag to 1 and requests the first rebind.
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
            // Any variable id is reported as set even though nothing is stored, because the layout
            // has no variables.
            return variableSet;
    }

    @NonNull
    public static YearListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static YearListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<YearListBinding>inflateInternal(inflater, R.layout.item_pyp_individual_targets_collapsed_state, root, attachToRoot, component);
    }

    @NonNull
    public static YearListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static YearListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root has no parent until
        // the caller adds it to one.
        return ViewDataBinding.<YearListBinding>inflateInternal(inflater, R.layout.item_pyp_individual_targets_collapsed_state, null, false, component);
    }

    public static YearListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static YearListBinding bind(@NonNull View view, @Nullable Object component) {
        return (YearListBinding)bind(component, view, R.layout.item_pyp_individual_targets_collapsed_state);
    }
}
