/*
 * Binds item_nav_drawer_section, gathering nine views found by id (text views, a LinearLayout, an
 * icon and a ProgressBar) and passing them to ResultRowBaseBinding. mapBindings fills a ten-slot
 * array. The private constructor casts each slot into its place among the superclass's view
 * parameters and fills every other parameter with null. The root FrameLayout is kept here, and the
 * only binding state is one dirty flag that invalidateAll sets and executeBindings clears.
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
import app.databinding4.ResultRowBaseBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout item_nav_drawer_section: its views found by id.
 */
public class ItemNavDrawerSectionBinding extends ResultRowBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Values 1 to 9 are slots in the bindings array; the row_* ids registered here are the
        // only children captured.
        sViewsWithIds.put(R.id.row_title, 1);
        sViewsWithIds.put(R.id.row_value, 2);
        sViewsWithIds.put(R.id.row_subtitle, 3);
        sViewsWithIds.put(R.id.row_detail, 4);
        sViewsWithIds.put(R.id.row_layout, 5);
        sViewsWithIds.put(R.id.row_icon, 6);
        sViewsWithIds.put(R.id.row_label, 7);
        sViewsWithIds.put(R.id.row_progress, 8);
        sViewsWithIds.put(R.id.row_footer, 9);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 keeps the binding dirty until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemNavDrawerSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 and the nine ids above at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemNavDrawerSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // After the 0, the superclass takes 23 view arguments; only nine come from this layout and
        // the other 14 are null. Example: row_title from slot 1 is the fifth argument, and
        // row_footer from slot 9 is the twenty-second.
        super(bindingComponent, root, 0
                , null
                , null
                , null
                , null
                , (android.widget.TextView) bindings[1]
                , null
                , null
                , (android.widget.TextView) bindings[2]
                , null
                , (android.widget.TextView) bindings[3]
                , null
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , null
                , null
                , null
                , null
                , (android.widget.ProgressBar) bindings[8]
                , null
                , (android.widget.TextView) bindings[9]
                , null
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's marker tag that mapBindings read.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding returns it.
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
            // True whenever invalidateAll has run since the last executeBindings.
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
            // Clears the flag only; none of the nine views is written during the pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemNavDrawerSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNavDrawerSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemNavDrawerSectionBinding>inflateInternal(inflater, R.layout.item_nav_drawer_section, root, attachToRoot, component);
    }

    @NonNull
    public static ItemNavDrawerSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNavDrawerSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemNavDrawerSectionBinding>inflateInternal(inflater, R.layout.item_nav_drawer_section, null, false, component);
    }

    public static ItemNavDrawerSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNavDrawerSectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds for a view inflated from item_nav_drawer_section; for a view from
        // another layout it can fail.
        return (ItemNavDrawerSectionBinding)bind(component, view, R.layout.item_nav_drawer_section);
    }
}
