/*
 * Binds a summary-title row whose seven child views are found by id and handed to
 * ButtonRowBindingBase, while the FrameLayout root stays here. The public constructor fills an
 * eight-slot array with mapBindings. The private one passes slots 1 to 7 to the superclass, then
 * tags the root and asks for a rebind. Nothing is bound from data, so the dirty flag only marks a
 * requested rebind until executeBindings clears it.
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
import app.databinding4.ButtonRowBindingBase;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout item_sections_summary_title: its views found by id.
 */
public class ItemSectionsSummaryTitleBinding extends ButtonRowBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 7 in the order the superclass constructor takes its view arguments.
     * Reordering these puts would pass a view of the wrong type to a cast, which throws
     * ClassCastException, or would silently swap views of the same type.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_layout, 1);
        sViewsWithIds.put(R.id.name_tv, 2);
        sViewsWithIds.put(R.id.breal_time_info_iv, 3);
        sViewsWithIds.put(R.id.end_icon_iv, 4);
        sViewsWithIds.put(R.id.subtitle_tv, 5);
        sViewsWithIds.put(R.id.value_tv, 6);
        sViewsWithIds.put(R.id.skip_mb, 7);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Stays nonzero from construction until executeBindings runs, and hasPendingBindings reports
     * true while it is.
     */
    private long mDirtyFlags = -1;

    public ItemSectionsSummaryTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are one for the root plus seven for id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemSectionsSummaryTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view type at that slot in the layout. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (com.google.android.material.button.MaterialButton) bindings[7]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared and this binding is recorded on root, and only then is the
        // first rebind requested.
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
        // Nothing is stored for any variable id, and the result is true for every call.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemSectionsSummaryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSectionsSummaryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Overload that takes an Object component; the three-argument form passes
        // DataBindingUtil's default component here.
        return ViewDataBinding.<ItemSectionsSummaryTitleBinding>inflateInternal(inflater, R.layout.item_sections_summary_title, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSectionsSummaryTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSectionsSummaryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is inflated with no parent and is not attached to one.
        return ViewDataBinding.<ItemSectionsSummaryTitleBinding>inflateInternal(inflater, R.layout.item_sections_summary_title, null, false, component);
    }

    public static ItemSectionsSummaryTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSectionsSummaryTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view under item_sections_summary_title and casts it to this
        // class.
        return (ItemSectionsSummaryTitleBinding)bind(component, view, R.layout.item_sections_summary_title);
    }
}
